/*
 * Creates a ClassicStyledBrandViewInflater from an image-loader provider and a static-content URL
 * provider, building a new inflater on every get call.
 */
package com.payu.android.sdk.internal.widget.brand;

import com.payu.android.sdk.internal.widget.content.StaticContentUrlProvider;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassicStyledBrandViewInflater_Factory implements Factory<ClassicStyledBrandViewInflater> {
    private final Provider<Picasso> picassoProvider;
    private final Provider<StaticContentUrlProvider> staticContentUrlProvider;

    public ClassicStyledBrandViewInflater_Factory(Provider<Picasso> picassoProvider, Provider<StaticContentUrlProvider> staticContentUrlProvider) {
        this.picassoProvider = picassoProvider;
        this.staticContentUrlProvider = staticContentUrlProvider;
    }

    @Override public ClassicStyledBrandViewInflater get() {
        // DoubleCheck.lazy defers the Picasso lookup until the inflater first asks for it and then
        // reuses that value for this inflater, while the URL provider is resolved right away.
        return new ClassicStyledBrandViewInflater(DoubleCheck.lazy(picassoProvider), staticContentUrlProvider.get());
    }

    public static Factory<ClassicStyledBrandViewInflater> create(Provider<Picasso> picassoProvider, Provider<StaticContentUrlProvider> staticContentUrlProvider) {
        return new ClassicStyledBrandViewInflater_Factory(picassoProvider, staticContentUrlProvider);
    }
}
