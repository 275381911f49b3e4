// Stand-in for the PayU SDK class PaymentMethodWidgetBinder, written from its callers in the vendored files:
// it keeps what its factory hands it.
package com.payu.android.sdk.internal.widget;

import com.payu.android.sdk.internal.translation.Translation;
import com.payu.android.sdk.payment.event.PaymentMethodPresenceNotifier;
import com.squareup.picasso.Picasso;

public class PaymentMethodWidgetBinder
{
  final Picasso picasso;
  final Translation translation;
  final PaymentMethodPresenceNotifier presenceNotifier;

  public PaymentMethodWidgetBinder(Picasso picasso, Translation translation, PaymentMethodPresenceNotifier presenceNotifier)
  {
    this.picasso = picasso;
    this.translation = translation;
    this.presenceNotifier = presenceNotifier;
  }
}
