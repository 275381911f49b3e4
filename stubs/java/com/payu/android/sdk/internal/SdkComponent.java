package com.payu.android.sdk.internal;

import com.payu.android.sdk.payment.ui.LoginActivity;

// Stand-in for the PayU SDK class SdkComponent, written from its callers in the vendored files.
public interface SdkComponent extends CoreComponent {
    void inject(LoginActivity activity);
}
