/*
 * The cart's chosen transport key and payment type, each null until set.
 */
package models;

public class CartSelected
{
    String transport_key;
    String payment_type;

    public CartSelected()
    {
    }

    public String getTransport_key()
    {
        return transport_key;
    }

    public String getPayment_type()
    {
        return payment_type;
    }
}
