/*
 * Shows customer addresses as selectable cards. Tapping an unselected card marks it, then asks the
 * hub to make that address the cart's transport address. When the reply comes, success or failure,
 * every card is redrawn. Tapping a card that is already selected only clears its flag on screen
 * and sends nothing.
 */
package com.example.pepe.masstradeclient.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;
import com.example.pepe.masstradeclient.utils.AddressRecyclerViewHolder;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.ResponseCallback;
import com.example.pepe.masstradeclient.utils.ToastWrapper;

import java.io.IOException;
import java.util.ArrayList;

import models.BaseResponseModel;
import models.CustomerAddress;
import models.cart.CartModel;

import okhttp3.Call;
import okhttp3.Response;

public class AddressCardAdapter extends RecyclerView.Adapter<AddressRecyclerViewHolder> {
    /**
     * The list is kept by reference, not copied, so changes the owner makes appear after the next
     * notify.
     */
    private ArrayList<CustomerAddress> mDataset;
    Context context;
    /**
     * The network activity that the address request's callback runs against.
     */
    private _BaseNetworkActivity activity;

    public AddressCardAdapter(ArrayList<CustomerAddress> addressCardModels, Context context,_BaseNetworkActivity activity) {
        this.context=context;
        this.mDataset=addressCardModels;
        this.activity=activity;
    }

    @Override
    public AddressRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.address_option_card, viewGroup, false);
        return new AddressRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressRecyclerViewHolder holder, int i) {
        holder.bind(mDataset.get(i));
        // bind has just set the flag from the cart's address, so a recycled holder keeps none from
        // its earlier binding.
        holder.setSelected(holder.isSelected());
        // The listener is set again on each bind, so it always works on the holder and address of
        // the current binding.
        holder.getCardView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Deselecting is only local: the cart's address on the server stays as it was.
                if (holder.isSelected()){
                    holder.setSelected(false);
                } else {
                    holder.setSelected(true);
                    // The reply is parsed as a CartModel.
                    ResponseCallback callback = new ResponseCallback(activity, CartModel.class) {
                        @Override
                        public void onSuccessUI(Call call, Response response, BaseResponseModel responseModel, _BaseNetworkActivity activity) throws IOException {
                            // Every card is bound again so that each one shows its selection for
                            // the updated cart.
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFailureUI(Call call, Response response, IOException e, String msg, _BaseNetworkActivity activity) {
                            // the cart keeps its address: the user is told, and the cards show it again
                            ToastWrapper.error(activity, msg);
                            notifyDataSetChanged();
                        }
                    };
                    // getAddress returns the address most recently bound to this holder, read when
                    // the card is tapped.
                    MassTradeHub.remoteCartSetTransportAddress(holder.getAddress(),callback);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        // An empty list gives zero cards.
        return mDataset.size();
    }

}
