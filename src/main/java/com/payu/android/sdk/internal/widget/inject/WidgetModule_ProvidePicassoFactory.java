/*
 * Turns WidgetModule.providePicasso into a provider. The inflaters wrap it lazily, while the
 * widget binder provider receives it directly.
 */
package com.payu.android.sdk.internal.widget.inject;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetModule_ProvidePicassoFactory implements Factory<Picasso> {
    private final WidgetModule module;

    public WidgetModule_ProvidePicassoFactory(WidgetModule module) {
        this.module = module;
    }

    @Override public Picasso get() {
        // Calls the module on every get, and a null result throws NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.providePicasso(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Picasso> create(WidgetModule module) {
        return new WidgetModule_ProvidePicassoFactory(module);
    }
}
