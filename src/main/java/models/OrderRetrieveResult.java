package models;

/** The hub's answer to an order retrieve: the same shape as the answer to an order create. */
public class OrderRetrieveResult extends OrderCreateResult
{
    public OrderRetrieveResult()
    {
    }
}
