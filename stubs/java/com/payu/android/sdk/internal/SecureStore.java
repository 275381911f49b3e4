// Stand-in for the PayU SDK class SecureStore, written from its callers in the vendored files:
// it keeps what its factory hands it.
package com.payu.android.sdk.internal;

import android.content.Context;

public class SecureStore {
    final Context context;
    final KeystoreHelper keystoreHelper;

    SecureStore(Context context, KeystoreHelper keystoreHelper) {
        this.context = context;
        this.keystoreHelper = keystoreHelper;
    }
}
