/*
 * Holds one order as parsed: id, creation date, comment, payment and transport keys, customer
 * email, gross total with transport, address and lines. Most getters return fields as they are; a
 * few shape them for display, putting the id into a string resource, formatting the total to two
 * decimals and replacing a missing address with a blank one. Payment and transport stay keys,
 * which HandShakeModel can turn into names.
 */
package models;

import android.content.Context;

import com.example.pepe.masstradeclient.R;

import java.util.ArrayList;

public class OrderModel
{
    int id;
    String date_created;
    String comment;
    String payment_type;
    String transport_key;
    String user_email;
    float total_brutto_with_transport;
    CustomerAddress address;
    ArrayList<OrderLine> order_lines = new ArrayList<>();

    public OrderModel()
    {
    }

    public int getId()
    {
        return id;
    }

    /**
     * The id as shown to the user, e.g. "Zamówienie nr 12".
     */
    public String getOrderIdNice(Context context)
    {
        return context.getString(R.string.order_id_nice, id);
    }

    public String getDate_created()
    {
        return date_created;
    }

    public String getComment()
    {
        return comment;
    }

    public boolean hasComment()
    {
        // A comment of only whitespace counts as absent, so "  " gives false.
        return comment != null && comment.trim().length() > 0;
    }

    public String getPayment_type()
    {
        return payment_type;
    }

    public String getTransportKey()
    {
        return transport_key;
    }

    public String getUser_email()
    {
        return user_email;
    }

    /**
     * Two decimals in the default locale, e.g. 12.5 gives "12.50".
     */
    public String getPriceTotalWithTaxAndTransport()
    {
        return String.format("%.2f", total_brutto_with_transport);
    }

    /**
     * Never null: an order without an address gives a blank one.
     */
    public CustomerAddress getAddress()
    {
        if (address == null)
        {
            // The blank address is stored, so later calls return the same instance and changes
            // made to it are kept.
            address = new CustomerAddress();
        }
        return address;
    }

    public ArrayList<OrderLine> getOrder_lines()
    {
        return order_lines;
    }
}
