// Stand-in for the PayU SDK class KeystoreHelperLocator, written from its callers in the vendored files:
// locate() gives the one KeystoreHelper of the process.
package com.payu.android.sdk.internal;

public final class KeystoreHelperLocator {
    private static final KeystoreHelper HELPER = new KeystoreHelper();

    public static KeystoreHelper locate() {
        return HELPER;
    }
}
