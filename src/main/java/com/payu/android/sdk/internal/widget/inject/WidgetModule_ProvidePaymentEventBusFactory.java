/*
 * Turns WidgetModule.providePaymentEventBus into a provider that calls the module method on every
 * get and throws NullPointerException if it returns null.
 */
package com.payu.android.sdk.internal.widget.inject;

import com.payu.android.sdk.payment.PaymentEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetModule_ProvidePaymentEventBusFactory implements Factory<PaymentEventBus> {
    private final WidgetModule module;

    public WidgetModule_ProvidePaymentEventBusFactory(WidgetModule module) {
        this.module = module;
    }

    @Override public PaymentEventBus get() {
        return Preconditions.checkNotNull(module.providePaymentEventBus(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PaymentEventBus> create(WidgetModule module) {
        return new WidgetModule_ProvidePaymentEventBusFactory(module);
    }
}
