package com.payu.android.sdk.internal.widget.brand;

import com.payu.android.sdk.internal.widget.content.StaticContentUrlProvider;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

// Stand-in for the PayU SDK class ClassicStyledBrandViewInflater, written from its callers in the vendored files.
public class ClassicStyledBrandViewInflater extends WidgetStyledBrandViewInflater {
    public ClassicStyledBrandViewInflater(Lazy<Picasso> picasso, StaticContentUrlProvider staticContentUrlProvider) {
        super(picasso, staticContentUrlProvider);
    }
}
