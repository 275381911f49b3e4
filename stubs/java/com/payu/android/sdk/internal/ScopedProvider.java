// Stand-in for the PayU SDK class ScopedProvider, written from its callers in the vendored files
// (dagger 2.11 has no ScopedProvider): keeps the first instance, through dagger's DoubleCheck.
package com.payu.android.sdk.internal;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScopedProvider<T> implements Provider<T> {
    private final Provider<T> delegate;

    private ScopedProvider(Factory<T> factory) {
        this.delegate = DoubleCheck.provider(factory);
    }

    public static <T> Provider<T> create(Factory<T> factory) {
        return new ScopedProvider<T>(Preconditions.checkNotNull(factory, "factory"));
    }

    @Override
    public T get() {
        return delegate.get();
    }
}
