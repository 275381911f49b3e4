/*
 * Exercises app start-up under Robolectric, depending on whether a sign-in token is stored. With
 * no token, the launcher opens the sign-in screen, and the handshake it stored must point at the
 * local server. With a token from signing in, the launcher's next screen is the product list, and
 * the hub already holds the signed-in customer's cart. The first test also builds the sign-in
 * screen and prints its visible texts and hints.
 */
package com.example.pepe.masstradeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.pepe.masstradeclient.activity.MailLoginActivity;
import com.example.pepe.masstradeclient.activity.ProductListActivity;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;
import com.example.pepe.masstradeclient.utils.MassTradeHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher; also the README's start command, which prints the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutTokenOpensSignInAndShowsIt() {
        // Starts and resets the server and clears the hub's cart, so nothing from an earlier test
        // decides which screen the launcher opens.
        TestSupport.startServer();
        Intent next = TestSupport.runLauncher();
        assertEquals(MailLoginActivity.class.getName(), next.getComponent().getClassName());
        // the handshake is stored and survives the restart of the app's statics
        assertTrue(DatabaseRemoteMassTrade.getHandshakeData(RuntimeEnvironment.getApplication()).getSettings().getHubUrl().startsWith("http://127.0.0.1"));

        // Built with the launcher's own intent, as the system would start it.
        Activity first = Robolectric.buildActivity(MailLoginActivity.class, next).setup().get();
        StringBuilder screen = new StringBuilder("First screen: " + first.getTitle() + "\n");
        collectTexts(first.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    @Test
    public void withTokenLoadsCartAndOpensProductList() {
        // signIn runs the launcher a second time after storing a token, and returns that finished
        // launcher; its next started activity is where a signed-in start leads.
        Intent next = shadowOf(TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD)).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        // the loaded cart holds the signed-in customer
        assertEquals("Jan Kowalski", MassTradeHub.getCartModel().getUser().getVisibleName());
    }

    /**
     * Walks the view tree depth first, and a non-visible view cuts off its whole subtree. A
     * TextView with text adds an indented line. An empty one with a hint adds the hint in
     * brackets: an empty field hinted "Email" gives "  [Email]". Any ViewGroup is then descended
     * into, child by child in index order.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            out.append("  [").append(((TextView) view).getHint()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
