// Stand-in for the PayU SDK class StaticContentUrlProvider, written from its callers in the vendored files:
// it keeps the environment its factory hands it.
package com.payu.android.sdk.internal.widget.content;

import com.payu.android.sdk.internal.rest.environment.RestEnvironment;

public class StaticContentUrlProvider {
    final RestEnvironment restEnvironment;

    public StaticContentUrlProvider(RestEnvironment restEnvironment) {
        this.restEnvironment = restEnvironment;
    }
}
