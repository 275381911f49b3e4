// Stand-in for the PayU SDK class EditModePaymentMethodPresenter, written from its callers in the vendored
// files: the presenter used while the widget is shown in a layout editor.
package com.payu.android.sdk.internal.widget.presenter;

public class EditModePaymentMethodPresenter extends BasePresenter<PaymentMethodPresenter.PaymentMethodView>
{
}
