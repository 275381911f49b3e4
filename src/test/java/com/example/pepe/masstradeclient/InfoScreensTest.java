/*
 * Checks the About, Contact and Shipping screens after a launcher run against StoreServer. WebView
 * content is read through the Robolectric shadow's record of the last loadDataWithBaseURL call.
 * The contact test also shows that the supervisor block appears once a signed-in cart has been
 * loaded.
 */
package com.example.pepe.masstradeclient;

import static com.example.pepe.masstradeclient.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.example.pepe.masstradeclient.activity.AboutActivity;
import com.example.pepe.masstradeclient.activity.ContactActivity;
import com.example.pepe.masstradeclient.activity.ShippingActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import storeserver.StoreServer;

/** About, Contact and Shipping. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * Returns the HTML last passed to loadDataWithBaseURL on that WebView; if the screen never
     * made that call, the shadow has no record to read.
     */
    private static String page(android.app.Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aboutShowsBuildInfo() {
        TestSupport.startServer();
        TestSupport.runLauncher();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The label joins the application id with the hosts and the account id this build uses,
        // one per line.
        assertEquals(BuildConfig.APPLICATION_ID + "\nhostMt: http://127.0.0.1:8088\nhostHub: http://127.0.0.1:8088\naccountId: 42",
                text(about, R.id.about_ApplicationId));
        assertTrue(text(about, R.id.about_VersionNameId).contains(BuildConfig.VERSION_NAME));
        // a release build does not crash on a tap on its build label
        about.findViewById(R.id.textViewBuildLabel).performClick();
    }

    @Test
    public void aboutAndContactOpenWhenTheStoreHasNoLogo() {
        TestSupport.startServer();
        // With the logo setting null, both screens must still finish setup.
        StoreServer.setSetting("logo", null);
        TestSupport.runLauncher();
        Robolectric.buildActivity(AboutActivity.class).setup();
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertTrue(page(contact, R.id.contactWebView).contains("ul. Prosta 1"));
    }

    @Test
    public void contactShowsPageAndSupervisorWhenCartHasOne() {
        TestSupport.startServer();
        TestSupport.runLauncher();
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertTrue(page(contact, R.id.contactWebView).contains("ul. Prosta 1"));
        // Before sign-in there is no supervisor in the cart, so the block is GONE.
        assertEquals(View.GONE, contact.findViewById(R.id.daneAdresoweHandlowiecData).getVisibility());

        TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        // The cart is loaded after sign-in, so the supervisor data is in the hub before a new
        // screen is built.
        TestSupport.loadCart(contact);
        // A fresh screen is built after the load, and only that one is checked.
        contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertEquals(View.VISIBLE, contact.findViewById(R.id.daneAdresoweHandlowiecData).getVisibility());
        assertEquals("Anna Nowak\n+48 600 100 300\nhandlowiec@example.com", text(contact, R.id.daneAdresoweHandlowiecData));
    }

    @Test
    public void shippingShowsPageDostawa() {
        TestSupport.startServer();
        TestSupport.runLauncher();
        ShippingActivity shipping = Robolectric.buildActivity(ShippingActivity.class).setup().get();
        assertTrue(page(shipping, R.id.pageWebView).contains("Wysyłamy kurierem"));
    }
}
