// Stand-in for the PayU SDK class BaseActivityMembersInjector, written from its callers in the vendored files:
// the supertype injector of LoginActivity. Its base class holds no injected fields in this
// slice, so only dagger's null check is left.
package com.payu.android.sdk.internal;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public enum BaseActivityMembersInjector implements MembersInjector<Activity> {
    INSTANCE;

    public static MembersInjector<Activity> create() {
        return INSTANCE;
    }

    @Override
    public void injectMembers(Activity instance) {
        MembersInjectors.noOp().injectMembers(instance);
    }
}
