// Stand-in for the PayU SDK class CacheStoreFactory, written from its callers in the vendored files:
// makes a new CacheStore on every get().
package com.payu.android.sdk.internal;

import dagger.internal.Factory;

public enum CacheStoreFactory implements Factory<CacheStore> {
    INSTANCE;

    @Override
    public CacheStore get() {
        return new CacheStore();
    }

    public static Factory<CacheStore> create() {
        return INSTANCE;
    }
}
