// Stand-in for the PayU SDK class ClassicStyledBrandViewInflater, written from its callers in the vendored files.
package com.payu.android.sdk.internal.widget.brand;

import com.payu.android.sdk.internal.widget.content.StaticContentUrlProvider;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

public class ClassicStyledBrandViewInflater extends WidgetStyledBrandViewInflater {
    public ClassicStyledBrandViewInflater(Lazy<Picasso> picasso, StaticContentUrlProvider staticContentUrlProvider) {
        super(picasso, staticContentUrlProvider);
    }
}
