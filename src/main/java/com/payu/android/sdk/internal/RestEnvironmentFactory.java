/*
 * Resolves the RestEnvironment the SDK talks to by combining the configured environment value with
 * a resolver.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.configuration.RestEnvironmentResolver;
import com.payu.android.sdk.internal.rest.environment.RestEnvironment;
import com.payu.android.sdk.payment.configuration.ConfigurationDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestEnvironmentFactory implements Factory<RestEnvironment> {
    private final EnvironmentModule module;
    private final Provider<RestEnvironmentResolver> restEnvironmentResolver;
    private final Provider<ConfigurationDataProvider> configurationDataProvider;

    /**
     * Works in two steps on every call. It asks configurationDataProvider for a
     * ConfigurationDataProvider and reads getEnvironment(), then passes that value to a resolver
     * fetched from restEnvironmentResolver. Neither provider result is kept, so a changed
     * environment setting is seen by the next call. A null resolution fails checkNotNull with
     * NullPointerException.
     */
    @Override
    public final RestEnvironment get() {
        return Preconditions.checkNotNull(restEnvironmentResolver.get().get(configurationDataProvider.get()
                .getEnvironment()), "Cannot return null from a " + "non-@Nullable @Provides method");
    }

    private RestEnvironmentFactory(EnvironmentModule module, Provider<RestEnvironmentResolver> restEnvironmentResolver, Provider<ConfigurationDataProvider> configurationDataProvider) {
        assert module != null;
        this.module = module;
        assert restEnvironmentResolver != null;
        this.restEnvironmentResolver = restEnvironmentResolver;
        assert configurationDataProvider != null;
        this.configurationDataProvider = configurationDataProvider;
    }

    public static Factory<RestEnvironment> create(EnvironmentModule module, Provider<RestEnvironmentResolver> restEnvironmentResolver, Provider<ConfigurationDataProvider> configurationDataProvider) {
        return new RestEnvironmentFactory(module, restEnvironmentResolver, configurationDataProvider);
    }
}
