// Stand-in for the PayU SDK class SdkEnvironmentFactory, written from its callers in the vendored files:
// makes a new SdkEnvironment on every get() from what its providers give.
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.rest.environment.RestEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SdkEnvironmentFactory implements Factory<SdkEnvironment> {
    private final Provider<RestEnvironment> restEnvironment;

    private SdkEnvironmentFactory(Provider<RestEnvironment> restEnvironment) {
        this.restEnvironment = restEnvironment;
    }

    public static Factory<SdkEnvironment> create(Provider<RestEnvironment> restEnvironment) {
        return new SdkEnvironmentFactory(restEnvironment);
    }

    @Override
    public SdkEnvironment get() {
        return new SdkEnvironment(restEnvironment.get());
    }
}
