// Stand-in for the PayU SDK class SdkKeyStoreFactory, written from its callers in the vendored files:
// makes a new SdkKeyStore on every get().
package com.payu.android.sdk.internal;

import dagger.internal.Factory;

public final class SdkKeyStoreFactory implements Factory<SdkKeyStore> {
    private SdkKeyStoreFactory() {
    }

    public static Factory<SdkKeyStore> create(SdkModule module) {
        return new SdkKeyStoreFactory();
    }

    @Override
    public SdkKeyStore get() {
        return new SdkKeyStore();
    }
}
