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
import models.cart.CartModel;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Debug screen. It has buttons to force a new login and to fetch the cart and write it to the log.
 */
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
                // Runs the failed-login handling on this activity first, then opens the mail login
                // screen.
                new LoginResult().onFailedResponse(DebugActivity.this);
                startActivity(new Intent(DebugActivity.this, MailLoginActivity.class));
            }
        });


        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });



        loadCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result appears only in the log under the HUB_CART tag. Nothing is shown on
                // screen.
                MassTradeHub.remoteLoadCart(new ResponseCallback(DebugActivity.this, CartModel.class) {
                    @Override
                    public void onSuccessUI(Call call, Response response, BaseResponseModel responseModel, _BaseNetworkActivity activity) throws IOException {
                        Log.d("HUB_CART", responseModel.toString());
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
     * Networking hooks do nothing here, so requests show no progress.
     */
    @Override
    public void onStartNetworking() {

    }

    @Override
    public void onEndNetworking() {

    }


    public void logout(){

    }
}
