/*
 * A payment method offered by the store: its key, title and details; HandShakeModel.getPaymentName
 * matches the key case-insensitively.
 */
package models;

public class Payment
{
    String payment_type;
    String title;
    String details;

    public Payment()
    {
    }

    public String getPaymentTypeKey()
    {
        return payment_type;
    }

    public String getTitle()
    {
        return title;
    }

    public String getDetails()
    {
        return details;
    }
}
