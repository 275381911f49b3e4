// Stand-in for the PayU SDK class WidgetModule_ProvideContextFactory, written from its callers in the vendored
// files, shaped as its sibling module factories.
package com.payu.android.sdk.internal.widget.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetModule_ProvideContextFactory implements Factory<Context> {
    private final WidgetModule module;

    public WidgetModule_ProvideContextFactory(WidgetModule module) {
        this.module = module;
    }

    @Override public Context get() {
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(WidgetModule module) {
        return new WidgetModule_ProvideContextFactory(module);
    }
}
