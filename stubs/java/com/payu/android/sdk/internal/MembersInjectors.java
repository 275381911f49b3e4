// Stand-in for the PayU SDK class MembersInjectors, written from its callers in the vendored files.
package com.payu.android.sdk.internal;

public final class MembersInjectors {
    private MembersInjectors() {
    }

    /** Injects nothing; a null instance still fails, as with dagger's no-op injector. */
    public enum NoOpMembersInjector implements MembersInjector<Object> {
        INSTANCE;

        @Override
        public void injectMembers(Object instance) {
            dagger.internal.MembersInjectors.noOp().injectMembers(instance);
        }
    }
}
