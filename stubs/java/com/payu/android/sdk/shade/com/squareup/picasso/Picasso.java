// Stand-in for the PayU SDK class Picasso, written from its callers in the vendored files (the SDK
// ships Picasso under this shaded name): with() hands on to the served com.squareup.picasso.Picasso,
// building one for the application on the first call and keeping it.
package com.payu.android.sdk.shade.com.squareup.picasso;

import android.content.Context;

public final class Picasso {
    private static Picasso singleton;

    private final com.squareup.picasso.Picasso delegate;

    private Picasso(com.squareup.picasso.Picasso delegate) {
        this.delegate = delegate;
    }

    public static synchronized Picasso with(Context context) {
        if (singleton == null) {
            singleton = new Picasso(new com.squareup.picasso.Picasso.Builder(context.getApplicationContext()).build());
        }
        return singleton;
    }
}
