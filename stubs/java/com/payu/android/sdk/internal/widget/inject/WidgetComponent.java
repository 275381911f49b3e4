// Stand-in for the PayU SDK class WidgetComponent, written from its callers in the vendored files.
package com.payu.android.sdk.internal.widget.inject;

import com.payu.android.sdk.payment.widget.PaymentMethodWidget;

public interface WidgetComponent {
    void inject(PaymentMethodWidget widget);
}
