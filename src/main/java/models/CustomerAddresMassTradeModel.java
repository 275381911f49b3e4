package models;

/**
 * A child address of a seller record; its fields are those of CustomerAddress.
 */
public class CustomerAddresMassTradeModel extends CustomerAddress
{
    public CustomerAddresMassTradeModel()
    {
    }
}
