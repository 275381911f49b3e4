package com.payu.android.sdk.internal;

// Stand-in for the PayU SDK class PreferencesStoreLoader, written from its callers in the vendored files.
public final class PreferencesStoreLoader {
    public PreferencesStore load() {
        return new PreferencesStore();
    }
}
