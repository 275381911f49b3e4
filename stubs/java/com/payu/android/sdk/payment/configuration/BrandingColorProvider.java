// Stand-in for the PayU SDK class BrandingColorProvider, written from its callers in the vendored files:
// gives the colour the SDK's views are tinted with.
package com.payu.android.sdk.payment.configuration;

public class BrandingColorProvider {
    private static final int BRANDING_COLOR = 0xFF43A047;

    public int getBrandingColor() {
        return BRANDING_COLOR;
    }
}
