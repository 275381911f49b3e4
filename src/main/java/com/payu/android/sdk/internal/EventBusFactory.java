/*
 * Creates a new SdkEventBus on every get(); a single shared bus comes from wrapping this factory
 * in ScopedProvider, as AppComponent does.
 */
package com.payu.android.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventBusFactory implements Factory<SdkEventBus> {
    private final CommonModule module;

    @Override
    public final SdkEventBus get() {
        return Preconditions.checkNotNull(new SdkEventBus(), "Cannot return null from a " + "non-@Nullable @Provides method");
    }

    private EventBusFactory(CommonModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<SdkEventBus> create(CommonModule module) {
        return new EventBusFactory(module);
    }
}
