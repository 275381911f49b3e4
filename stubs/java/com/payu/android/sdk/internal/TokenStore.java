// Stand-in for the PayU SDK class TokenStore, written from its callers in the vendored files:
// it keeps what its factory hands it.
package com.payu.android.sdk.internal;

import android.content.Context;

public class TokenStore {
    final Context context;

    TokenStore(Context context) {
        this.context = context;
    }
}
