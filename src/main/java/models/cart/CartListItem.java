/*
 * One cart line with a product id, a title, a quantity and several price fields, plus helpers that
 * multiply a unit price by the quantity and format the result.
 */
package models.cart;

public class CartListItem
{
    int cart_pid;
    String prod_lang_title; //tytul produktu
    int cart_quantity;
    float price_brutto;
    float price_netto;
    float price_vat;
    float price_disc;
    float price_nodiscb;
    String cart_added_date;
    int acid;

    public String getProductTitle()
    {
        return prod_lang_title;
    }

    public int getAccountId()
    {
        return acid;
    }

    /**
     * Multiplies in float and formats to two decimals in the default locale, so 12.5f times 3
     * gives 37.50.
     */
    public String getPriceBruttoXQuantity()
    {
        return String.format("%.2f", price_brutto * cart_quantity);
    }

    public String getPriceNettoXQuantity()
    {
        return String.format("%.2f", price_netto * cart_quantity);
    }

    public CartListItem()
    {
    }

    public float getPrice_brutto()
    {
        return price_brutto;
    }

    public float getPrice_netto()
    {
        return price_netto;
    }

    public float getPrice_vat()
    {
        return price_vat;
    }

    public float getPrice_disc()
    {
        return price_disc;
    }

    public float getPrice_nodiscb()
    {
        return price_nodiscb;
    }

    public int getCartPid()
    {
        return cart_pid;
    }

    public int getCartQuantity()
    {
        return cart_quantity;
    }

    @Override
    public String toString()
    {
        // Produces, for example, pid:15 x 2, added@ followed by the raw date string.
        return "pid:" + cart_pid + " x " + cart_quantity + ", added@" + cart_added_date;
    }
}
