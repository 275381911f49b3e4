// Stand-in for the PayU SDK class PaymentCache, written from its callers in the vendored files:
// it keeps what its factory hands it.
package com.payu.android.sdk.internal;

import android.content.Context;

public class PaymentCache {
    final Context context;
    final Analytics analytics;
    final CommonService commonService;

    PaymentCache(Context context, Analytics analytics, CommonService commonService) {
        this.context = context;
        this.analytics = analytics;
        this.commonService = commonService;
    }
}
