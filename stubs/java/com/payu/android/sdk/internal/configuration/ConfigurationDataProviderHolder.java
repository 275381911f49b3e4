// Stand-in for the PayU SDK class ConfigurationDataProviderHolder, written from its callers in the vendored
// files: holds the one ConfigurationDataProvider of the process, naming the production environment.
package com.payu.android.sdk.internal.configuration;

import android.content.Context;

import com.payu.android.sdk.payment.configuration.ConfigurationDataProvider;

public final class ConfigurationDataProviderHolder {
    private static ConfigurationDataProvider instance;

    private ConfigurationDataProviderHolder() {
    }

    public static synchronized ConfigurationDataProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigurationDataProvider("PRODUCTION");
        }
        return instance;
    }
}
