/*
 * Lists the customer's addresses as cards. Tapping a card opens AddAddressActivity in edit mode
 * for that address's id. removeAt takes one address out of the list and animates its row away.
 */
package com.example.pepe.masstradeclient.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.activity.AddAddressActivity;
import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;
import com.example.pepe.masstradeclient.utils.AddressRecyclerViewHolder;

import java.util.ArrayList;

import models.CustomerAddress;

public class AddressListAdapter extends RecyclerView.Adapter<AddressRecyclerViewHolder> {
    private ArrayList<CustomerAddress> items;

    /**
     * Returns the adapter's own list, so a caller that changes it changes the rows.
     */
    public ArrayList<CustomerAddress> getItems() {
        return items;
    }

    private final _BaseNetworkActivity parentActivity;

    public AddressListAdapter(_BaseNetworkActivity parent,
                              ArrayList<CustomerAddress> items) {
        this.items = items;
        parentActivity = parent;
    }

    @Override
    public AddressRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.address_option_card, parent, false);
        return new AddressRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AddressRecyclerViewHolder holder, int position) {

        final CustomerAddress item = items.get(position);
        holder.bind(item);
        holder.getCardView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built with the application context but is started from the parent
                // activity.
                Intent intent = new Intent(parentActivity.getApplicationContext(), AddAddressActivity.class);
                // The id comes from the holder when the card is tapped, so it belongs to whatever
                // address is bound at that moment.
                intent.putExtra("addressId", holder.getAddress().getIdc_address_aid());
                intent.putExtra("mode", "edit");
                parentActivity.startActivity(intent);
            }
        });
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The position must be a valid index in items, or remove throws IndexOutOfBoundsException.
     */
    public void removeAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // Rows from the removed position onward are marked changed, so they are bound again with
        // their new positions.
        notifyItemRangeChanged(position, items.size());
    }
}
