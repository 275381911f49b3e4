/*
 * Wraps the CartListContext that CartModel reads and, in its context constructor, assigns
 * directly.
 */
package models.cart;

public class CartListData
{
    CartListContext context;

    public CartListData()
    {

    }

    public CartListContext getContext()
    {
        return context;
    }
}
