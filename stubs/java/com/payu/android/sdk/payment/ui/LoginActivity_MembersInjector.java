// Stand-in for the PayU SDK class LoginActivity_MembersInjector, written from its callers in the vendored files:
// runs the supertype injector, then fills each field of LoginActivity from its provider.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final MembersInjector<? super LoginActivity> supertypeInjector;
    private final Provider<PreferencesStore> preferencesStore;
    private final Provider<SecureStore> secureStore;
    private final Provider<SdkEnvironment> sdkEnvironment;
    private final Provider<LoginHelper> loginHelper;
    private final Provider<CommonService> commonService;
    private final Provider<ActivityProvider<Activity>> activityProvider;
    private final Provider<PaymentProcessor> paymentProcessor;
    private final Provider<PaymentCache> paymentCache;
    private final Provider<TokenStore> tokenStore;

    private LoginActivity_MembersInjector(MembersInjector<? super LoginActivity> supertypeInjector, Provider<PreferencesStore> preferencesStore, Provider<SecureStore> secureStore, Provider<SdkEnvironment> sdkEnvironment, Provider<LoginHelper> loginHelper, Provider<CommonService> commonService, Provider<ActivityProvider<Activity>> activityProvider, Provider<PaymentProcessor> paymentProcessor, Provider<PaymentCache> paymentCache, Provider<TokenStore> tokenStore) {
        this.supertypeInjector = supertypeInjector;
        this.preferencesStore = preferencesStore;
        this.secureStore = secureStore;
        this.sdkEnvironment = sdkEnvironment;
        this.loginHelper = loginHelper;
        this.commonService = commonService;
        this.activityProvider = activityProvider;
        this.paymentProcessor = paymentProcessor;
        this.paymentCache = paymentCache;
        this.tokenStore = tokenStore;
    }

    public static MembersInjector<LoginActivity> create(MembersInjector<? super LoginActivity> supertypeInjector, Provider<PreferencesStore> preferencesStore, Provider<SecureStore> secureStore, Provider<SdkEnvironment> sdkEnvironment, Provider<LoginHelper> loginHelper, Provider<CommonService> commonService, Provider<ActivityProvider<Activity>> activityProvider, Provider<PaymentProcessor> paymentProcessor, Provider<PaymentCache> paymentCache, Provider<TokenStore> tokenStore) {
        return new LoginActivity_MembersInjector(supertypeInjector, preferencesStore, secureStore, sdkEnvironment, loginHelper, commonService, activityProvider, paymentProcessor, paymentCache, tokenStore);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        instance.preferencesStore = preferencesStore.get();
        instance.secureStore = secureStore.get();
        instance.sdkEnvironment = sdkEnvironment.get();
        instance.loginHelper = loginHelper.get();
        instance.commonService = commonService.get();
        instance.activityProvider = activityProvider.get();
        instance.paymentProcessor = paymentProcessor.get();
        instance.paymentCache = paymentCache.get();
        instance.tokenStore = tokenStore.get();
    }
}
