// Stand-in for the PayU SDK class PreferencesStore, written from its callers in the vendored files:
// they only create it and hand it on.
package com.payu.android.sdk.internal;

public class PreferencesStore {
}
