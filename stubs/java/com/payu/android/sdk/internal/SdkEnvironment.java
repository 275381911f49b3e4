// Stand-in for the PayU SDK class SdkEnvironment, written from its callers in the vendored files:
// it keeps what its factory hands it.
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.rest.environment.RestEnvironment;

public class SdkEnvironment {
    final RestEnvironment restEnvironment;

    SdkEnvironment(RestEnvironment restEnvironment) {
        this.restEnvironment = restEnvironment;
    }
}
