// Stand-in for the PayU SDK class AppModule, written from its callers in the vendored files.
package com.payu.android.sdk.internal;

import android.content.Context;

public final class AppModule {
    final Context context;

    public AppModule(Context context) {
        this.context = context;
    }
}
