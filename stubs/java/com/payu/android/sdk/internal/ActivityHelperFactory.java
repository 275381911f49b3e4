// Stand-in for the PayU SDK class ActivityHelperFactory, written from its callers in the vendored files:
// makes a new ActivityHelper on every get().
package com.payu.android.sdk.internal;

import dagger.internal.Factory;

public enum ActivityHelperFactory implements Factory<ActivityHelper> {
    INSTANCE;

    @Override
    public ActivityHelper get() {
        return new ActivityHelper();
    }

    public static Factory<ActivityHelper> create() {
        return INSTANCE;
    }
}
