// Stand-in for the PayU SDK class Provider, written from its callers in the vendored files:
// the provider type of the SDK's own graphs, handing on to javax.inject.Provider.
package com.payu.android.sdk.internal;

public interface Provider<T> extends javax.inject.Provider<T> {
}
