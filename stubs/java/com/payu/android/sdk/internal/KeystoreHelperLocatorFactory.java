// Stand-in for the PayU SDK class KeystoreHelperLocatorFactory, written from its callers in the vendored files:
// makes a new KeystoreHelperLocator on every get().
package com.payu.android.sdk.internal;

import dagger.internal.Factory;

public enum KeystoreHelperLocatorFactory implements Factory<KeystoreHelperLocator> {
    INSTANCE;

    @Override
    public KeystoreHelperLocator get() {
        return new KeystoreHelperLocator();
    }

    public static Factory<KeystoreHelperLocator> create() {
        return INSTANCE;
    }
}
