/*
 * Provides a PreferencesStore by creating a new PreferencesStoreLoader and calling load() on every
 * get(). AppComponent leaves it unscoped, so each preferencesStore() call repeats the load, and a
 * null store throws NullPointerException.
 */
package com.payu.android.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Factory<PreferencesStore> {
    private final CommonModule module;

    @Override
    public final PreferencesStore get() {
        return Preconditions.checkNotNull(new PreferencesStoreLoader().load(), "Cannot return null from a " + "non-@Nullable @Provides method");
    }

    private SharedPreferencesFactory(CommonModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<PreferencesStore> create(CommonModule module) {
        return new SharedPreferencesFactory(module);
    }
}
