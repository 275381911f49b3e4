// Stand-in for the PayU SDK class PaymentProcessorFactory, written from its callers in the vendored files:
// makes a new PaymentProcessor on every get() and fills it through the members injector.
package com.payu.android.sdk.internal;

import android.content.Context;
import com.payu.android.sdk.shade.com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PaymentProcessorFactory implements Factory<PaymentProcessor> {
    private final MembersInjector<PaymentProcessor> membersInjector;
    private final Provider<Context> context;
    private final Provider<Picasso> picasso;
    private final Provider<SdkEnvironment> sdkEnvironment;
    private final Provider<SessionManager> sessionManager;
    private final Provider<PaymentHelper> paymentHelper;
    private final Provider<CacheManager> cacheManager;
    private final Provider<CommonService> commonService;

    private PaymentProcessorFactory(MembersInjector<PaymentProcessor> membersInjector, Provider<Context> context, Provider<Picasso> picasso, Provider<SdkEnvironment> sdkEnvironment, Provider<SessionManager> sessionManager, Provider<PaymentHelper> paymentHelper, Provider<CacheManager> cacheManager, Provider<CommonService> commonService) {
        this.membersInjector = membersInjector;
        this.context = context;
        this.picasso = picasso;
        this.sdkEnvironment = sdkEnvironment;
        this.sessionManager = sessionManager;
        this.paymentHelper = paymentHelper;
        this.cacheManager = cacheManager;
        this.commonService = commonService;
    }

    public static Factory<PaymentProcessor> create(MembersInjector<PaymentProcessor> membersInjector, Provider<Context> context, Provider<Picasso> picasso, Provider<SdkEnvironment> sdkEnvironment, Provider<SessionManager> sessionManager, Provider<PaymentHelper> paymentHelper, Provider<CacheManager> cacheManager, Provider<CommonService> commonService) {
        return new PaymentProcessorFactory(membersInjector, context, picasso, sdkEnvironment, sessionManager, paymentHelper, cacheManager, commonService);
    }

    @Override
    public PaymentProcessor get() {
        return MembersInjectors.injectMembers(membersInjector, new PaymentProcessor(context.get(), picasso.get(), sdkEnvironment.get(), sessionManager.get(), paymentHelper.get(), cacheManager.get(), commonService.get()));
    }
}
