/*
 * Empty module with no state; ConfigurationDataProviderFactory expects a non-null instance of it.
 */
package com.payu.android.sdk.internal;

public final class ConfigurationModule {
}
