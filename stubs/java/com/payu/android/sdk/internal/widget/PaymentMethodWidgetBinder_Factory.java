// Stand-in for the PayU SDK class PaymentMethodWidgetBinder_Factory, written from its callers in the vendored
// files: makes a new binder on every get() from what its providers give.
package com.payu.android.sdk.internal.widget;

import com.payu.android.sdk.internal.translation.Translation;
import com.payu.android.sdk.payment.event.PaymentMethodPresenceNotifier;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMethodWidgetBinder_Factory implements Factory<PaymentMethodWidgetBinder>
{
  private final Provider<Picasso> picassoProvider;
  private final Provider<Translation> translationProvider;
  private final Provider<PaymentMethodPresenceNotifier> presenceNotifierProvider;

  public PaymentMethodWidgetBinder_Factory(Provider<Picasso> picassoProvider, Provider<Translation> translationProvider, Provider<PaymentMethodPresenceNotifier> presenceNotifierProvider)
  {
    this.picassoProvider = picassoProvider;
    this.translationProvider = translationProvider;
    this.presenceNotifierProvider = presenceNotifierProvider;
  }

  @Override
  public PaymentMethodWidgetBinder get()
  {
    return new PaymentMethodWidgetBinder(picassoProvider.get(), translationProvider.get(), presenceNotifierProvider.get());
  }

  public static Factory<PaymentMethodWidgetBinder> create(Provider<Picasso> picassoProvider, Provider<Translation> translationProvider, Provider<PaymentMethodPresenceNotifier> presenceNotifierProvider)
  {
    return new PaymentMethodWidgetBinder_Factory(picassoProvider, translationProvider, presenceNotifierProvider);
  }
}
