/*
 * Turns WidgetModule.provideBrandingColorProvider into a provider: each get calls that module
 * method again and returns its result, with no caching.
 */
package com.payu.android.sdk.internal.widget.inject;

import com.payu.android.sdk.payment.configuration.BrandingColorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetModule_ProvideBrandingColorProviderFactory implements Factory<BrandingColorProvider> {
    private final WidgetModule module;

    public WidgetModule_ProvideBrandingColorProviderFactory(WidgetModule module) {
        this.module = module;
    }

    @Override public BrandingColorProvider get() {
        // A null from the module throws NullPointerException with this message instead of reaching
        // the flat inflater.
        return Preconditions.checkNotNull(module.provideBrandingColorProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BrandingColorProvider> create(WidgetModule module) {
        return new WidgetModule_ProvideBrandingColorProviderFactory(module);
    }
}
