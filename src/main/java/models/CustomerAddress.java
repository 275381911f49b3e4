/*
 * Address record whose field names match the JSON keys. It is filled either by parsing an answer
 * or through the long constructor. Only name has a setter, and asShortString joins the parts into
 * a one-line label.
 */
package models;

public class CustomerAddress
{
    /**
     * The address id. The long constructor leaves it at 0 and does not set mt_symkar either.
     */
    int idc_address_aid;
    String name;
    String surname;
    String company_name;
    String company_vat;
    boolean is_company;
    String postcode;
    String city;
    String street;
    String street_number_a;
    String street_number_b;
    String phone;
    String country_id;
    int province_id;
    String mt_symkar;

    public CustomerAddress()
    {
    }

    /**
     * The argument order differs from the field order: city comes before postcode, and is_company
     * follows province_id, so callers must match this order.
     */
    public CustomerAddress(String name, String surname, String city, String postcode, String street, String street_number_a, String street_number_b, String phone, String country_id, int province_id, boolean is_company, String company_name, String company_vat)
    {
        this.name = name;
        this.surname = surname;
        this.city = city;
        this.postcode = postcode;
        this.street = street;
        this.street_number_a = street_number_a;
        this.street_number_b = street_number_b;
        this.phone = phone;
        this.country_id = country_id;
        this.province_id = province_id;
        this.is_company = is_company;
        this.company_name = company_name;
        this.company_vat = company_vat;
    }

    public int getIdc_address_aid()
    {
        return idc_address_aid;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getSurname()
    {
        return surname;
    }

    public String getCompany_name()
    {
        return company_name;
    }

    public String getCompany_vat()
    {
        return company_vat;
    }

    public boolean is_company()
    {
        return is_company;
    }

    public String getPostcode()
    {
        return postcode;
    }

    public String getCity()
    {
        return city;
    }

    public String getStreet()
    {
        return street;
    }

    public String getStreet_number_a()
    {
        return street_number_a;
    }

    public String getStreet_number_b()
    {
        return street_number_b;
    }

    public String getCountry_id()
    {
        return country_id;
    }

    public int getProvince_id()
    {
        return province_id;
    }

    public String getMt_symkar()
    {
        return mt_symkar;
    }

    /**
     * The company name (or the person's name) and the city, e.g. "Firma Sp. z o.o., Kraków"; a
     * part that is not set is left out.
     */
    public String asShortString()
    {
        // A non-empty company name takes precedence. Otherwise name and surname are joined and
        // trimmed, e.g. name "Jan" with no surname gives "Jan", and neither gives "".
        String who = (company_name != null && company_name.length() > 0) ? company_name : ((name != null ? name : "") + (surname != null ? " " + surname : "")).trim();
        if (city != null && city.length() > 0)
        {
            // With no name part the city stands alone; with neither a name nor a city the result
            // is an empty string.
            return who.length() > 0 ? who + ", " + city : city;
        }
        return who;
    }
}
