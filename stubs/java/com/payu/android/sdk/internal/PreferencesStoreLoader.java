// Stand-in for the PayU SDK class PreferencesStoreLoader, written from its callers in the vendored files.
package com.payu.android.sdk.internal;

public final class PreferencesStoreLoader {
    public PreferencesStore load() {
        return new PreferencesStore();
    }
}
