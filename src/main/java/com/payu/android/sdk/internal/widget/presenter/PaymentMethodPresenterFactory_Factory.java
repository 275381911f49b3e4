/*
 * Dagger factory for PaymentMethodPresenterFactory. get constructs it with the no-argument
 * constructor, then passes it to the members injector, which sets its two Provider fields.
 */
package com.payu.android.sdk.internal.widget.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PaymentMethodPresenterFactory_Factory implements Factory<PaymentMethodPresenterFactory>
{
  private final MembersInjector<PaymentMethodPresenterFactory> paymentMethodPresenterFactoryMembersInjector;

  public PaymentMethodPresenterFactory_Factory(MembersInjector<PaymentMethodPresenterFactory> paymentMethodPresenterFactoryMembersInjector)
  {
    this.paymentMethodPresenterFactoryMembersInjector = paymentMethodPresenterFactoryMembersInjector;
  }

  @Override
  public PaymentMethodPresenterFactory get()
  {
    // No instance is reused, so every get yields a separate factory object whose providers are set
    // before it is returned.
    return MembersInjectors.injectMembers(this.paymentMethodPresenterFactoryMembersInjector, new PaymentMethodPresenterFactory());
  }

  public static Factory<PaymentMethodPresenterFactory> create(MembersInjector<PaymentMethodPresenterFactory> paymentMethodPresenterFactoryMembersInjector)
  {
    return new PaymentMethodPresenterFactory_Factory(paymentMethodPresenterFactoryMembersInjector);
  }
}
