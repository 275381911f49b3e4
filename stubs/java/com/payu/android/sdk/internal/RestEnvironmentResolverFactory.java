// Stand-in for the PayU SDK class RestEnvironmentResolverFactory, written from its callers in the vendored files.
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.configuration.EnvironmentClassPathScanner;
import com.payu.android.sdk.internal.configuration.RestEnvironmentResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestEnvironmentResolverFactory implements Factory<RestEnvironmentResolver> {
    private final Provider<EnvironmentClassPathScanner> scanner;

    private RestEnvironmentResolverFactory(Provider<EnvironmentClassPathScanner> scanner) {
        this.scanner = scanner;
    }

    public static Factory<RestEnvironmentResolver> create(Provider<EnvironmentClassPathScanner> scanner) {
        return new RestEnvironmentResolverFactory(scanner);
    }

    @Override
    public RestEnvironmentResolver get() {
        return new RestEnvironmentResolver(scanner.get());
    }
}
