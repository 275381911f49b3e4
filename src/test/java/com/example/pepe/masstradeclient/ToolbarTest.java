/*
 * Checks the toolbar on signed-in screens under Robolectric. Each test signs in through
 * TestSupport, which starts the server and resets its state, and then opens a screen. It then
 * works the toolbar menu, a scan result or the no-internet dialog. Results are read from
 * Robolectric's queue of started activities and its latest toast, so each check pops the start it
 * expects from the screen's shadow.
 */
package com.example.pepe.masstradeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Color;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.example.pepe.masstradeclient.activity.AboutActivity;
import com.example.pepe.masstradeclient.activity.CartActivity;
import com.example.pepe.masstradeclient.activity.ProductListActivity;
import com.example.pepe.masstradeclient.activity.ShippingActivity;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import models.cart.CartModel;

/** The toolbar's cart badge and button, search, barcode scan, and the no-internet dialog. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {

    /**
     * Pops the next start recorded for this activity and gives its class name; it throws
     * NullPointerException when nothing was started, so call it only where a start is required.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** A signed-in screen that shows the toolbar's buttons, and its toolbar menu. */
    private static Menu toolbarMenu(ShippingActivity screen) {
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        // The toolbar's items may be missing right after setup; waitFor runs the main looper until
        // the cart item exists, and fails after 10 seconds.
        TestSupport.waitFor(() -> menu.findItem(R.id.action_cart) != null);
        return menu;
    }

    @Test
    public void cartButtonSaysEmptyOrOpensTheCart() {
        ShippingActivity screen = TestSupport.signedInScreen(ShippingActivity.class, TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        // The cart item uses an action view, so the clicks go to that view rather than through the
        // menu.
        View cartButton = toolbarMenu(screen).findItem(R.id.action_cart).getActionView();
        cartButton.performClick();
        // Right after sign-in this user's cart is empty, so the click only shows a toast and
        // starts no screen.
        assertEquals(screen.getString(R.string.cart_is_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // await waits for the server's answer to the cart update, so the cart has an item before
        // the second click.
        TestSupport.await(screen, CartModel.class, callback -> MassTradeHub.remoteUpdateCart(101, true, callback));
        cartButton.performClick();
        assertEquals(CartActivity.class.getName(), started(screen));
    }

    @Test
    public void searchOpensTheListAndAScanSearchesItsEan() {
        ShippingActivity screen = TestSupport.signedInScreen(ShippingActivity.class, TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        Menu menu = toolbarMenu(screen);
        // the bar's title and icons are light on the dark bar
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // ORing in 0xFF000000 forces full alpha, so only the RGB part is compared: 0x00FFFFFF
        // becomes 0xFFFFFFFF, which equals Color.WHITE.
        assertEquals(Color.WHITE, ((DrawerArrowDrawable) toolbar.getNavigationIcon()).getColor() | 0xFF000000);
        // Runs the menu item as if it were tapped; the flag argument 0 asks for nothing extra.
        menu.performIdentifierAction(R.id.action_search, 0);
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), search.getComponent().getClassName());
        // The extra asks the product list to open with its search field expanded.
        assertTrue(search.getBooleanExtra("autoExpandSearch", false));

        menu.performIdentifierAction(R.id.action_barcode, 0);
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // A non-null resolve means an activity in the manifest handles the scan action, so the
        // intent has somewhere to go.
        assertNotNull(screen.getPackageManager().resolveActivity(scan, 0)); // the scanner is declared
        // The scan result arrives under the integrator's request code, as a finished scan would
        // return it; the scanned code must be forwarded as the searchEAN extra of the next start.
        screen.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "5901234123457"));
        assertEquals("5901234123457", shadowOf(screen).getNextStartedActivity().getStringExtra("searchEAN"));
        // A cancelled scan with no data must only show the failure toast.
        screen.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals(screen.getString(R.string.camera_scanner_scan_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkTheDialogRetriesClosesOrOpensSettings() {
        TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the app sees no connection, so each new screen shows the
        // no-internet dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Clears the starts left by sign-in, so the checks below see only what the dialog buttons
        // start.
        TestSupport.clearStartedActivities();
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        // Builds a fresh screen for each button, because the positive and negative buttons finish
        // the screen they belong to.
        for (int button : buttons) {
            AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
            TestSupport.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("noInternetDialog") != null);
            DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("noInternetDialog");
            ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
            // The neutral button leaves the screen open, so for it the wait passes at once.
            TestSupport.waitFor(() -> button == AlertDialog.BUTTON_NEUTRAL || screen.isFinishing());
            assertTrue(button == AlertDialog.BUTTON_NEUTRAL || screen.isFinishing());
            if (button == AlertDialog.BUTTON_POSITIVE) {
                // Retry starts the same screen again.
                assertEquals(AboutActivity.class.getName(), started(screen));
            } else if (button == AlertDialog.BUTTON_NEUTRAL) {
                // The neutral button opens the Wi-Fi settings; the negative one only finishes the
                // screen.
                assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
            }
        }
    }
}
