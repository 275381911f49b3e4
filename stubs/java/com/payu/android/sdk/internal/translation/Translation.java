// Stand-in for the PayU SDK class Translation, written from its callers in the vendored files:
// the widget graph only creates it and hands it on.
package com.payu.android.sdk.internal.translation;

public class Translation {
}
