// Stand-in for the PayU SDK class LoginHelperFactory, written from its callers in the vendored files:
// makes a new LoginHelper on every get().
package com.payu.android.sdk.internal;

import dagger.internal.Factory;

public enum LoginHelperFactory implements Factory<LoginHelper> {
    INSTANCE;

    @Override
    public LoginHelper get() {
        return new LoginHelper();
    }

    public static Factory<LoginHelper> create() {
        return INSTANCE;
    }
}
