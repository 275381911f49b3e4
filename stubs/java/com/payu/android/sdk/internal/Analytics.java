// Stand-in for the PayU SDK class Analytics, written from its callers in the vendored files:
// it keeps what its factory hands it.
package com.payu.android.sdk.internal;

public class Analytics {
    final CommonService commonService;

    Analytics(CommonService commonService) {
        this.commonService = commonService;
    }
}
