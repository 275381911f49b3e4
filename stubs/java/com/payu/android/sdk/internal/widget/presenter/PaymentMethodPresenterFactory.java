// Stand-in for the PayU SDK class PaymentMethodPresenterFactory, written from its callers in the vendored files:
// its two providers are filled by PaymentMethodPresenterFactory_MembersInjector.
package com.payu.android.sdk.internal.widget.presenter;

import javax.inject.Provider;

public class PaymentMethodPresenterFactory
{
  Provider<EditModePaymentMethodPresenter> mEditModePaymentMethodPresenterProvider;
  Provider<PaymentMethodPresenter> mPaymentMethodPresenterProvider;

  public BasePresenter<PaymentMethodPresenter.PaymentMethodView> create(boolean editMode)
  {
    if (editMode) {
      return mEditModePaymentMethodPresenterProvider.get();
    }
    return mPaymentMethodPresenterProvider.get();
  }
}
