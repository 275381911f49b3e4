/*
 * Holds one address card's views together with the address bound to it. bind fills the title and a
 * one-line address, then compares the address id with the cart's default address id to set the
 * selection. setSelected keeps the flag and the green or white background in step. The getters let
 * an adapter read the card, the address and the flag when it handles taps.
 */
package com.example.pepe.masstradeclient.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pepe.masstradeclient.R;

import models.CustomerAddress;
import models.cart.CartModel;

/**
 * One address card. The selection flag is shown as the card's background colour.
 */
public class AddressRecyclerViewHolder extends RecyclerView.ViewHolder {
    private final CardView cardView;
    private final TextView title;
    private final TextView body;
    private CustomerAddress address;
    private boolean selected;

    public AddressRecyclerViewHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.addressCard);
        title = itemView.findViewById(R.id.addressTitle);
        body = itemView.findViewById(R.id.addressBody);
    }

    /**
     * Marks the card selected when it is the cart's address.
     */
    public void bind(CustomerAddress address) {
        this.address = address;
        title.setText(address.asShortString());
        // Example: street number a "12" with b "3" gives "12/3"; with b null or empty it gives
        // just "12".
        String number = address.getStreet_number_b() != null && address.getStreet_number_b().length() > 0 ? address.getStreet_number_a() + "/" + address.getStreet_number_b() : address.getStreet_number_a();
        // The body reads street, number, postcode and city, for example "Long 12/3, 00-950 Town".
        body.setText(address.getStreet() + " " + number + ", " + address.getPostcode() + " " + address.getCity());
        CartModel cart = MassTradeHub.getCartModel();
        // A cart with no context counts as no selection. Otherwise the card is selected only when
        // getIdc_address_aid equals the cart's default_address_id.
        setSelected(cart.getData().getContext() != null && cart.getData().getContext().getDefault_address_id() == address.getIdc_address_aid());
    }

    public CardView getCardView() {
        return cardView;
    }

    public CustomerAddress getAddress() {
        return address;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Selected cards are light green (200, 230, 201) and the others white. Change the flag
        // only through this method, so the flag and the colour always match.
        cardView.setCardBackgroundColor(selected ? Color.rgb(200, 230, 201) : Color.WHITE);
    }
}
