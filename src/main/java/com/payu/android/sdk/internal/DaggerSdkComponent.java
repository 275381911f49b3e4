/*
 * Assembles the SDK-level objects on top of a CoreComponent and injects LoginActivity. The six
 * core objects are not rebuilt here; each is wrapped in a Factory that forwards get() to the
 * matching CoreComponent method and rejects a null answer. SDK providers such as environment,
 * activityProvider, paymentProcessor, paymentCache and tokenStore are then chained from those, and
 * the LoginActivity members injector takes them. None of the providers built here is wrapped in
 * ScopedProvider.
 */
package com.payu.android.sdk.internal;

import android.app.Activity;
import android.content.Context;

import com.payu.android.sdk.internal.rest.environment.RestEnvironment;
import com.payu.android.sdk.payment.ui.LoginActivity;
import com.payu.android.sdk.payment.ui.LoginActivity_MembersInjector;
import com.payu.android.sdk.shade.com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSdkComponent implements SdkComponent {
    private Provider<Context> context;
    private Provider<PreferencesStore> sharedPreferences;
    private Provider<SdkEventBus> eventBus;
    private Provider<SecureStore> secureStore;
    private Provider<Picasso> picasso;
    private Provider<RestEnvironment> restEnvironment;
    private Provider<SdkEnvironment> environment;
    private Provider<SdkKeyStore> keyStore;
    private Provider<ActivityProvider<Activity>> activityProvider;
    private Provider<SessionManager> sessionManager;
    private Provider<CacheManager> cacheManager;
    private Provider<PaymentProcessor> paymentProcessor;
    private Provider<Analytics> analytics;
    private Provider<PaymentCache> paymentCache;
    private Provider<TokenStore> tokenStore;
    private MembersInjector<LoginActivity> membersInjector;

    private DaggerSdkComponent(final Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The field initializer copies builder.coreComponent while initialize runs, so the
        // component must be set on the Builder before build(). A null component fails with
        // NullPointerException on the first get(), and a null answer from it fails checkNotNull
        // with the message shown. The five factories below follow the same pattern.
        this.context = new Factory<Context>() {
            private final CoreComponent component = builder.coreComponent;

            @Override
            public Context get() {
                return Preconditions.checkNotNull(component.context(), "Cannot return null from a " + "non-@Nullable component method");
            }
        };
        this.sharedPreferences = new Factory<PreferencesStore>() {
            private final CoreComponent component = builder.coreComponent;

            @Override
            public PreferencesStore get() {
                return Preconditions.checkNotNull(component.preferencesStore(), "Cannot return null from a " + "non-@Nullable component method");
            }
        };
        this.eventBus = new Factory<SdkEventBus>() {
            private final CoreComponent component = builder.coreComponent;

            @Override
            public SdkEventBus get() {
                return Preconditions.checkNotNull(component.eventBus(), "Cannot return null from a " + "non-@Nullable component method");
            }
        };
        this.secureStore = new Factory<SecureStore>() {
            private final CoreComponent component = builder.coreComponent;

            @Override
            public SecureStore get() {
                return Preconditions.checkNotNull(component.secureStore(), "Cannot return null from a " + "non-@Nullable component method");
            }
        };
        this.picasso = new Factory<Picasso>() {
            private final CoreComponent component = builder.coreComponent;

            @Override
            public Picasso get() {
                return Preconditions.checkNotNull(component.picasso(), "Cannot return null from a " + "non-@Nullable component method");
            }
        };
        this.restEnvironment = new Factory<RestEnvironment>() {
            private final CoreComponent component = builder.coreComponent;

            @Override
            public RestEnvironment get() {
                return Preconditions.checkNotNull(component.restEnvironment(), "Cannot return null from a " + "non-@Nullable component method");
            }
        };
        // Derives the SDK environment from restEnvironment, which reaches the CoreComponent on
        // every get(), so it follows whatever the core returns at that moment.
        this.environment = SdkEnvironmentFactory.create(restEnvironment);
        this.keyStore = SdkKeyStoreFactory.create(builder.sdkModule);
        // keyStore, environment and picasso are assigned above because this factory captures them
        // as arguments.
        this.activityProvider = ActivityProviderFactory.create(builder.sdkModule, environment, picasso, ActivityHelperFactory.create(),
                keyStore);
        this.sessionManager = SessionManagerFactory.create(CommonServiceFactory.create());
        // Receives the forwarding eventBus provider; when the core is AppComponent, that resolves
        // to its one scoped SdkEventBus.
        this.cacheManager = CacheManagerFactory.create(eventBus, CacheStoreFactory.create());
        // Needs sessionManager and cacheManager, so both are assigned first; noOp means no fields
        // are injected into the PaymentProcessor after construction.
        this.paymentProcessor = PaymentProcessorFactory.create(MembersInjectors.<PaymentProcessor>noOp(), context, picasso, environment,
                sessionManager, PaymentHelperFactory.create(),
                cacheManager, CommonServiceFactory.create());
        this.analytics = AnalyticsFactory.create(CommonServiceFactory.create());
        this.paymentCache = PaymentCacheFactory.create(MembersInjectors.<PaymentCache>noOp(), context, analytics, CommonServiceFactory.create());
        this.tokenStore = TokenStoreFactory.create(MembersInjectors.<TokenStore>noOp(), context);
        // Assigned last because it takes the providers built above; the line must stay after every
        // provider it receives.
        this.membersInjector = LoginActivity_MembersInjector.create(BaseActivityMembersInjector.create(),
                sharedPreferences, secureStore, environment,
                LoginHelperFactory.create(), CommonServiceFactory.create(),
                activityProvider, paymentProcessor, paymentCache,
                tokenStore);
    }

    @Override
    public Context context() {
        return context.get();
    }

    @Override
    public PreferencesStore preferencesStore() {
        return sharedPreferences.get();
    }

    @Override
    public SdkEventBus eventBus() {
        return eventBus.get();
    }

    @Override
    public SecureStore secureStore() {
        return secureStore.get();
    }

    @Override
    public Picasso picasso() {
        return picasso.get();
    }

    @Override
    public RestEnvironment restEnvironment() {
        return restEnvironment.get();
    }

    /**
     * Delegates the whole injection to membersInjector, so what LoginActivity receives is decided
     * by the providers handed to it in initialize.
     */
    @Override
    public void inject(LoginActivity activity) {
        membersInjector.injectMembers(activity);
    }

    /**
     * build() does not check its fields. coreComponent is read in initialize, and sdkModule is
     * handed to SdkKeyStoreFactory and ActivityProviderFactory, so both must be set first.
     */
    public static final class Builder {
        public SdkModule sdkModule;
        public CoreComponent coreComponent;

        private Builder() {
        }

        public SdkComponent build() {
            return new DaggerSdkComponent(this);
        }
    }
}
