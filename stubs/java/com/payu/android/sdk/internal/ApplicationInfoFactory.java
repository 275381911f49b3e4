// Stand-in for the PayU SDK class ApplicationInfoFactory, written from its callers in the vendored files:
// gives the ApplicationInfo of the AppModule's context.
package com.payu.android.sdk.internal;

import android.content.pm.ApplicationInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationInfoFactory implements Factory<ApplicationInfo> {
    private final AppModule module;

    private ApplicationInfoFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<ApplicationInfo> create(AppModule module) {
        return new ApplicationInfoFactory(module);
    }

    @Override
    public ApplicationInfo get() {
        return Preconditions.checkNotNull(module.context.getApplicationInfo(), "Cannot return null from a " + "non-@Nullable @Provides method");
    }
}
