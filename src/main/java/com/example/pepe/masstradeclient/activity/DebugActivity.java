/*
 * Runs a developer screen with three buttons for exercising the hub. The first runs LoginResult's
 * failed-response handling and then opens the mail login screen. The second logs out on a worker
 * thread and restarts at mail login. The third loads the cart and writes the reply to the log as
 * JSON.
 */
package com.example.pepe.masstradeclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.ResponseCallback;

import java.io.IOException;

import models.BaseResponseModel;
import models.LoginResult;
import models.LogoutResult;
import models.cart.CartModel;

import okhttp3.Call;
import okhttp3.Response;

public class DebugActivity extends _BaseNetworkActivity {

    private Handler mHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_debug);

        Button loginButton = (Button) findViewById(R.id.login_button);
        Button logoutButton = (Button) findViewById(R.id.logout_button);
        Button loadCart = (Button) findViewById(R.id.loadcart_button);



        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The failed-response handling runs before the login screen opens.
                new LoginResult().onFailedResponse(DebugActivity.this);
                startActivity(new Intent(DebugActivity.this, MailLoginActivity.class));
            }
        });


        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });



        loadCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Success logs the whole response model, serialized with the shared Gson instance
                // under tag HUB_CART; failure logs only the error message.
                MassTradeHub.remoteLoadCart(new ResponseCallback(DebugActivity.this, CartModel.class) {
                    @Override
                    public void onSuccessUI(Call call, Response response, BaseResponseModel responseModel, _BaseNetworkActivity activity) throws IOException {
                        Log.d("HUB_CART", MainActivity.getInstanceGSON().toJson(responseModel));
                    }

                    @Override
                    public void onFailureUI(Call call, Response response, IOException exception, String errorMessage, _BaseNetworkActivity activity) {
                        Log.d("HUB_CART", errorMessage);
                    }
                });
            }
        });





    }

    /**
     * No progress indicator here, so both networking hooks do nothing.
     */
    @Override
    public void onStartNetworking() {

    }

    @Override
    public void onEndNetworking() {

    }


    /**
     * The hub's logout is synchronous, so it runs on a worker thread. The token is forgotten even
     * when the hub refuses, then the mail login screen opens.
     */
    public void logout(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An IOException is only logged; the code after the try still runs.
                    new MassTradeHub().logout(DebugActivity.this);
                } catch (IOException e) {
                    Log.d("HUB_LOGOUT", e.toString());
                }
                // Work that touches the UI and starts activities is moved back to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new LogoutResult().onParsedResponse(DebugActivity.this);
                        Intent intent = new Intent(DebugActivity.this, MailLoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK empties the back stack, so the login
                        // screen is the only one left and Back cannot return to this screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
            }
        }).start();
    }
}
