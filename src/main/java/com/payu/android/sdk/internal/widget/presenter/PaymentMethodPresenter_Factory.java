/*
 * Dagger factory for PaymentMethodPresenter, which takes a PaymentService and a PaymentEventBus in
 * its constructor. get pulls both dependencies from their providers, constructs the presenter,
 * then runs the members injector on it. Constructor dependencies are therefore always set before
 * any field injection happens.
 */
package com.payu.android.sdk.internal.widget.presenter;

import com.payu.android.sdk.payment.PaymentEventBus;
import com.payu.android.sdk.payment.PaymentService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PaymentMethodPresenter_Factory implements Factory<PaymentMethodPresenter>
{
  private final MembersInjector<PaymentMethodPresenter> paymentMethodPresenterMembersInjector;
  private final Provider<PaymentService> paymentServiceProvider;
  private final Provider<PaymentEventBus> paymentEventBusProvider;

  public PaymentMethodPresenter_Factory(MembersInjector<PaymentMethodPresenter> paymentMethodPresenterMembersInjector, Provider<PaymentService> paymentServiceProvider, Provider<PaymentEventBus> paymentEventBusProvider)
  {
    this.paymentMethodPresenterMembersInjector = paymentMethodPresenterMembersInjector;
    this.paymentServiceProvider = paymentServiceProvider;
    this.paymentEventBusProvider = paymentEventBusProvider;
  }

  @Override
  public PaymentMethodPresenter get()
  {
    // Both providers are queried on every get. Whether the service and bus are shared between
    // presenters depends on how those providers are scoped, not on this factory.
    return MembersInjectors.injectMembers(this.paymentMethodPresenterMembersInjector, new PaymentMethodPresenter(this.paymentServiceProvider.get(), this.paymentEventBusProvider.get()));
  }

  public static Factory<PaymentMethodPresenter> create(MembersInjector<PaymentMethodPresenter> paymentMethodPresenterMembersInjector, Provider<PaymentService> paymentServiceProvider, Provider<PaymentEventBus> paymentEventBusProvider)
  {
    return new PaymentMethodPresenter_Factory(paymentMethodPresenterMembersInjector, paymentServiceProvider, paymentEventBusProvider);
  }
}
