// Stand-in for the PayU SDK class BrandInflaterFactory, written from its callers in the vendored files:
// builds the inflater of the asked style, and only that one.
package com.payu.android.sdk.internal.widget.brand;

import android.content.Context;

import javax.inject.Provider;

public class BrandInflaterFactory {
    final Context context;
    private final Provider<FlatStyledBrandViewInflater> flatProvider;
    private final Provider<ClassicStyledBrandViewInflater> classicProvider;

    public BrandInflaterFactory(Context context, Provider<FlatStyledBrandViewInflater> flatProvider, Provider<ClassicStyledBrandViewInflater> classicProvider) {
        this.context = context;
        this.flatProvider = flatProvider;
        this.classicProvider = classicProvider;
    }

    public WidgetStyledBrandViewInflater create(boolean flatStyle) {
        return flatStyle ? flatProvider.get() : classicProvider.get();
    }
}
