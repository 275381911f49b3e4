package com.payu.android.sdk.internal;

import android.content.Context;

// Stand-in for the PayU SDK class AppModule, written from its callers in the vendored files.
public final class AppModule {
    final Context context;

    public AppModule(Context context) {
        this.context = context;
    }
}
