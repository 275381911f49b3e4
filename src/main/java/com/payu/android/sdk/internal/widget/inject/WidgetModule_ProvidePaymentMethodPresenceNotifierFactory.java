/*
 * Turns WidgetModule.providePaymentMethodPresenceNotifier into a provider. Each get calls the
 * module again, and nothing is stored between calls.
 */
package com.payu.android.sdk.internal.widget.inject;

import com.payu.android.sdk.payment.event.PaymentMethodPresenceNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetModule_ProvidePaymentMethodPresenceNotifierFactory implements Factory<PaymentMethodPresenceNotifier> {
    private final WidgetModule module;

    public WidgetModule_ProvidePaymentMethodPresenceNotifierFactory(WidgetModule module) {
        this.module = module;
    }

    @Override public PaymentMethodPresenceNotifier get() {
        // A null notifier from the module throws NullPointerException with this message, so the
        // widget binder never receives null.
        return Preconditions.checkNotNull(module.providePaymentMethodPresenceNotifier(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PaymentMethodPresenceNotifier> create(WidgetModule module) {
        return new WidgetModule_ProvidePaymentMethodPresenceNotifierFactory(module);
    }
}
