// Stand-in for the PayU SDK class Preconditions, written from its callers in the vendored files.
package com.payu.android.sdk.internal;

public final class Preconditions {
    private Preconditions() {
    }

    /** Throws NullPointerException with the message when reference is null (dagger's check). */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
    }
}
