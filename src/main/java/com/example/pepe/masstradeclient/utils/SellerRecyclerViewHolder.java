/*
 * Shows one seller account in a row, and on a tap chains two requests: the context switch through
 * MassTradeHub, then a cart reload, which starts only after the switch succeeds. Only when the
 * cart also loads does it open ProductListActivity and finish the current screen. A failure at
 * either step shows the error message as a toast and leaves the screen as it is.
 */
package com.example.pepe.masstradeclient.utils;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.activity.ProductListActivity;
import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;

import java.io.IOException;

import models.BaseResponseModel;
import models.SellerAccountModel;
import models.SellerSwitchResult;
import models.cart.CartModel;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One customer account on the seller's list. A tap switches the seller into that account's
 * context, reloads the cart (drawer and prices follow it) and opens the product list.
 */
public class SellerRecyclerViewHolder extends RecyclerView.ViewHolder {
    private final _BaseNetworkActivity activity;
    private final TextView name, symkar, nip, address, email;
    /**
     * bind sets this and switchContext reads it when the row is tapped, so the tap acts on the
     * account the recycled row currently shows.
     */
    private SellerAccountModel account;

    public SellerRecyclerViewHolder(View itemView, _BaseNetworkActivity activity) {
        super(itemView);
        this.activity = activity;
        name = itemView.findViewById(R.id.sellerName);
        symkar = itemView.findViewById(R.id.sellerSymkar);
        nip = itemView.findViewById(R.id.sellerNip);
        address = itemView.findViewById(R.id.sellerAddress);
        email = itemView.findViewById(R.id.sellerEmail);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchContext();
            }
        });
    }

    public void bind(SellerAccountModel account) {
        this.account = account;
        name.setText(account.getName());
        // The two string resources are format strings that take the symkar and the NIP as their
        // argument.
        symkar.setText(activity.getString(R.string.b2b_ph_symkar, account.getSymkar()));
        nip.setText(activity.getString(R.string.b2b_ph_nip, account.getNIP()));
        address.setText(account.getAdressAsString());
        email.setText(account.getEmail());
    }

    private void switchContext() {
        // The cart is loaded inside the switch's success callback, so it is fetched only after the
        // new account's context is in place.
        MassTradeHub.remoteSwitchHandlowiecContext(account.getUserID(), new ResponseCallback(activity, SellerSwitchResult.class) {
            @Override
            public void onSuccessUI(Call call, Response response, BaseResponseModel model, _BaseNetworkActivity ctx) throws IOException {
                MassTradeHub.remoteLoadCart(new ResponseCallback(activity, CartModel.class) {
                    @Override
                    public void onSuccessUI(Call call, Response response, BaseResponseModel model, _BaseNetworkActivity ctx) throws IOException {
                        Intent intent = new Intent(activity, ProductListActivity.class);
                        // CLEAR_TOP removes any activities above an existing ProductListActivity,
                        // and finish() removes this screen, so Back does not return to the seller
                        // list.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }

                    @Override
                    public void onFailureUI(Call call, Response response, IOException e, String message, _BaseNetworkActivity ctx) {
                        ToastWrapper.error(activity, message);
                    }
                });
            }

            @Override
            public void onFailureUI(Call call, Response response, IOException e, String message, _BaseNetworkActivity ctx) {
                // A failed switch stops here, so the cart is not reloaded and the screen stays
                // open.
                ToastWrapper.error(activity, message);
            }
        });
    }
}
