/*
 * Tests ResponseCallback's success and failure paths on a signed-in MainActivity. Recorder
 * captures what reaches the UI callbacks and, at that moment, takes a snapshot of the hub's cart.
 * send runs a request and polls until Recorder holds either a model or a failure message. The last
 * test checks that the launcher sends a stored token that the server refuses to the mail sign-in
 * screen.
 */
package com.example.pepe.masstradeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.pepe.masstradeclient.activity.MailLoginActivity;
import com.example.pepe.masstradeclient.activity.MainActivity;
import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.ResponseCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import models.BaseResponseModel;
import models.LoginResult;
import models.cart.CartModel;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** The core: ResponseCallback's success and failure paths on a real screen, the launcher's token rule. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    /** Records what reaches the screen; notes whether the cart was registered before onSuccessUI. */
    private static class Recorder extends ResponseCallback {
        /**
         * Set by onSuccessUI; stays null on failure.
         */
        BaseResponseModel model;
        /**
         * Message from onFailureUI; null on success, so done covers both outcomes.
         */
        String failure;
        /**
         * True when the hub's cart is the very object passed to onSuccessUI, which means the hub
         * stored it before the UI callback ran.
         */
        boolean registeredFirst;
        /**
         * True when the hub's cart at failure time carries an error message, which would mean the
         * refused answer replaced it.
         */
        boolean failedCartRegistered;

        Recorder(_BaseNetworkActivity activity, Class<? extends BaseResponseModel> modelClass) {
            super(activity, modelClass);
        }

        @Override
        public void onSuccessUI(Call call, Response response, BaseResponseModel m, _BaseNetworkActivity a) throws IOException {
            model = m;
            registeredFirst = MassTradeHub.getCartModel() == m;
        }

        @Override
        public void onFailureUI(Call call, Response response, IOException e, String message, _BaseNetworkActivity a) {
            failure = message;
            CartModel cart = MassTradeHub.getCartModel();
            // Each link in the chain is null-checked, so a cart without context or messages counts
            // as not registered.
            failedCartRegistered = cart.getData().getContext() != null && cart.getData().getContext().getMessages() != null
                    && cart.getData().getContext().hasErrorMessage();
        }

        /**
         * Either callback ends the wait; if neither runs, send keeps polling in waitFor.
         */
        boolean done() {
            return model != null || failure != null;
        }
    }



    /**
     * Runs the request and polls until one callback has fired, then returns the recorder for
     * assertions.
     */
    private static Recorder send(Recorder recorder, Runnable request) {
        request.run();
        TestSupport.waitFor(recorder::done);
        return recorder;
    }

    @Test
    public void cartAnswerIsRegisteredBeforeTheScreenAndEndsNetworking() {
        MainActivity main = TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        // Networking is started by hand so the test can check that the callback ends it, leaving
        // the progress bar INVISIBLE.
        main.onStartNetworking();
        Recorder r = new Recorder(main, CartModel.class);
        send(r, () -> MassTradeHub.remoteUpdateCart(101, true, r));
        assertNull(r.failure);
        assertTrue(r.registeredFirst);
        assertNotNull(((CartModel) r.model).getCartItemByPid(101));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.mainProgressBar).getVisibility());
    }

    @Test
    public void refusedCartChangeIsAFailureWithTheMessageAndKeepsTheCart() {
        MainActivity main = TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        main.onStartNetworking();
        // product 105 is out of stock: the hub answers with the cart and a message coded 409
        Recorder r = new Recorder(main, CartModel.class);
        // The answer still carries a cart, yet the callback takes the failure path and passes on
        // the server's message.
        send(r, () -> MassTradeHub.remoteUpdateCart(105, true, r));
        assertNull(r.model);
        assertTrue(r.failure, r.failure.startsWith("Brak wystarczającej ilości produktu"));
        // The hub's cart has no error message, so the refused cart was not stored.
        assertFalse(r.failedCartRegistered);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.mainProgressBar).getVisibility());
    }

    @Test
    public void unparseableBodyAndNoConnectionReachABlankModelsOnFailedResponse() {
        MainActivity main = TestSupport.signIn(TestSupport.B2B_USER, TestSupport.B2B_PASSWORD);
        // LoginResult.onFailedResponse forgets the token, so its loss shows the failure reached the model
        Recorder png = new Recorder(main, LoginResult.class);
        // An image URL returns a body that cannot parse as LoginResult. The token becomes empty,
        // which shows the failure reached the model.
        send(png, () -> MassTradeHub.getClient().newCall(new Request.Builder().url("http://127.0.0.1:8088/img/logo.png").build()).enqueue(png));
        assertNull(png.model);
        assertEquals("", MassTradeHub.getToken(main));

        // A token is stored again so the second failure has something to clear.
        main.getSharedPreferences("MassTradePrefs", Context.MODE_PRIVATE).edit().putString("accessTokenKey", "x").commit();
        Recorder refused = new Recorder(main, LoginResult.class);
        // Port 1 refuses the connection, so this takes the no-connection path.
        send(refused, () -> MassTradeHub.getClient().newCall(new Request.Builder().url("http://127.0.0.1:1/").build()).enqueue(refused));
        assertNull(refused.model);
        assertEquals("", MassTradeHub.getToken(main));
    }

    @Test
    public void launcherWithARefusedTokenOpensSignIn() {
        // The server is started but no one signs in; the stored token is the only session state.
        TestSupport.startServer();
        RuntimeEnvironment.getApplication().getSharedPreferences("MassTradePrefs", Context.MODE_PRIVATE)
                .edit().putString("accessTokenKey", "wygasly").commit();
        // runLauncher returns the intent the launcher started, and a refused token must lead to
        // MailLoginActivity.
        Intent next = TestSupport.runLauncher();
        assertEquals(MailLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
