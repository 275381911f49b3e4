// Stand-in for the PayU SDK class License, written from its callers in the vendored files:
// Notice parcels it as a Serializable, which an enum is.
package com.payu.android.sdk.internal;

public enum License {
    APACHE_2_0,
    MIT
}
