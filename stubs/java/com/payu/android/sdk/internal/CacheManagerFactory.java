// Stand-in for the PayU SDK class CacheManagerFactory, written from its callers in the vendored files:
// makes a new CacheManager on every get() from what its providers give.
package com.payu.android.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheManagerFactory implements Factory<CacheManager> {
    private final Provider<SdkEventBus> sdkEventBus;
    private final Provider<CacheStore> cacheStore;

    private CacheManagerFactory(Provider<SdkEventBus> sdkEventBus, Provider<CacheStore> cacheStore) {
        this.sdkEventBus = sdkEventBus;
        this.cacheStore = cacheStore;
    }

    public static Factory<CacheManager> create(Provider<SdkEventBus> sdkEventBus, Provider<CacheStore> cacheStore) {
        return new CacheManagerFactory(sdkEventBus, cacheStore);
    }

    @Override
    public CacheManager get() {
        return new CacheManager(sdkEventBus.get(), cacheStore.get());
    }
}
