// Stand-in for the PayU SDK class AnalyticsFactory, written from its callers in the vendored files:
// makes a new Analytics on every get() from what its providers give.
package com.payu.android.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsFactory implements Factory<Analytics> {
    private final Provider<CommonService> commonService;

    private AnalyticsFactory(Provider<CommonService> commonService) {
        this.commonService = commonService;
    }

    public static Factory<Analytics> create(Provider<CommonService> commonService) {
        return new AnalyticsFactory(commonService);
    }

    @Override
    public Analytics get() {
        return new Analytics(commonService.get());
    }
}
