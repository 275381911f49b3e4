// Stand-in for the PayU SDK class RestEnvironmentResolver, written from its callers in the vendored files.
package com.payu.android.sdk.internal.configuration;

import com.payu.android.sdk.internal.rest.environment.RestEnvironment;

public class RestEnvironmentResolver {
    private final EnvironmentClassPathScanner scanner;

    public RestEnvironmentResolver(EnvironmentClassPathScanner scanner) {
        this.scanner = scanner;
    }

    /** The scanned environment with this name, or null when there is none. */
    public RestEnvironment get(String name) {
        for (RestEnvironment environment : scanner.scan()) {
            if (environment.getName().equals(name)) {
                return environment;
            }
        }
        return null;
    }
}
