// Stand-in for the PayU SDK class CacheManager, written from its callers in the vendored files:
// it keeps what its factory hands it.
package com.payu.android.sdk.internal;

public class CacheManager {
    final SdkEventBus sdkEventBus;
    final CacheStore cacheStore;

    CacheManager(SdkEventBus sdkEventBus, CacheStore cacheStore) {
        this.sdkEventBus = sdkEventBus;
        this.cacheStore = cacheStore;
    }
}
