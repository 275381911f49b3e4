/*
 * Supplies the KeystoreHelper returned by KeystoreHelperLocator.locate() on each get().
 */
package com.payu.android.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KeystoreProvider implements Factory<KeystoreHelper> {
    private final KeystoreModule module;
    private final Provider<KeystoreHelperLocator> keyStoreInitializer;

    /**
     * Order matters here. A KeystoreHelperLocator is requested from keyStoreInitializer and its
     * value discarded before the static locate() runs, and a null helper then fails checkNotNull
     * with NullPointerException.
     */
    @Override
    public final KeystoreHelper get() {
        keyStoreInitializer.get();
        return Preconditions.checkNotNull(KeystoreHelperLocator.locate(), "Cannot return null from a " + "non-@Nullable @Provides method");
    }

    private KeystoreProvider(KeystoreModule module, Provider<KeystoreHelperLocator> keyStoreInitializer) {
        assert module != null;
        this.module = module;
        assert keyStoreInitializer != null;
        this.keyStoreInitializer = keyStoreInitializer;
    }

    public static Factory<KeystoreHelper> create(KeystoreModule module, Provider<KeystoreHelperLocator> keyStoreInitializer) {
        return new KeystoreProvider(module, keyStoreInitializer);
    }
}
