// Stand-in for the PayU SDK class PaymentMethodPresenceNotifier, written from its callers in the vendored files:
// the widget graph only creates it and hands it on.
package com.payu.android.sdk.payment.event;

public class PaymentMethodPresenceNotifier {
}
