/*
 * Holds total_netto, total_brutto, transport and total_brutto_with_transport as floats, which
 * CartModel's price getters format to two decimals.
 */
package models.cart;

class CartSummary
{
    public CartSummary()
    {

    }

    float total_netto;
    float total_brutto;
    float transport;

    float total_brutto_with_transport;

    public float getTotal_brutto_with_transport() {
        return total_brutto_with_transport;
    }

    public float getTotal_netto()
    {
        return total_netto;
    }

    public float getTotal_brutto()
    {
        return total_brutto;
    }

    public float getTransportPrice()
    {
        return transport;
    }
}
