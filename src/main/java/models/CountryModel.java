/*
 * A country from the server, with its id, display name and two-letter code.
 */
package models;

public class CountryModel
{
    String id;
    String name;
    String dig2;

    public CountryModel()
    {
    }

    public String getName()
    {
        return name;
    }

    /**
     * Two-letter country code, e.g. "PL".
     */
    public String getDig2()
    {
        return dig2;
    }
}
