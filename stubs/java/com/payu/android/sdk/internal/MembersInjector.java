package com.payu.android.sdk.internal;

// Stand-in for the PayU SDK class MembersInjector, written from its callers in the vendored files.
public interface MembersInjector<T> extends dagger.MembersInjector<T> {
}
