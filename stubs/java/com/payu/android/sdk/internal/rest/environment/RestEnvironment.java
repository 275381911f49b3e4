// Stand-in for the PayU SDK class RestEnvironment, written from its callers in the vendored files:
// a named server environment of the SDK.
package com.payu.android.sdk.internal.rest.environment;

public final class RestEnvironment {
    private final String name;

    public RestEnvironment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
