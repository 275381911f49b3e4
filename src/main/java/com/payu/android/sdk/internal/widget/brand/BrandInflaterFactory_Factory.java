/*
 * Builds a BrandInflaterFactory on demand from three providers. Each get call resolves a Context
 * right away but hands the flat and classic inflater providers over unresolved, so the created
 * factory decides when, and how often, either inflater gets built. Nothing is cached here, so
 * every get returns a new BrandInflaterFactory.
 */
package com.payu.android.sdk.internal.widget.brand;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrandInflaterFactory_Factory implements Factory<BrandInflaterFactory> {
    private final Provider<Context> contextProvider;
    private final Provider<FlatStyledBrandViewInflater> flatStyledBrandViewInflaterProvider;
    private final Provider<ClassicStyledBrandViewInflater> classicStyledBrandViewInflaterProvider;

    /**
     * The providers are only stored, not called, so building this factory constructs no dependency
     * yet.
     */
    public BrandInflaterFactory_Factory(Provider<Context> contextProvider, Provider<FlatStyledBrandViewInflater> flatStyledBrandViewInflaterProvider, Provider<ClassicStyledBrandViewInflater> classicStyledBrandViewInflaterProvider) {
        this.contextProvider = contextProvider;
        this.flatStyledBrandViewInflaterProvider = flatStyledBrandViewInflaterProvider;
        this.classicStyledBrandViewInflaterProvider = classicStyledBrandViewInflaterProvider;
    }

    @Override public BrandInflaterFactory get() {
        return new BrandInflaterFactory(contextProvider.get(), flatStyledBrandViewInflaterProvider, classicStyledBrandViewInflaterProvider);
    }

    public static Factory<BrandInflaterFactory> create(Provider<Context> contextProvider, Provider<FlatStyledBrandViewInflater> flatStyledBrandViewInflaterProvider, Provider<ClassicStyledBrandViewInflater> classicStyledBrandViewInflaterProvider) {
        return new BrandInflaterFactory_Factory(contextProvider, flatStyledBrandViewInflaterProvider, classicStyledBrandViewInflaterProvider);
    }
}
