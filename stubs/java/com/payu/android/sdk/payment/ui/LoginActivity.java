// Stand-in for the PayU SDK class LoginActivity, written from its callers in the vendored files:
// the fields DaggerSdkComponent.inject fills through LoginActivity_MembersInjector.
package com.payu.android.sdk.payment.ui;

import android.app.Activity;

import com.payu.android.sdk.internal.ActivityProvider;
import com.payu.android.sdk.internal.CommonService;
import com.payu.android.sdk.internal.LoginHelper;
import com.payu.android.sdk.internal.PaymentCache;
import com.payu.android.sdk.internal.PaymentProcessor;
import com.payu.android.sdk.internal.PreferencesStore;
import com.payu.android.sdk.internal.SdkEnvironment;
import com.payu.android.sdk.internal.SecureStore;
import com.payu.android.sdk.internal.TokenStore;

public class LoginActivity extends Activity {
    public PreferencesStore preferencesStore;
    public SecureStore secureStore;
    public SdkEnvironment sdkEnvironment;
    public LoginHelper loginHelper;
    public CommonService commonService;
    public ActivityProvider<Activity> activityProvider;
    public PaymentProcessor paymentProcessor;
    public PaymentCache paymentCache;
    public TokenStore tokenStore;
}
