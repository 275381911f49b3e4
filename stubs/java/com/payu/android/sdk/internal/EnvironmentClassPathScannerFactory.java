// Stand-in for the PayU SDK class EnvironmentClassPathScannerFactory, written from its callers in the vendored
// files: makes a new scanner on every get() and fills it through the members injector.
package com.payu.android.sdk.internal;

import android.content.pm.ApplicationInfo;

import com.payu.android.sdk.internal.configuration.EnvironmentClassPathScanner;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EnvironmentClassPathScannerFactory implements Factory<EnvironmentClassPathScanner> {
    private final MembersInjector<EnvironmentClassPathScanner> membersInjector;
    private final Provider<ApplicationInfo> applicationInfo;

    private EnvironmentClassPathScannerFactory(MembersInjector<EnvironmentClassPathScanner> membersInjector, Provider<ApplicationInfo> applicationInfo) {
        this.membersInjector = membersInjector;
        this.applicationInfo = applicationInfo;
    }

    public static Factory<EnvironmentClassPathScanner> create(MembersInjector<EnvironmentClassPathScanner> membersInjector, Provider<ApplicationInfo> applicationInfo) {
        return new EnvironmentClassPathScannerFactory(membersInjector, applicationInfo);
    }

    @Override
    public EnvironmentClassPathScanner get() {
        return MembersInjectors.injectMembers(membersInjector, new EnvironmentClassPathScanner(applicationInfo.get()));
    }
}
