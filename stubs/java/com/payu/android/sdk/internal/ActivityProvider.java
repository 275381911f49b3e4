// Stand-in for the PayU SDK class ActivityProvider, written from its callers in the vendored files:
// it keeps what its factory hands it.
package com.payu.android.sdk.internal;

import android.app.Activity;

import com.payu.android.sdk.shade.com.squareup.picasso.Picasso;

public class ActivityProvider<T extends Activity> {
    final SdkEnvironment environment;
    final Picasso picasso;
    final ActivityHelper activityHelper;
    final SdkKeyStore keyStore;

    ActivityProvider(SdkEnvironment environment, Picasso picasso, ActivityHelper activityHelper, SdkKeyStore keyStore) {
        this.environment = environment;
        this.picasso = picasso;
        this.activityHelper = activityHelper;
        this.keyStore = keyStore;
    }
}
