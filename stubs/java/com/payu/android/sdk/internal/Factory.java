// Stand-in for the PayU SDK class Factory, written from its callers in the vendored files:
// an unscoped provider, as dagger.internal.Factory is.
package com.payu.android.sdk.internal;

public interface Factory<T> extends Provider<T>, dagger.internal.Factory<T> {
}
