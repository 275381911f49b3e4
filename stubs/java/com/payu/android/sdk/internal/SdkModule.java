// Stand-in for the PayU SDK class SdkModule, written from its callers in the vendored files:
// the factories take it and read nothing from it.
package com.payu.android.sdk.internal;

public final class SdkModule {
}
