// Stand-in for the PayU SDK class PaymentMethodWidget_MembersInjector, written from its callers in the vendored
// files: fills each field of the widget from its provider.
package com.payu.android.sdk.payment.widget;

import com.payu.android.sdk.internal.widget.PaymentMethodWidgetBinder;
import com.payu.android.sdk.internal.widget.brand.WidgetStyledBrandViewInflater;
import com.payu.android.sdk.internal.widget.presenter.BasePresenter;
import com.payu.android.sdk.internal.widget.presenter.PaymentMethodPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodWidget_MembersInjector implements MembersInjector<PaymentMethodWidget>
{
  private final Provider<WidgetStyledBrandViewInflater> mBrandViewInflaterProvider;
  private final Provider<PaymentMethodWidgetBinder> mPaymentMethodWidgetBinderProvider;
  private final Provider<BasePresenter<PaymentMethodPresenter.PaymentMethodView>> mPresenterProvider;

  public PaymentMethodWidget_MembersInjector(Provider<WidgetStyledBrandViewInflater> mBrandViewInflaterProvider, Provider<PaymentMethodWidgetBinder> mPaymentMethodWidgetBinderProvider, Provider<BasePresenter<PaymentMethodPresenter.PaymentMethodView>> mPresenterProvider)
  {
    this.mBrandViewInflaterProvider = mBrandViewInflaterProvider;
    this.mPaymentMethodWidgetBinderProvider = mPaymentMethodWidgetBinderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaymentMethodWidget> create(Provider<WidgetStyledBrandViewInflater> mBrandViewInflaterProvider, Provider<PaymentMethodWidgetBinder> mPaymentMethodWidgetBinderProvider, Provider<BasePresenter<PaymentMethodPresenter.PaymentMethodView>> mPresenterProvider)
  {
    return new PaymentMethodWidget_MembersInjector(mBrandViewInflaterProvider, mPaymentMethodWidgetBinderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentMethodWidget instance)
  {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBrandViewInflater = mBrandViewInflaterProvider.get();
    instance.mPaymentMethodWidgetBinder = mPaymentMethodWidgetBinderProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
