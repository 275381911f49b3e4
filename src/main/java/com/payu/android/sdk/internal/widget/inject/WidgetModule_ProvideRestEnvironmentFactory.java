/*
 * Turns WidgetModule.provideRestEnvironment into a provider for the static-content URL provider.
 * Each get calls the module again, with no caching.
 */
package com.payu.android.sdk.internal.widget.inject;

import com.payu.android.sdk.internal.rest.environment.RestEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetModule_ProvideRestEnvironmentFactory implements Factory<RestEnvironment> {
    private final WidgetModule module;

    public WidgetModule_ProvideRestEnvironmentFactory(WidgetModule module) {
        this.module = module;
    }

    @Override public RestEnvironment get() {
        // A null environment throws NullPointerException here rather than inside
        // StaticContentUrlProvider.
        return Preconditions.checkNotNull(module.provideRestEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RestEnvironment> create(WidgetModule module) {
        return new WidgetModule_ProvideRestEnvironmentFactory(module);
    }
}
