// Stand-in for the PayU SDK class TokenStoreFactory, written from its callers in the vendored files:
// makes a new TokenStore on every get() and fills it through the members injector.
package com.payu.android.sdk.internal;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TokenStoreFactory implements Factory<TokenStore> {
    private final MembersInjector<TokenStore> membersInjector;
    private final Provider<Context> context;

    private TokenStoreFactory(MembersInjector<TokenStore> membersInjector, Provider<Context> context) {
        this.membersInjector = membersInjector;
        this.context = context;
    }

    public static Factory<TokenStore> create(MembersInjector<TokenStore> membersInjector, Provider<Context> context) {
        return new TokenStoreFactory(membersInjector, context);
    }

    @Override
    public TokenStore get() {
        return MembersInjectors.injectMembers(membersInjector, new TokenStore(context.get()));
    }
}
