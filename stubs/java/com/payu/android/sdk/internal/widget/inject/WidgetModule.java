// Stand-in for the PayU SDK class WidgetModule, written from its callers in the vendored files:
// provides what a PaymentMethodWidget's graph needs, for one widget of the flat or the classic style.
package com.payu.android.sdk.internal.widget.inject;

import android.content.Context;

import com.payu.android.sdk.internal.configuration.ConfigurationDataProviderHolder;
import com.payu.android.sdk.internal.configuration.EnvironmentClassPathScanner;
import com.payu.android.sdk.internal.configuration.RestEnvironmentResolver;
import com.payu.android.sdk.internal.rest.environment.RestEnvironment;
import com.payu.android.sdk.internal.translation.Translation;
import com.payu.android.sdk.internal.widget.brand.BrandInflaterFactory;
import com.payu.android.sdk.internal.widget.brand.WidgetStyledBrandViewInflater;
import com.payu.android.sdk.internal.widget.presenter.BasePresenter;
import com.payu.android.sdk.internal.widget.presenter.PaymentMethodPresenter;
import com.payu.android.sdk.internal.widget.presenter.PaymentMethodPresenterFactory;
import com.payu.android.sdk.payment.PaymentEventBus;
import com.payu.android.sdk.payment.PaymentService;
import com.payu.android.sdk.payment.configuration.BrandingColorProvider;
import com.payu.android.sdk.payment.event.PaymentMethodPresenceNotifier;
import com.payu.android.sdk.payment.widget.PaymentMethodWidget;
import com.squareup.picasso.Picasso;

public class WidgetModule {
    private final PaymentMethodWidget widget;
    private final boolean flatStyle;
    private Picasso picasso;

    public WidgetModule(PaymentMethodWidget widget, boolean flatStyle) {
        this.widget = widget;
        this.flatStyle = flatStyle;
    }

    Context provideContext() {
        return widget.getContext();
    }

    /** One Picasso per module, built on first use. */
    synchronized Picasso providePicasso() {
        if (picasso == null) {
            picasso = new Picasso.Builder(widget.getContext().getApplicationContext()).build();
        }
        return picasso;
    }

    BrandingColorProvider provideBrandingColorProvider() {
        return new BrandingColorProvider();
    }

    /** The environment named by the configuration, as AppComponent resolves it. */
    RestEnvironment provideRestEnvironment() {
        Context context = widget.getContext();
        return new RestEnvironmentResolver(new EnvironmentClassPathScanner(context.getApplicationInfo()))
                .get(ConfigurationDataProviderHolder.getInstance(context).getEnvironment());
    }

    WidgetStyledBrandViewInflater provideWidgetStyledBrandViewInflater(BrandInflaterFactory brandInflaterFactory) {
        return brandInflaterFactory.create(flatStyle);
    }

    Translation provideTranslation() {
        return new Translation();
    }

    PaymentMethodPresenceNotifier providePaymentMethodPresenceNotifier() {
        return new PaymentMethodPresenceNotifier();
    }

    PaymentService providePaymentService() {
        return new PaymentService();
    }

    PaymentEventBus providePaymentEventBus() {
        return new PaymentEventBus();
    }

    /** The edit-mode presenter while the widget is shown in a layout editor, else the real one. */
    BasePresenter<PaymentMethodPresenter.PaymentMethodView> providePaymentMethodViewBinder(PaymentMethodPresenterFactory factory) {
        return factory.create(widget.isInEditMode());
    }
}
