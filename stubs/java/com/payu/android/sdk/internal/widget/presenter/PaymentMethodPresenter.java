// Stand-in for the PayU SDK class PaymentMethodPresenter, written from its callers in the vendored files.
package com.payu.android.sdk.internal.widget.presenter;

import com.payu.android.sdk.payment.PaymentEventBus;
import com.payu.android.sdk.payment.PaymentService;

public class PaymentMethodPresenter extends BasePresenter<PaymentMethodPresenter.PaymentMethodView>
{
  final PaymentService paymentService;
  final PaymentEventBus paymentEventBus;

  public PaymentMethodPresenter(PaymentService paymentService, PaymentEventBus paymentEventBus)
  {
    this.paymentService = paymentService;
    this.paymentEventBus = paymentEventBus;
  }

  public interface PaymentMethodView
  {
  }
}
