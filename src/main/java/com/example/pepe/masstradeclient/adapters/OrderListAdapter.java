/*
 * Shows the user's orders as cards. Each bind fills the card from an OrderModel and its address,
 * and shows or hides the comment group depending on hasComment. The payment name is looked up in
 * the handshake data by the order's payment type. Tapping a card starts OrderDetailActivity with
 * the order's id. The ViewHolder looks up its views and applies colours once, when it is created.
 */
package com.example.pepe.masstradeclient.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.activity.OrderDetailActivity;
import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;
import com.example.pepe.masstradeclient.utils.ColorManager;
import com.example.pepe.masstradeclient.utils.ColorManagerType;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;

import java.util.ArrayList;

import models.OrderModel;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    private ArrayList<OrderModel> mDataset;
    /**
     * Used for the order's display id, for the handshake data, and to start the detail activity.
     */
    _BaseNetworkActivity context;

    public OrderListAdapter(ArrayList<OrderModel> orderCardModels, _BaseNetworkActivity context){
        this.context=context;
        this.mDataset=orderCardModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OrderListAdapter.ViewHolder holder, int i) {
        // Stored on the holder so the click listener reads the order bound when the card is
        // tapped.
        holder.order=mDataset.get(i);
        holder.order_id.setText(String.valueOf(holder.order.getOrderIdNice(context)));
        // String.valueOf turns a null object into the text "null".
        holder.order_date.setText(String.valueOf(holder.order.getDate_created()));
        holder.order_comment.setText(String.valueOf(holder.order.getComment()));

        // getAddress() is dereferenced for every address field, so each order in the list needs a
        // non-null address.
        holder.order_company_name.setText(String.valueOf(holder.order.getAddress().getCompany_name()));
        holder.order_company_vat.setText("NIP: "+holder.order.getAddress().getCompany_vat());
        // Joined with single spaces in the order postcode, city, street, number; for example,
        // "12-345 Town Long 7".
        holder.order_company_street.setText(
                holder.order.getAddress().getPostcode()
                +" "+
                holder.order.getAddress().getCity()
                +" "+
                holder.order.getAddress().getStreet()
                +" "+
                holder.order.getAddress().getStreet_number_a());

        // Visibility is set in both branches because a recycled holder may still carry the
        // previous order's setting.
        if (holder.order.hasComment()){
            holder.layoutComment.setVisibility(View.VISIBLE);
        } else {
            holder.layoutComment.setVisibility(View.GONE);
        }

        // Maps the order's payment type to a display name through the handshake data loaded for
        // this activity.
        holder.order_payment.setText(DatabaseRemoteMassTrade.getHandshakeData(context).getPaymentName(holder.order.getPayment_type()));
        holder.order_price.setText(holder.order.getPriceTotalWithTaxAndTransport() + " zł");
        // The view named order_transport is filled with the user's email.
        holder.order_transport.setText(holder.order.getUser_email());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the order's id under the "order" key.
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order", holder.order.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Holds the card's views and the order bound to it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        OrderModel order;
        TextView order_payment;
        TextView order_price;
        TextView order_date;
        TextView order_id;
        TextView order_transport;
        TextView order_comment;
        TextView order_company_name;
        TextView order_company_street;
        TextView order_company_vat;
        LinearLayout layoutComment;

        public ViewHolder(View itemView) {
            super(itemView);
            order_price = (TextView)itemView.findViewById(R.id.order_price);
            order_id = (TextView)itemView.findViewById(R.id.order_id);
            order_transport = (TextView)itemView.findViewById(R.id.order_transport);
            order_payment = (TextView)itemView.findViewById(R.id.order_payment);
            order_date = (TextView)itemView.findViewById(R.id.order_date);
            order_comment = (TextView)itemView.findViewById(R.id.orderComment);
            order_company_name = (TextView)itemView.findViewById(R.id.order_address_company_name);
            order_company_street = (TextView)itemView.findViewById(R.id.order_address_company_street);
            order_company_vat = (TextView)itemView.findViewById(R.id.order_address_company_vat);
            layoutComment=(LinearLayout)itemView.findViewById(R.id.commentGroup);
            // The colour schemes are applied once when the holder is created, not on each bind.
            ColorManager.applyScheme(order_id, ColorManagerType.TEXT_PRIMARY);
            ColorManager.applyScheme(order_price, ColorManagerType.TEXT_BASE);
            ColorManager.applyScheme(order_payment, ColorManagerType.TEXT_PRIMARY);
        }
    }
}
