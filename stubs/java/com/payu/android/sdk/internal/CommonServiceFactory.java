// Stand-in for the PayU SDK class CommonServiceFactory, written from its callers in the vendored files:
// makes a new CommonService on every get().
package com.payu.android.sdk.internal;

import dagger.internal.Factory;

public enum CommonServiceFactory implements Factory<CommonService> {
    INSTANCE;

    @Override
    public CommonService get() {
        return new CommonService();
    }

    public static Factory<CommonService> create() {
        return INSTANCE;
    }
}
