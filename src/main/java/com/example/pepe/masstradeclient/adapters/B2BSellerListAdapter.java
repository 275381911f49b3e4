/*
 * Shows seller accounts as rows built from the seller_item layout. All per-row work is delegated
 * to SellerRecyclerViewHolder: it receives the activity when it is created, and bind fills it for
 * each seller.
 */
package com.example.pepe.masstradeclient.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;
import com.example.pepe.masstradeclient.utils.SellerRecyclerViewHolder;

import java.util.ArrayList;

import models.SellerAccountModel;

public class B2BSellerListAdapter extends RecyclerView.Adapter<SellerRecyclerViewHolder>  {

    /**
     * The list is kept by reference, so the owner's changes show after a notify.
     */
    private ArrayList<SellerAccountModel> items;

    public ArrayList<SellerAccountModel> getItems() {
        return items;
    }

    private final _BaseNetworkActivity parentActivity;

    public B2BSellerListAdapter(_BaseNetworkActivity parent,
                          ArrayList<SellerAccountModel> items) {
        this.items = items;
        parentActivity = parent;
    }

    @Override
    public SellerRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.seller_item, parent, false);
        // The activity is passed once, when the holder is created, not on every bind.
        return new SellerRecyclerViewHolder(view,parentActivity);
    }

    @Override
    public void onBindViewHolder(final SellerRecyclerViewHolder holder, int position) {

        final SellerAccountModel item = items.get(position);
        // A recycled holder is bound again with a different seller here.
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
