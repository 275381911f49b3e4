/*
 * One line of an order: the product title, the quantity in the cart and a gross price, all exposed
 * through read-only getters.
 */
package models;

public class OrderLine
{
    String prod_lang_title;
    int cart_quantity;
    float price_brutto;

    public OrderLine()
    {
    }

    public String getProd_lang_title()
    {
        return prod_lang_title;
    }

    public int getCart_quantity()
    {
        return cart_quantity;
    }

    public float getPrice_brutto()
    {
        return price_brutto;
    }
}
