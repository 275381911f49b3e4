/*
 * Creates a FlatStyledBrandViewInflater from an image-loader provider, a branding-color provider
 * and a static-content URL provider. Each get call builds a new inflater, and no value is kept
 * between calls.
 */
package com.payu.android.sdk.internal.widget.brand;

import com.payu.android.sdk.internal.widget.content.StaticContentUrlProvider;
import com.payu.android.sdk.payment.configuration.BrandingColorProvider;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlatStyledBrandViewInflater_Factory implements Factory<FlatStyledBrandViewInflater> {
    private final Provider<Picasso> picassoProvider;
    private final Provider<BrandingColorProvider> brandingColorProvider;
    private final Provider<StaticContentUrlProvider> staticContentUrlProvider;

    public FlatStyledBrandViewInflater_Factory(Provider<Picasso> picassoProvider, Provider<BrandingColorProvider> brandingColorProvider, Provider<StaticContentUrlProvider> staticContentUrlProvider) {
        this.picassoProvider = picassoProvider;
        this.brandingColorProvider = brandingColorProvider;
        this.staticContentUrlProvider = staticContentUrlProvider;
    }

    @Override public FlatStyledBrandViewInflater get() {
        // Picasso is wrapped in DoubleCheck.lazy, so it is fetched only on first use and then
        // reused by this inflater. The color and URL providers are resolved immediately, so a
        // failure in either shows up here rather than later.
        return new FlatStyledBrandViewInflater(DoubleCheck.lazy(picassoProvider), brandingColorProvider.get(), staticContentUrlProvider.get());
    }

    public static Factory<FlatStyledBrandViewInflater> create(Provider<Picasso> picassoProvider, Provider<BrandingColorProvider> brandingColorProvider, Provider<StaticContentUrlProvider> staticContentUrlProvider) {
        return new FlatStyledBrandViewInflater_Factory(picassoProvider, brandingColorProvider, staticContentUrlProvider);
    }
}
