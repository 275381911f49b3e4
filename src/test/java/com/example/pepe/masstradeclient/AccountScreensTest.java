/*
 * Robolectric tests that drive the sign-in, registration, logout and debug screens against a local
 * StoreServer started through TestSupport. Each test starts the server and runs the launcher, or
 * signs in, and then builds a screen, types into its fields and clicks its buttons. Network
 * answers arrive asynchronously, so checks poll with TestSupport.waitFor and follow navigation by
 * reading the intents recorded by the activity's shadow. The token read by MassTradeHub.getToken
 * shows whether a session exists.
 */
package com.example.pepe.masstradeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.webkit.WebView;

import com.example.pepe.masstradeclient.activity.DebugActivity;
import com.example.pepe.masstradeclient.activity.MailLoginActivity;
import com.example.pepe.masstradeclient.activity.MainActivity;
import com.example.pepe.masstradeclient.activity.RegisterActivity;
import com.example.pepe.masstradeclient.activity.RegisterWebFormActivity;
import com.example.pepe.masstradeclient.utils.MassTradeHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import models.LoginResult;
import storeserver.StoreServer;

/** Sign-in, registration, logout and the debug screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * setup runs the full create, start and resume lifecycle, so the views exist and the screen's
     * start-up work has run before the test touches it.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Sets the text directly, with no key events; text watchers on the field still fire.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits until the screen is started; other starts (e.g. the launcher's) are skipped. */
    private static void waitForStart(Activity a, Class<?> screen) {
        // Each poll drains the queue of started intents, so an intent consumed here is gone for
        // any later getNextStartedActivity call.
        TestSupport.waitFor(() -> {
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(screen.getName())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void signInRefusedThenGood() {
        TestSupport.startServer();
        TestSupport.runLauncher();
        MailLoginActivity login = start(MailLoginActivity.class);
        type(login, R.id.login_username, TestSupport.B2B_USER);
        type(login, R.id.login_password, "zle-haslo");
        login.findViewById(R.id.btn_login).performClick();
        // The refusal comes back asynchronously as a toast, so the test waits for its text instead
        // of checking right after the click.
        TestSupport.waitFor(() -> "Błędny login lub hasło".equals(ShadowToast.getTextOfLatestToast()));
        // With no session the test expects an empty string, not null, and no screen opened.
        assertEquals("", MassTradeHub.getToken(login));
        assertNull(shadowOf(login).getNextStartedActivity());

        // The same screen is reused with only the password changed, showing that a refusal does
        // not block a later good attempt.
        type(login, R.id.login_password, TestSupport.B2B_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitForStart(login, MainActivity.class);
        // A good login leaves a non-empty stored token.
        assertNotEquals("", MassTradeHub.getToken(login));
    }

    @Test
    public void signInOffersWebFormInB2BAndNativeFormElse() {
        TestSupport.startServer();
        TestSupport.runLauncher();
        MailLoginActivity login = start(MailLoginActivity.class);
        login.findViewById(R.id.btn_open_register).performClick();
        // With the server's initial settings the register button opens the web form; the second
        // half turns b2b_mode off to get the native form.
        waitForStart(login, RegisterWebFormActivity.class);

        RegisterWebFormActivity web = start(RegisterWebFormActivity.class);
        // The web form loads the B2B register page with platform=mobilenative added as a query
        // parameter.
        assertEquals("https://sklep.storefront.example/screen/frontpage/register_b2b?platform=mobilenative",
                shadowOf((WebView) web.findViewById(R.id.webregisterview)).getLastLoadedUrl());
        assertNull(web.findViewById(R.id.nav_view)); // no drawer before sign-in

        // The launcher runs again after the setting changes, and a fresh sign-in screen is built,
        // so the new mode is in place before the button is clicked.
        StoreServer.setSetting("b2b_mode", "false");
        TestSupport.runLauncher();
        login = start(MailLoginActivity.class);
        login.findViewById(R.id.btn_open_register).performClick();
        waitForStart(login, RegisterActivity.class);
    }

    @Test
    public void registersNewCustomer() {
        TestSupport.startServer();
        TestSupport.runLauncher();
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.input_email, "nowy@example.com");
        type(register, R.id.input_password, "tajne123");
        type(register, R.id.input_repeat_password, "tajne123");
        // Ticking the terms box is required; the refusal test below shows a registration without
        // it is stopped.
        register.findViewById(R.id.terms_checkbox).performClick();
        register.findViewById(R.id.btn_register).performClick();
        waitForStart(register, MainActivity.class);
        // The success toast comes together with the move to the main screen.
        assertEquals("Rejestracja powiodła się", ShadowToast.getTextOfLatestToast());
        // the new account signs in
        TestSupport.await(register, LoginResult.class, cb -> MassTradeHub.remoteLogin("nowy@example.com", "tajne123", "", cb));
    }

    @Test
    public void registrationRefusesDifferentPasswordsAndUntickedTerms() {
        TestSupport.startServer();
        TestSupport.runLauncher();
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.input_email, "nowy@example.com");
        type(register, R.id.input_password, "tajne123");
        type(register, R.id.input_repeat_password, "inne123");
        // Both faults are present here; the unticked terms are reported first, so the password
        // mismatch shows only after the box is ticked.
        register.findViewById(R.id.btn_register).performClick();
        // These toasts are checked at once, without waiting, so the checks happen before any
        // answer could arrive.
        assertEquals("Proszę oznaczyć warunki użytkowania", ShadowToast.getTextOfLatestToast());

        register.findViewById(R.id.terms_checkbox).performClick();
        register.findViewById(R.id.btn_register).performClick();
        assertEquals(register.getString(R.string.register_niepoprawneDane), ShadowToast.getTextOfLatestToast());
        // Waits out any request the click may have sent, so the null check below cannot pass
        // merely because an answer is still pending.
        TestSupport.waitForNetwork();
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void logoutEndsSessionAtHubAndOpensSignIn() {
        TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        DebugActivity debug = start(DebugActivity.class);
        // Kept to show afterwards that the hub no longer takes this token.
        String token = MassTradeHub.getToken(debug);
        debug.findViewById(R.id.logout_button).performClick();
        waitForStart(debug, MailLoginActivity.class);
        // Logout empties the stored token as well as opening sign-in.
        assertEquals("", MassTradeHub.getToken(debug));

        // the hub refuses the old token: the launcher, given it back, opens sign-in
        debug.getSharedPreferences("MassTradePrefs", Context.MODE_PRIVATE).edit().putString("accessTokenKey", token).commit();
        // runLauncher returns the intent the launcher started; its class being the sign-in screen
        // shows the restored token did not give a session.
        assertEquals(MailLoginActivity.class.getName(), TestSupport.runLauncher().getComponent().getClassName());
    }

    @Test
    public void debugButtonsForceLoginAndLogCart() {
        TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        DebugActivity debug = start(DebugActivity.class);
        debug.findViewById(R.id.loadcart_button).performClick();
        // The cart answer is logged under the tag HUB_CART; the test waits for the first entry and
        // checks it holds the JSON with a data key.
        TestSupport.waitFor(() -> !ShadowLog.getLogsForTag("HUB_CART").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("HUB_CART").get(0).msg.contains("\"data\""));

        debug.findViewById(R.id.login_button).performClick();
        // The token is already empty right after the click, before navigation, so it is checked
        // before waiting for the sign-in screen.
        assertEquals("", MassTradeHub.getToken(debug));
        waitForStart(debug, MailLoginActivity.class);
    }
}
