/*
 * Turns WidgetModule.providePaymentService into a provider that calls the module method on every
 * get and throws NullPointerException if it returns null.
 */
package com.payu.android.sdk.internal.widget.inject;

import com.payu.android.sdk.payment.PaymentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetModule_ProvidePaymentServiceFactory implements Factory<PaymentService> {
    private final WidgetModule module;

    public WidgetModule_ProvidePaymentServiceFactory(WidgetModule module) {
        this.module = module;
    }

    @Override public PaymentService get() {
        return Preconditions.checkNotNull(module.providePaymentService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PaymentService> create(WidgetModule module) {
        return new WidgetModule_ProvidePaymentServiceFactory(module);
    }
}
