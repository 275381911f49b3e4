/*
 * Seller account record whose id and email are returned directly, while name, symkar, NIP and
 * address text come from the first CustomerAddress in its addresses list.
 */
package models;

import java.util.ArrayList;

public class SellerAccountModel
{
    protected int id;
    protected String name;
    protected String email;
    protected String mt_account_id;
    protected String mt_hostname;
    protected int mt_customer_id;
    protected int b2b_customer_id;
    protected ArrayList<CustomerAddress> addresses;

    public SellerAccountModel()
    {
    }


    public int getUserID()
    {
        return id;
    }

    /**
     * Returns the first address's company name, or an empty string when the list is empty; later
     * addresses are never read.
     */
    public String getName()
    {
        for (CustomerAddress addr : addresses)
        {
            return addr.getCompany_name();
        }
        return "";
    }

    public String getSymkar()
    {
        for(CustomerAddress addr : addresses) {
            return addr.getMt_symkar();
        }
        return "";
    }

    public String getNIP()
    {
        for(CustomerAddress addr : addresses)
        {
            return addr.getCompany_vat();
        }
        return "";
    }

    public String getEmail()
    {
        return this.email;
    }

    /**
     * Joins postcode, city, street and both street numbers with single spaces, so an empty
     * street_number_b still leaves a trailing space.
     */
    public String getAdressAsString()
    {
        for(CustomerAddress addr : addresses)
        {
            return addr.getPostcode() + " " + addr.getCity() + " " + addr.getStreet() + " " + addr.getStreet_number_a() + " " + addr.getStreet_number_b();
        }
        return "";
    }
}
