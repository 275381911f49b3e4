/*
 * Creates a StaticContentUrlProvider around a RestEnvironment. Each get asks the environment
 * provider again, so each instance gets whatever that provider returns at that moment.
 */
package com.payu.android.sdk.internal.widget.content;

import com.payu.android.sdk.internal.rest.environment.RestEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StaticContentUrlProvider_Factory implements Factory<StaticContentUrlProvider> {
    private final Provider<RestEnvironment> restEnvironmentProvider;

    public StaticContentUrlProvider_Factory(Provider<RestEnvironment> restEnvironmentProvider) {
        this.restEnvironmentProvider = restEnvironmentProvider;
    }

    @Override public StaticContentUrlProvider get() {
        return new StaticContentUrlProvider(restEnvironmentProvider.get());
    }

    public static Factory<StaticContentUrlProvider> create(Provider<RestEnvironment> restEnvironmentProvider) {
        return new StaticContentUrlProvider_Factory(restEnvironmentProvider);
    }
}
