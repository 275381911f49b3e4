// Stand-in for the PayU SDK class WidgetStyledBrandViewInflater, written from its callers in the vendored
// files: the common base of the flat and the classic brand view inflater.
package com.payu.android.sdk.internal.widget.brand;

import com.payu.android.sdk.internal.widget.content.StaticContentUrlProvider;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

public abstract class WidgetStyledBrandViewInflater {
    final Lazy<Picasso> picasso;
    final StaticContentUrlProvider staticContentUrlProvider;

    WidgetStyledBrandViewInflater(Lazy<Picasso> picasso, StaticContentUrlProvider staticContentUrlProvider) {
        this.picasso = picasso;
        this.staticContentUrlProvider = staticContentUrlProvider;
    }
}
