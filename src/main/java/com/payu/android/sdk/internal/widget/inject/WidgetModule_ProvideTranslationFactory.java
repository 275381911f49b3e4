/*
 * Turns WidgetModule.provideTranslation into a provider for the widget binder. Each get calls the
 * module again and returns that result unchanged.
 */
package com.payu.android.sdk.internal.widget.inject;

import com.payu.android.sdk.internal.translation.Translation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetModule_ProvideTranslationFactory implements Factory<Translation> {
    private final WidgetModule module;

    public WidgetModule_ProvideTranslationFactory(WidgetModule module) {
        this.module = module;
    }

    @Override public Translation get() {
        // A null translation from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideTranslation(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Translation> create(WidgetModule module) {
        return new WidgetModule_ProvideTranslationFactory(module);
    }
}
