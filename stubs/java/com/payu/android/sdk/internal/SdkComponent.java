// Stand-in for the PayU SDK class SdkComponent, written from its callers in the vendored files.
package com.payu.android.sdk.internal;

import com.payu.android.sdk.payment.ui.LoginActivity;

public interface SdkComponent extends CoreComponent {
    void inject(LoginActivity activity);
}
