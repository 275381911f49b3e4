// Stand-in for the PayU SDK class SessionManager, written from its callers in the vendored files:
// it keeps what its factory hands it.
package com.payu.android.sdk.internal;

public class SessionManager {
    final CommonService commonService;

    SessionManager(CommonService commonService) {
        this.commonService = commonService;
    }
}
