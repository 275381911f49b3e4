/*
 * Builds the objects the rest of the SDK shares (Context, preferences store, event bus, secure
 * store, image loader and REST environment) from the modules set on a Builder, and exposes them
 * through CoreComponent. initialize links factories into chains, and each later provider takes
 * earlier ones as inputs. The REST environment is reached through ApplicationInfo, a classpath
 * scanner, a resolver and the configuration data. Besides the event bus and ApplicationInfo, no
 * provider here is cached, so each accessor call runs its factory's get() again.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.payu.android.sdk.internal.configuration.EnvironmentClassPathScanner;
import com.payu.android.sdk.internal.configuration.RestEnvironmentResolver;
import com.payu.android.sdk.internal.rest.environment.RestEnvironment;
import com.payu.android.sdk.payment.configuration.ConfigurationDataProvider;
import com.payu.android.sdk.shade.com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Root wiring of application-wide objects. Accessors ask their provider on every call; the event
 * bus and applicationInfo sit behind a ScopedProvider, so eventBus() returns one SdkEventBus that
 * all parts share.
 */
public final class AppComponent implements CoreComponent {
    /**
     * These fields hold providers, not values; initialize assigns each of them once during
     * construction, and nothing replaces them afterwards.
     */
    private Provider<Context> context;
    private Provider<PreferencesStore> sharedPreferences;
    private Provider<SdkEventBus> eventBus;
    private Provider<KeystoreHelper> keystoreHelper;
    private Provider<SecureStore> secureStore;
    private Provider<Picasso> picasso;
    private Provider<ApplicationInfo> applicationInfo;
    private Provider<EnvironmentClassPathScanner> environmentClassPathScanner;
    private Provider<RestEnvironmentResolver> restEnvironmentResolver;
    private Provider<ConfigurationDataProvider> configurationDataProvider;
    private Provider<RestEnvironment> restEnvironment;

    private AppComponent(final Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order of assignment matters because each factory receives the provider fields it depends on
     * as arguments. Context, keystoreHelper, applicationInfo, the scanner, the resolver and
     * configurationDataProvider must each be set before the line that passes them, or a null is
     * captured.
     */
    private void initialize(final Builder builder) {
        this.context = ContextProvider.create(builder.appModule);
        this.sharedPreferences = SharedPreferencesFactory.create(builder.commonModule);
        // The bus is built once, so subscribers and posters meet on it.
        this.eventBus = ScopedProvider.create(EventBusFactory.create(builder.commonModule));
        this.keystoreHelper = KeystoreProvider.create(builder.keystoreModule,
                KeystoreHelperLocatorFactory.create());
        this.secureStore = SecureStoreFactory.create(context, keystoreHelper);
        this.picasso = PicassoFactory.create(builder.commonModule, context);
        // Scoped like the event bus. ApplicationInfo is built once and then reused.
        this.applicationInfo = ScopedProvider.create(ApplicationInfoFactory.create(builder
                .appModule));
        // noOp means no members are injected into the scanner after construction; it is handed the
        // scoped applicationInfo provider rather than a fresh factory.
        this.environmentClassPathScanner = EnvironmentClassPathScannerFactory.create(MembersInjectors.<EnvironmentClassPathScanner>noOp(),
                applicationInfo);
        this.restEnvironmentResolver = RestEnvironmentResolverFactory.create(environmentClassPathScanner);
        this.configurationDataProvider = ConfigurationDataProviderFactory.create(builder
                .configurationModule, context);
        // Neither the resolver nor the configuration provider is scoped, so each restEnvironment()
        // call asks both of them again before resolving.
        this.restEnvironment = RestEnvironmentFactory.create(builder.environmentModule,
                restEnvironmentResolver, configurationDataProvider);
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
     * build() does not check these public fields, so the modules must be set before it runs. The
     * factories keep the module references and read them only when get() runs, as ContextProvider
     * does with appModule.context.
     */
    public static final class Builder {
        public AppModule appModule;
        public CommonModule commonModule;
        public KeystoreModule keystoreModule;
        public ConfigurationModule configurationModule;
        public EnvironmentModule environmentModule;

        private Builder() {
        }

        public CoreComponent build() {
            return new AppComponent(this);
        }
    }
}
