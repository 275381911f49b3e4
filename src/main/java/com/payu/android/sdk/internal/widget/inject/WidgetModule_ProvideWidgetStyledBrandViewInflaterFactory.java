/*
 * Produces the widget's styled brand inflater by passing a BrandInflaterFactory to
 * WidgetModule.provideWidgetStyledBrandViewInflater. Each get resolves a new BrandInflaterFactory
 * through its provider and then lets the module pick the inflater from it.
 */
package com.payu.android.sdk.internal.widget.inject;

import com.payu.android.sdk.internal.widget.brand.BrandInflaterFactory;
import com.payu.android.sdk.internal.widget.brand.WidgetStyledBrandViewInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WidgetModule_ProvideWidgetStyledBrandViewInflaterFactory implements Factory<WidgetStyledBrandViewInflater> {
    private final WidgetModule module;
    private final Provider<BrandInflaterFactory> brandInflaterFactoryProvider;

    public WidgetModule_ProvideWidgetStyledBrandViewInflaterFactory(WidgetModule module, Provider<BrandInflaterFactory> brandInflaterFactoryProvider) {
        this.module = module;
        this.brandInflaterFactoryProvider = brandInflaterFactoryProvider;
    }

    @Override public WidgetStyledBrandViewInflater get() {
        // The factory is resolved before the module call, so a failure while building it surfaces
        // first. A null inflater from the module throws NullPointerException with the given
        // message.
        return Preconditions.checkNotNull(module.provideWidgetStyledBrandViewInflater(brandInflaterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WidgetStyledBrandViewInflater> create(WidgetModule module, Provider<BrandInflaterFactory> brandInflaterFactoryProvider) {
        return new WidgetModule_ProvideWidgetStyledBrandViewInflaterFactory(module, brandInflaterFactoryProvider);
    }
}
