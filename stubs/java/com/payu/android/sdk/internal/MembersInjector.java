// Stand-in for the PayU SDK class MembersInjector, written from its callers in the vendored files.
package com.payu.android.sdk.internal;

public interface MembersInjector<T> extends dagger.MembersInjector<T> {
}
