// Stand-in for the PayU SDK class EnvironmentClassPathScanner, written from its callers in the vendored
// files. Scanning the application's class path is outside this slice: it lists the environments the
// SDK itself defines.
package com.payu.android.sdk.internal.configuration;

import android.content.pm.ApplicationInfo;

import com.payu.android.sdk.internal.rest.environment.RestEnvironment;

import java.util.Arrays;
import java.util.List;

public class EnvironmentClassPathScanner {
    final ApplicationInfo applicationInfo;

    public EnvironmentClassPathScanner(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public List<RestEnvironment> scan() {
        return Arrays.asList(new RestEnvironment("PRODUCTION"), new RestEnvironment("SANDBOX"));
    }
}
