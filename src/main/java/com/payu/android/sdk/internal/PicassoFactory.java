/*
 * Provides the image loader by calling Picasso.with with a Context fetched from contextProvider on
 * every get().
 */
package com.payu.android.sdk.internal;

import android.content.Context;

import com.payu.android.sdk.shade.com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PicassoFactory implements Factory<Picasso> {
    private final CommonModule module;
    private final Provider<Context> contextProvider;

    /**
     * Picasso.with returns Picasso's shared default instance, built on first use, so repeated
     * calls give the same loader even though nothing here caches it. A null return fails
     * checkNotNull.
     */
    @Override
    public final Picasso get() {
        return Preconditions.checkNotNull(Picasso.with(contextProvider.get()), "Cannot return null from a " + "non-@Nullable @Provides method");
    }

    private PicassoFactory(CommonModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<Picasso> create(CommonModule module, Provider<Context> contextProvider) {
        return new PicassoFactory(module, contextProvider);
    }
}
