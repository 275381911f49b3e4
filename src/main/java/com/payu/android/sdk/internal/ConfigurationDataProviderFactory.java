/*
 * Supplies the ConfigurationDataProvider kept by ConfigurationDataProviderHolder, looked up with
 * the current Context.
 */
package com.payu.android.sdk.internal;

import android.content.Context;

import com.payu.android.sdk.internal.configuration.ConfigurationDataProviderHolder;
import com.payu.android.sdk.payment.configuration.ConfigurationDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationDataProviderFactory implements Factory<ConfigurationDataProvider> {
    private final ConfigurationModule module;
    private final Provider<Context> contextProvider;

    /**
     * contextProvider is asked on every call, and its Context is passed to
     * ConfigurationDataProviderHolder.getInstance; any caching is left to the holder. A null
     * result throws NullPointerException with the message shown, so callers never receive null.
     */
    @Override
    public final ConfigurationDataProvider get() {
        return Preconditions.checkNotNull(ConfigurationDataProviderHolder.getInstance(contextProvider.get()), "Cannot return null from a " + "non-@Nullable @Provides method");
    }

    private ConfigurationDataProviderFactory(ConfigurationModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<ConfigurationDataProvider> create(ConfigurationModule module, Provider<Context> contextProvider) {
        return new ConfigurationDataProviderFactory(module, contextProvider);
    }
}
