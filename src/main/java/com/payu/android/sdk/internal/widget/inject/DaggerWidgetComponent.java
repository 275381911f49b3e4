/*
 * Wires together the provider graph used to inject a PaymentMethodWidget. A Builder must be given
 * a WidgetModule before build, and the constructor then runs initialize, which creates every
 * provider once and feeds module-backed providers into the brand-inflater, widget-binder and
 * presenter chains. After that, inject passes the widget to a members injector that fills it from
 * three providers: the styled brand inflater, the widget binder and the view binder. No provider
 * here is wrapped in a caching provider, so each get on them builds new objects and calls the
 * module again.
 */
package com.payu.android.sdk.internal.widget.inject;

import android.content.Context;

import com.payu.android.sdk.internal.rest.environment.RestEnvironment;
import com.payu.android.sdk.internal.translation.Translation;
import com.payu.android.sdk.internal.widget.PaymentMethodWidgetBinder;
import com.payu.android.sdk.internal.widget.PaymentMethodWidgetBinder_Factory;
import com.payu.android.sdk.internal.widget.brand.BrandInflaterFactory;
import com.payu.android.sdk.internal.widget.brand.BrandInflaterFactory_Factory;
import com.payu.android.sdk.internal.widget.brand.ClassicStyledBrandViewInflater_Factory;
import com.payu.android.sdk.internal.widget.brand.FlatStyledBrandViewInflater_Factory;
import com.payu.android.sdk.internal.widget.brand.WidgetStyledBrandViewInflater;
import com.payu.android.sdk.internal.widget.content.StaticContentUrlProvider;
import com.payu.android.sdk.internal.widget.content.StaticContentUrlProvider_Factory;
import com.payu.android.sdk.internal.widget.presenter.BasePresenter;
import com.payu.android.sdk.internal.widget.presenter.EditModePaymentMethodPresenter_Factory;
import com.payu.android.sdk.internal.widget.presenter.PaymentMethodPresenter;
import com.payu.android.sdk.internal.widget.presenter.PaymentMethodPresenterFactory;
import com.payu.android.sdk.internal.widget.presenter.PaymentMethodPresenterFactory_Factory;
import com.payu.android.sdk.internal.widget.presenter.PaymentMethodPresenterFactory_MembersInjector;
import com.payu.android.sdk.internal.widget.presenter.PaymentMethodPresenter_Factory;
import com.payu.android.sdk.payment.PaymentEventBus;
import com.payu.android.sdk.payment.PaymentService;
import com.payu.android.sdk.payment.configuration.BrandingColorProvider;
import com.payu.android.sdk.payment.event.PaymentMethodPresenceNotifier;
import com.payu.android.sdk.payment.widget.PaymentMethodWidget;
import com.payu.android.sdk.payment.widget.PaymentMethodWidget_MembersInjector;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWidgetComponent implements WidgetComponent {
    /**
     * Every provider field is assigned once in initialize and afterwards only read, either by
     * later providers or by the members injectors.
     */
    private Provider<Context> provideContextProvider;
    private Provider<Picasso> providePicassoProvider;
    private Provider<BrandingColorProvider> provideBrandingColorProvider;
    private Provider<RestEnvironment> provideRestEnvironmentProvider;
    private Provider<StaticContentUrlProvider> staticContentUrlProvider;
    private Provider flatStyledBrandViewInflaterProvider;
    private Provider classicStyledBrandViewInflaterProvider;
    private Provider<BrandInflaterFactory> brandInflaterFactoryProvider;
    private Provider<WidgetStyledBrandViewInflater> provideWidgetStyledBrandViewInflaterProvider;
    private Provider<Translation> provideTranslationProvider;
    private Provider<PaymentMethodWidgetBinder> paymentMethodWidgetBinderProvider;
    private Provider<PaymentMethodPresenter> paymentMethodPresenterProvider;
    /**
     * Sets the edit-mode and plain presenter providers on a PaymentMethodPresenterFactory; it is
     * handed to the factory provider below rather than run during initialize.
     */
    private MembersInjector<PaymentMethodPresenterFactory> paymentMethodPresenterFactoryMembersInjector;
    private Provider<PaymentService> providePaymentServiceProvider;
    private Provider<PaymentEventBus> providePaymentEventBusProvider;
    private Provider<PaymentMethodPresenceNotifier> providePaymentMethodPresenceNotifierProvider;
    private MembersInjector<PaymentMethodWidget> paymentMethodWidgetMembersInjector;
    private Provider editModePaymentMethodPresenterProvider;
    private Provider<PaymentMethodPresenterFactory> paymentMethodPresenterFactoryProvider;
    private Provider<BasePresenter<PaymentMethodPresenter.PaymentMethodView>> providePaymentMethodViewBinderProvider;

    /**
     * Private, so instances come only from Builder.build, which has already checked that the
     * module is set.
     */
    private DaggerWidgetComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each create call stores the provider fields it receives, so a provider must
     * be assigned before any later line passes it. Passing a field that is still null would not
     * fail here but only on the first get.
     */
    private void initialize(final Builder builder) {

        // These module-backed providers call the matching WidgetModule method on every get and
        // reject a null result.
        this.provideContextProvider = WidgetModule_ProvideContextFactory.create(builder.widgetModule);

        this.providePicassoProvider = WidgetModule_ProvidePicassoFactory.create(builder.widgetModule);

        this.provideBrandingColorProvider = WidgetModule_ProvideBrandingColorProviderFactory.create(builder.widgetModule);

        this.provideRestEnvironmentProvider = WidgetModule_ProvideRestEnvironmentFactory.create(builder.widgetModule);

        // Shared by the flat and classic inflater providers below, so it must be assigned before
        // both of them.
        this.staticContentUrlProvider = StaticContentUrlProvider_Factory.create(provideRestEnvironmentProvider);

        this.flatStyledBrandViewInflaterProvider = FlatStyledBrandViewInflater_Factory.create(providePicassoProvider, provideBrandingColorProvider, staticContentUrlProvider);

        this.classicStyledBrandViewInflaterProvider = ClassicStyledBrandViewInflater_Factory.create(providePicassoProvider, staticContentUrlProvider);

        // The context and both inflater providers go into the brand inflater factory, which the
        // module then turns into the widget's styled brand inflater on the next step.
        this.brandInflaterFactoryProvider = BrandInflaterFactory_Factory.create(provideContextProvider, flatStyledBrandViewInflaterProvider, classicStyledBrandViewInflaterProvider);

        this.provideWidgetStyledBrandViewInflaterProvider = WidgetModule_ProvideWidgetStyledBrandViewInflaterFactory.create(builder.widgetModule, brandInflaterFactoryProvider);

        this.provideTranslationProvider = WidgetModule_ProvideTranslationFactory.create(builder.widgetModule);

        // The presence notifier must exist before the widget binder provider that takes it two
        // lines down.
        this.providePaymentMethodPresenceNotifierProvider = WidgetModule_ProvidePaymentMethodPresenceNotifierFactory.create(builder.widgetModule);

        this.paymentMethodWidgetBinderProvider = PaymentMethodWidgetBinder_Factory.create(providePicassoProvider, provideTranslationProvider, providePaymentMethodPresenceNotifierProvider);

        // noOp means edit-mode presenters are built without any field injection of their own.
        this.editModePaymentMethodPresenterProvider = EditModePaymentMethodPresenter_Factory.create(MembersInjectors.noOp());

        this.providePaymentServiceProvider = WidgetModule_ProvidePaymentServiceFactory.create(builder.widgetModule);

        this.providePaymentEventBusProvider = WidgetModule_ProvidePaymentEventBusFactory.create(builder.widgetModule);

        // Presenters get the payment service and event bus through this factory only, since their
        // members injector is noOp.
        this.paymentMethodPresenterProvider = PaymentMethodPresenter_Factory.create(MembersInjectors.<PaymentMethodPresenter>noOp(), providePaymentServiceProvider, providePaymentEventBusProvider);

        // Both presenter providers are given to PaymentMethodPresenterFactory as members, not as
        // constructor arguments, so the factory provider below needs this injector.
        this.paymentMethodPresenterFactoryMembersInjector = PaymentMethodPresenterFactory_MembersInjector.create(editModePaymentMethodPresenterProvider, paymentMethodPresenterProvider);

        this.paymentMethodPresenterFactoryProvider = PaymentMethodPresenterFactory_Factory.create(paymentMethodPresenterFactoryMembersInjector);

        // The module turns the presenter factory into the view binder that the widget receives.
        this.providePaymentMethodViewBinderProvider = WidgetModule_ProvidePaymentMethodViewBinderFactory.create(builder.widgetModule, paymentMethodPresenterFactoryProvider);

        // Assigned last because it needs the three end providers: styled brand inflater, widget
        // binder and view binder.
        this.paymentMethodWidgetMembersInjector = PaymentMethodWidget_MembersInjector.create(provideWidgetStyledBrandViewInflaterProvider, paymentMethodWidgetBinderProvider, providePaymentMethodViewBinderProvider);
    }

    @Override
    public void inject(PaymentMethodWidget widget) {
        // Delegates entirely to the members injector built in initialize, so nothing is checked or
        // cached here.
        paymentMethodWidgetMembersInjector.injectMembers(widget);
    }

    /**
     * Collects the single required module; the setter may be called more than once, and the last
     * non-null value is the one used.
     */
    public static final class Builder {
        private WidgetModule widgetModule;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the module class when widgetModule was never called;
         * a null module cannot reach this point because the setter rejects it.
         */
        public WidgetComponent build() {
            if (widgetModule == null) {
                throw new IllegalStateException(WidgetModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerWidgetComponent(this);
        }

        public Builder widgetModule(WidgetModule widgetModule) {
            // Preconditions.checkNotNull throws NullPointerException for a null module, so the
            // error appears at the setter call rather than in build.
            this.widgetModule = Preconditions.checkNotNull(widgetModule);
            return this;
        }
    }
}
