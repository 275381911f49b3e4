/*
 * Last step of a retail order. onCreate sets up the toolbar without filling the drawer, lists the
 * cart's allowed addresses through AddressCardAdapter and colours the create button with the
 * success theme. A tap reads the cart's current default address id, disables the button and calls
 * MassTradeHub.createOrder with the comment. Success opens OrderDetailActivity for the new order
 * and closes this screen; failure shows the message and enables the button again.
 */
package com.example.pepe.masstradeclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.adapters.AddressCardAdapter;
import com.example.pepe.masstradeclient.utils.ColorManager;
import com.example.pepe.masstradeclient.utils.ColorManagerType;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.ResponseCallback;
import com.example.pepe.masstradeclient.utils.ToastWrapper;

import java.io.IOException;

import models.BaseResponseModel;
import models.OrderCreateResult;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Last step of a retail order: the cart's allowed addresses as cards (a tap sets the cart's
 * transport address), a comment and the create button. The order goes to the cart's address and
 * is then shown in OrderDetailActivity.
 */
public class OrderConfirmationActivity extends _BaseNetworkActivity {
    /**
     * Both networking hooks are empty. The disabled create button is the only busy sign on this
     * screen.
     */
    @Override public void onStartNetworking() {}
    @Override public void onEndNetworking() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirmation);
        MainActivity.setupToolbarAndDrawer(this, false);
        setToolbarTitle(getString(R.string.page_title_order_confirmation), getString(R.string.page_subtitle_order_confirmation));

        RecyclerView addressList = findViewById(R.id.addressRecyclerView);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        // The card list is built once, in onCreate, from the cart held by MassTradeHub, so that
        // cart must already be loaded when this screen opens.
        addressList.setAdapter(new AddressCardAdapter(MassTradeHub.getCartModel().getAllowedAddresses(), this, this));

        final EditText comment = findViewById(R.id.orderComment);
        final Button createOrderButton = findViewById(R.id.buttonConfirmOrder);
        ColorManager.applyScheme(createOrderButton, ColorManagerType.BUTTON_SUCCESS);
        createOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the hub refuses an order with no address chosen, and onFailureUI shows its message
                int addressId = MassTradeHub.getCartModel().getData().getContext().getDefault_address_id();
                // The button is disabled before the request, so a double tap cannot create two
                // orders. Only onFailureUI enables it again, since success leaves the screen.
                createOrderButton.setEnabled(false);
                MassTradeHub.createOrder(comment.getText().toString(), new ResponseCallback(OrderConfirmationActivity.this, OrderCreateResult.class) {
                    @Override
                    public void onSuccessUI(Call call, Response response, BaseResponseModel model, _BaseNetworkActivity activity) throws IOException {
                        Intent intent = new Intent(OrderConfirmationActivity.this, OrderDetailActivity.class);
                        // Passes the new order's id from OrderCreateResult, and is_new marks the
                        // order as one just created.
                        intent.putExtra("order", ((OrderCreateResult) model).getData().getId());
                        intent.putExtra("is_new", true);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailureUI(Call call, Response response, IOException exception, String message, _BaseNetworkActivity activity) {
                        ToastWrapper.error(OrderConfirmationActivity.this, message);
                        createOrderButton.setEnabled(true);
                    }
                }, addressId);
            }
        });
    }
}
