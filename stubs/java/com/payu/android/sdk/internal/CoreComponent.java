// Stand-in for the PayU SDK class CoreComponent, written from its callers in the vendored files.
package com.payu.android.sdk.internal;

import android.content.Context;

import com.payu.android.sdk.internal.rest.environment.RestEnvironment;
import com.payu.android.sdk.shade.com.squareup.picasso.Picasso;

public interface CoreComponent {
    Context context();

    PreferencesStore preferencesStore();

    SdkEventBus eventBus();

    SecureStore secureStore();

    Picasso picasso();

    RestEnvironment restEnvironment();
}
