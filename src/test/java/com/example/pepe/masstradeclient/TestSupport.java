package com.example.pepe.masstradeclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.pepe.masstradeclient.activity.MailLoginActivity;
import com.example.pepe.masstradeclient.activity.MainActivity;
import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.ResponseCallback;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import models.BaseResponseModel;
import models.cart.CartModel;
import okhttp3.Call;
import okhttp3.Response;
import storeserver.StoreServer;

/**
 * Test support: the server stand-in, waiting for the app's network answers, and starting the app
 * the way a user does (the launcher loads the handshake; sign-in stores a token; the cart loads).
 */
public final class TestSupport {
    public static final String B2B_USER = "firma@example.com", B2B_PASSWORD = "firma123";
    public static final String RETAIL_USER = "klient@example.com", RETAIL_PASSWORD = "klient123";
    public static final String SELLER_USER = "handlowiec@example.com", SELLER_PASSWORD = "handel123";

    private TestSupport() {
    }

    /** Starts the stand-in once and puts its state back to the data file; forgets the app's cart. */
    public static void startServer() {
        // Robolectric creates none of the manifest's content providers; Picasso.get() needs its own
        Robolectric.setupContentProvider(PicassoProvider.class, "com.example.pepe.masstradeclient.com.squareup.picasso");
        StoreServer.start();
        StoreServer.reset();
        MassTradeHub.setCartModel(null);
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /**
     * Waits until the app has no request in flight, then runs what their answers posted: a request
     * sent before this call has reached the screen when it returns.
     */
    public static void waitForNetwork() {
        waitFor(() -> MassTradeHub.getClient().dispatcher().runningCallsCount() + MassTradeHub.getClient().dispatcher().queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in, then opens the screen with no earlier screen starts pending. */
    public static <T extends Activity> T signedInScreen(Class<T> screen, String user, String password) {
        signIn(user, password);
        clearStartedActivities();
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Measures and lays out a view in a 1080x1920 pixel window. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The text of the TextView with this id inside the view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id on the screen. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Runs the launcher until it opens its next screen, and returns that screen's intent. */
    public static Intent runLauncher() {
        return shadowOf(launch()).getNextStartedActivity();
    }

    /** Runs the launcher until its start has ended: it opened its next screen and finished. */
    public static MainActivity launch() {
        clearStartedActivities();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(main::isFinishing);
        return main;
    }

    /**
     * Starts the server, runs the launcher (which loads the handshake and opens sign-in), signs in
     * on the sign-in screen and runs the launcher again; returns that finished launcher, whose next
     * screen is the product list.
     */
    public static MainActivity signIn(String user, String password) {
        startServer();
        MailLoginActivity login = Robolectric.buildActivity(MailLoginActivity.class, runLauncher()).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        clearStartedActivities();
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
        assertFalse(MassTradeHub.getToken(login).isEmpty());
        return launch();
    }

    /** Empties Robolectric's queue of started activities, which all activities share. */
    public static void clearStartedActivities() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Sends one request through the app's hub with a callback, and waits for its answer. */
    public static BaseResponseModel await(_BaseNetworkActivity activity, Class<? extends BaseResponseModel> model,
                                          java.util.function.Consumer<ResponseCallback> send) {
        final BaseResponseModel[] result = {null};
        final String[] failure = {null};
        send.accept(new ResponseCallback(activity, model) {
            @Override
            public void onSuccessUI(Call call, Response response, BaseResponseModel m, _BaseNetworkActivity a) throws IOException {
                result[0] = m;
            }

            @Override
            public void onFailureUI(Call call, Response response, IOException e, String message, _BaseNetworkActivity a) {
                failure[0] = String.valueOf(message);
            }
        });
        waitFor(() -> result[0] != null || failure[0] != null);
        if (failure[0] != null) {
            fail(failure[0]);
        }
        return result[0];
    }

    /** Loads the signed-in user's cart into MassTradeHub, as the screens do. */
    public static CartModel loadCart(_BaseNetworkActivity activity) {
        await(activity, CartModel.class, MassTradeHub::remoteLoadCart);
        return MassTradeHub.getCartModel();
    }
}
