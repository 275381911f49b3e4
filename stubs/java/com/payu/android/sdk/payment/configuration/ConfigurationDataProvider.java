// Stand-in for the PayU SDK class ConfigurationDataProvider, written from its callers in the vendored files.
package com.payu.android.sdk.payment.configuration;

public class ConfigurationDataProvider {
    private final String environment;

    public ConfigurationDataProvider(String environment) {
        this.environment = environment;
    }

    /** The name of the RestEnvironment to talk to. */
    public String getEnvironment() {
        return environment;
    }
}
