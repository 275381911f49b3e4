// Stand-in for the PayU SDK class PaymentService, written from its callers in the vendored files:
// the widget graph only creates it and hands it on.
package com.payu.android.sdk.payment;

public class PaymentService {
}
