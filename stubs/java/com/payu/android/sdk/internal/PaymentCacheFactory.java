// Stand-in for the PayU SDK class PaymentCacheFactory, written from its callers in the vendored files:
// makes a new PaymentCache on every get() and fills it through the members injector.
package com.payu.android.sdk.internal;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PaymentCacheFactory implements Factory<PaymentCache> {
    private final MembersInjector<PaymentCache> membersInjector;
    private final Provider<Context> context;
    private final Provider<Analytics> analytics;
    private final Provider<CommonService> commonService;

    private PaymentCacheFactory(MembersInjector<PaymentCache> membersInjector, Provider<Context> context, Provider<Analytics> analytics, Provider<CommonService> commonService) {
        this.membersInjector = membersInjector;
        this.context = context;
        this.analytics = analytics;
        this.commonService = commonService;
    }

    public static Factory<PaymentCache> create(MembersInjector<PaymentCache> membersInjector, Provider<Context> context, Provider<Analytics> analytics, Provider<CommonService> commonService) {
        return new PaymentCacheFactory(membersInjector, context, analytics, commonService);
    }

    @Override
    public PaymentCache get() {
        return MembersInjectors.injectMembers(membersInjector, new PaymentCache(context.get(), analytics.get(), commonService.get()));
    }
}
