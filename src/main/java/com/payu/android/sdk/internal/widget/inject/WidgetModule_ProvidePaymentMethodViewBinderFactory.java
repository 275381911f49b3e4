/*
 * Produces the widget's view binder, a BasePresenter for PaymentMethodView, by passing a
 * PaymentMethodPresenterFactory to WidgetModule.providePaymentMethodViewBinder. Each get resolves
 * a presenter factory and calls the module again, so nothing is shared between calls.
 */
package com.payu.android.sdk.internal.widget.inject;

import com.payu.android.sdk.internal.widget.presenter.BasePresenter;
import com.payu.android.sdk.internal.widget.presenter.PaymentMethodPresenter;
import com.payu.android.sdk.internal.widget.presenter.PaymentMethodPresenterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WidgetModule_ProvidePaymentMethodViewBinderFactory implements Factory<BasePresenter<PaymentMethodPresenter.PaymentMethodView>> {
    private final WidgetModule module;
    private final Provider<PaymentMethodPresenterFactory> paymentMethodPresenterFactoryProvider;

    public WidgetModule_ProvidePaymentMethodViewBinderFactory(WidgetModule module, Provider<PaymentMethodPresenterFactory> paymentMethodPresenterFactoryProvider) {
        this.module = module;
        this.paymentMethodPresenterFactoryProvider = paymentMethodPresenterFactoryProvider;
    }

    @Override public BasePresenter<PaymentMethodPresenter.PaymentMethodView> get() {
        // The presenter factory provider is resolved first, on every call, and its result is
        // handed to the module. A null return then throws NullPointerException with the given
        // message.
        return Preconditions.checkNotNull(module.providePaymentMethodViewBinder(paymentMethodPresenterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BasePresenter<PaymentMethodPresenter.PaymentMethodView>> create(WidgetModule module, Provider<PaymentMethodPresenterFactory> paymentMethodPresenterFactoryProvider) {
        return new WidgetModule_ProvidePaymentMethodViewBinderFactory(module, paymentMethodPresenterFactoryProvider);
    }
}
