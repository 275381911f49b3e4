/*
 * Performs field injection for PaymentMethodPresenterFactory by copying two Provider references
 * into the instance's fields, one for edit-mode presenters and one for regular presenters. It
 * stores the providers themselves rather than presenters, so a presenter is only built when the
 * receiving code calls get on a provider. The static inject methods set one field at a time,
 * independently of injectMembers.
 */
package com.payu.android.sdk.internal.widget.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodPresenterFactory_MembersInjector implements MembersInjector<PaymentMethodPresenterFactory>
{
  private final Provider<EditModePaymentMethodPresenter> mEditModePaymentMethodPresenterProvider;
  private final Provider<PaymentMethodPresenter> mPaymentMethodPresenterProvider;

  public PaymentMethodPresenterFactory_MembersInjector(Provider<EditModePaymentMethodPresenter> mEditModePaymentMethodPresenterProvider, Provider<PaymentMethodPresenter> mPaymentMethodPresenterProvider)
  {
    this.mEditModePaymentMethodPresenterProvider = mEditModePaymentMethodPresenterProvider;
    this.mPaymentMethodPresenterProvider = mPaymentMethodPresenterProvider;
  }

  @Override
  public void injectMembers(PaymentMethodPresenterFactory instance)
  {
    // Rejects a null target up front with an explanatory message, before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEditModePaymentMethodPresenterProvider = this.mEditModePaymentMethodPresenterProvider;
    instance.mPaymentMethodPresenterProvider = this.mPaymentMethodPresenterProvider;
  }

  public static MembersInjector<PaymentMethodPresenterFactory> create(Provider<EditModePaymentMethodPresenter> mEditModePaymentMethodPresenterProvider, Provider<PaymentMethodPresenter> mPaymentMethodPresenterProvider)
  {
    return new PaymentMethodPresenterFactory_MembersInjector(mEditModePaymentMethodPresenterProvider, mPaymentMethodPresenterProvider);
  }

  /**
   * Unlike injectMembers, these static setters do no null check on instance.
   */
  public static void injectMEditModePaymentMethodPresenterProvider(PaymentMethodPresenterFactory instance, Provider<EditModePaymentMethodPresenter> mEditModePaymentMethodPresenterProvider)
  {
    instance.mEditModePaymentMethodPresenterProvider = mEditModePaymentMethodPresenterProvider;
  }

  public static void injectMPaymentMethodPresenterProvider(PaymentMethodPresenterFactory instance, Provider<PaymentMethodPresenter> mPaymentMethodPresenterProvider)
  {
    instance.mPaymentMethodPresenterProvider = mPaymentMethodPresenterProvider;
  }
}
