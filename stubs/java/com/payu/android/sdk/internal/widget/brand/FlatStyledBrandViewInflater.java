// Stand-in for the PayU SDK class FlatStyledBrandViewInflater, written from its callers in the vendored files.
package com.payu.android.sdk.internal.widget.brand;

import com.payu.android.sdk.internal.widget.content.StaticContentUrlProvider;
import com.payu.android.sdk.payment.configuration.BrandingColorProvider;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

public class FlatStyledBrandViewInflater extends WidgetStyledBrandViewInflater {
    final BrandingColorProvider brandingColorProvider;

    public FlatStyledBrandViewInflater(Lazy<Picasso> picasso, BrandingColorProvider brandingColorProvider, StaticContentUrlProvider staticContentUrlProvider) {
        super(picasso, staticContentUrlProvider);
        this.brandingColorProvider = brandingColorProvider;
    }
}
