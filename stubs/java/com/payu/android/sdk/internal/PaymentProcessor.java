// Stand-in for the PayU SDK class PaymentProcessor, written from its callers in the vendored files:
// it keeps what its factory hands it.
package com.payu.android.sdk.internal;

import android.content.Context;
import com.payu.android.sdk.shade.com.squareup.picasso.Picasso;

public class PaymentProcessor {
    final Context context;
    final Picasso picasso;
    final SdkEnvironment sdkEnvironment;
    final SessionManager sessionManager;
    final PaymentHelper paymentHelper;
    final CacheManager cacheManager;
    final CommonService commonService;

    PaymentProcessor(Context context, Picasso picasso, SdkEnvironment sdkEnvironment, SessionManager sessionManager, PaymentHelper paymentHelper, CacheManager cacheManager, CommonService commonService) {
        this.context = context;
        this.picasso = picasso;
        this.sdkEnvironment = sdkEnvironment;
        this.sessionManager = sessionManager;
        this.paymentHelper = paymentHelper;
        this.cacheManager = cacheManager;
        this.commonService = commonService;
    }
}
