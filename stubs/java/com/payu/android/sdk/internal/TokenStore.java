package com.payu.android.sdk.internal;

import android.content.Context;

// Stand-in for the PayU SDK class TokenStore, written from its callers in the vendored files:
// it keeps what its factory hands it.
public class TokenStore {
    final Context context;

    TokenStore(Context context) {
        this.context = context;
    }
}
