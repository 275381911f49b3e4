/*
 * Checks that the SDK's three object graphs can be built and hand out their objects. CoreComponent
 * is built from five modules, and its singletons and environment are checked. It then feeds
 * SdkComponent, which must pass the same objects on and fill every injected field of
 * LoginActivity. DaggerWidgetComponent, built from a WidgetModule around a widget, fills that
 * widget's inflater, binder and presenter.
 */
package com.payu.android.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.payu.android.sdk.internal.widget.brand.FlatStyledBrandViewInflater;
import com.payu.android.sdk.internal.widget.inject.DaggerWidgetComponent;
import com.payu.android.sdk.internal.widget.inject.WidgetModule;
import com.payu.android.sdk.internal.widget.presenter.PaymentMethodPresenter;
import com.payu.android.sdk.payment.ui.LoginActivity;
import com.payu.android.sdk.payment.widget.PaymentMethodWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's three object graphs: AppComponent, DaggerSdkComponent and DaggerWidgetComponent. */
@RunWith(RobolectricTestRunner.class)
public class SdkGraphsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appAndSdkComponentsHandOutTheirObjectsAndInjectLoginActivity() {
        // Each module is assigned to the builder's fields directly, one per module, before build.
        AppComponent.Builder app = AppComponent.builder();
        app.appModule = new AppModule(context);
        app.commonModule = new CommonModule();
        app.keystoreModule = new KeystoreModule();
        app.configurationModule = new ConfigurationModule();
        app.environmentModule = new EnvironmentModule();
        CoreComponent core = app.build();
        assertSame(context, core.context());
        assertNotNull(core.preferencesStore());
        assertNotNull(core.secureStore());
        // Calling twice and getting the same object shows the event bus and Picasso are single
        // instances within the component.
        assertSame(core.eventBus(), core.eventBus());
        assertSame(core.picasso(), core.picasso());
        // The environment modules give the environment named PRODUCTION.
        assertEquals("PRODUCTION", core.restEnvironment().getName());

        DaggerSdkComponent.Builder sdk = DaggerSdkComponent.builder();
        sdk.sdkModule = new SdkModule();
        // The SDK graph takes the core component, and the next check shows the same Picasso
        // instance comes through it.
        sdk.coreComponent = core;
        SdkComponent component = sdk.build();
        assertSame(core.picasso(), component.picasso());
        assertEquals("PRODUCTION", component.restEnvironment().getName());

        // Constructed directly instead of through Robolectric, since only field injection is
        // checked.
        LoginActivity activity = new LoginActivity();
        component.inject(activity);
        for (Object field : new Object[] {activity.preferencesStore, activity.secureStore, activity.sdkEnvironment,
                activity.loginHelper, activity.commonService, activity.activityProvider, activity.paymentProcessor,
                activity.paymentCache, activity.tokenStore}) {
            assertNotNull(field);
        }
    }

    @Test
    public void widgetComponentFillsPaymentMethodWidget() {
        PaymentMethodWidget widget = new PaymentMethodWidget(context);
        // With the module's boolean set to true, the widget gets the flat-styled brand inflater.
        DaggerWidgetComponent.builder().widgetModule(new WidgetModule(widget, true)).build().inject(widget);
        assertTrue(widget.mBrandViewInflater instanceof FlatStyledBrandViewInflater);
        assertNotNull(widget.mPaymentMethodWidgetBinder);
        assertTrue(widget.mPresenter instanceof PaymentMethodPresenter);
    }
}
