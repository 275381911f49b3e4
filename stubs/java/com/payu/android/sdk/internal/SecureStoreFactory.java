// Stand-in for the PayU SDK class SecureStoreFactory, written from its callers in the vendored files:
// makes a new SecureStore on every get() from what its providers give.
package com.payu.android.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureStoreFactory implements Factory<SecureStore> {
    private final Provider<Context> context;
    private final Provider<KeystoreHelper> keystoreHelper;

    private SecureStoreFactory(Provider<Context> context, Provider<KeystoreHelper> keystoreHelper) {
        this.context = context;
        this.keystoreHelper = keystoreHelper;
    }

    public static Factory<SecureStore> create(Provider<Context> context, Provider<KeystoreHelper> keystoreHelper) {
        return new SecureStoreFactory(context, keystoreHelper);
    }

    @Override
    public SecureStore get() {
        return new SecureStore(context.get(), keystoreHelper.get());
    }
}
