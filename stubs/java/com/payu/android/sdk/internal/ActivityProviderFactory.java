// Stand-in for the PayU SDK class ActivityProviderFactory, written from its callers in the vendored files:
// makes a new ActivityProvider on every get() from what its providers give.
package com.payu.android.sdk.internal;

import android.app.Activity;

import com.payu.android.sdk.shade.com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityProviderFactory implements Factory<ActivityProvider<Activity>> {
    private final Provider<SdkEnvironment> environment;
    private final Provider<Picasso> picasso;
    private final Provider<ActivityHelper> activityHelper;
    private final Provider<SdkKeyStore> keyStore;

    private ActivityProviderFactory(Provider<SdkEnvironment> environment, Provider<Picasso> picasso, Provider<ActivityHelper> activityHelper, Provider<SdkKeyStore> keyStore) {
        this.environment = environment;
        this.picasso = picasso;
        this.activityHelper = activityHelper;
        this.keyStore = keyStore;
    }

    /**
     * This stub ignores the module argument, unlike a dagger-generated module factory, whose get()
     * calls the module's provides method.
     */
    public static Factory<ActivityProvider<Activity>> create(SdkModule module, Provider<SdkEnvironment> environment, Provider<Picasso> picasso, Provider<ActivityHelper> activityHelper, Provider<SdkKeyStore> keyStore) {
        return new ActivityProviderFactory(environment, picasso, activityHelper, keyStore);
    }

    @Override
    public ActivityProvider<Activity> get() {
        return new ActivityProvider<Activity>(environment.get(), picasso.get(), activityHelper.get(), keyStore.get());
    }
}
