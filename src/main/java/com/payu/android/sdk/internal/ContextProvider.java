/*
 * Returns the Context stored in AppModule's context field and reads that field on every get(). A
 * null field fails checkNotNull with a NullPointerException carrying the message shown.
 */
package com.payu.android.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory<Context> {
    private final AppModule module;

    @Override
    public final Context get() {
        return Preconditions.checkNotNull(module.context, "Cannot return null from a " + "non-@Nullable @Provides method");
    }

    private ContextProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Context> create(AppModule module) {
        return new ContextProvider(module);
    }
}
