// Stand-in for the PayU SDK class SessionManagerFactory, written from its callers in the vendored files:
// makes a new SessionManager on every get() from what its providers give.
package com.payu.android.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<SessionManager> {
    private final Provider<CommonService> commonService;

    private SessionManagerFactory(Provider<CommonService> commonService) {
        this.commonService = commonService;
    }

    public static Factory<SessionManager> create(Provider<CommonService> commonService) {
        return new SessionManagerFactory(commonService);
    }

    @Override
    public SessionManager get() {
        return new SessionManager(commonService.get());
    }
}
