package com.example.pepe.masstradeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.example.pepe.masstradeclient.activity.AboutActivity;
import com.example.pepe.masstradeclient.activity.CartActivity;
import com.example.pepe.masstradeclient.activity.ProductListActivity;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import models.cart.CartModel;

/** Job 13: the toolbar's cart badge and button, search, barcode scan, and the no-internet dialog. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {

    private static AboutActivity signedInScreen() {
        TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        TestSupport.clearStartedActivities();
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void cartButtonSaysEmptyOrOpensTheCart() {
        AboutActivity screen = signedInScreen();
        shadowOf(screen).clickMenuItem(R.id.action_cart);
        assertEquals(screen.getString(R.string.cart_is_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        TestSupport.await(screen, CartModel.class, callback -> MassTradeHub.remoteUpdateCart(101, true, callback));
        shadowOf(screen).clickMenuItem(R.id.action_cart);
        assertEquals(CartActivity.class.getName(), started(screen));
    }

    @Test
    public void searchOpensTheListAndAScanSearchesItsEan() {
        AboutActivity screen = signedInScreen();
        shadowOf(screen).clickMenuItem(R.id.action_search);
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("autoExpandSearch", false));

        shadowOf(screen).clickMenuItem(R.id.action_barcode);
        assertEquals("com.google.zxing.client.android.SCAN", shadowOf(screen).getNextStartedActivity().getAction());
        screen.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "5901234123457"));
        assertEquals("5901234123457", shadowOf(screen).getNextStartedActivity().getStringExtra("searchEAN"));
        screen.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals(screen.getString(R.string.camera_scanner_scan_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkTheDialogRetriesClosesOrOpensSettings() {
        TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TestSupport.clearStartedActivities();
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        for (int button : buttons) {
            AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
            TestSupport.waitFor(() -> true);
            DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("noInternetDialog");
            ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
            TestSupport.waitFor(() -> true);
            assertTrue(button == AlertDialog.BUTTON_NEUTRAL || screen.isFinishing());
            if (button == AlertDialog.BUTTON_POSITIVE) {
                assertEquals(AboutActivity.class.getName(), started(screen));
            } else if (button == AlertDialog.BUTTON_NEUTRAL) {
                assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
            }
        }
    }
}
