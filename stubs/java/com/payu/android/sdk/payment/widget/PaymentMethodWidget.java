// Stand-in for the PayU SDK class PaymentMethodWidget, written from its callers in the vendored files:
// the view whose fields DaggerWidgetComponent.inject fills.
package com.payu.android.sdk.payment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.payu.android.sdk.internal.widget.PaymentMethodWidgetBinder;
import com.payu.android.sdk.internal.widget.brand.WidgetStyledBrandViewInflater;
import com.payu.android.sdk.internal.widget.presenter.BasePresenter;
import com.payu.android.sdk.internal.widget.presenter.PaymentMethodPresenter;

public class PaymentMethodWidget extends FrameLayout
{
  public WidgetStyledBrandViewInflater mBrandViewInflater;
  public PaymentMethodWidgetBinder mPaymentMethodWidgetBinder;
  public BasePresenter<PaymentMethodPresenter.PaymentMethodView> mPresenter;

  public PaymentMethodWidget(Context context)
  {
    super(context);
  }

  public PaymentMethodWidget(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
