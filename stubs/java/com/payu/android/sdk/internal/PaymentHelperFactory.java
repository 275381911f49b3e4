// Stand-in for the PayU SDK class PaymentHelperFactory, written from its callers in the vendored files:
// makes a new PaymentHelper on every get().
package com.payu.android.sdk.internal;

import dagger.internal.Factory;

public enum PaymentHelperFactory implements Factory<PaymentHelper> {
    INSTANCE;

    @Override
    public PaymentHelper get() {
        return new PaymentHelper();
    }

    public static Factory<PaymentHelper> create() {
        return INSTANCE;
    }
}
