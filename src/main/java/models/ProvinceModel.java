/*
 * A province as sent in the handshake: a string id, a display name and the code of its country,
 * all read through getters.
 */
package models;

public class ProvinceModel
{
    String id;
    String name;
    /**
     * Two-letter code of the province's country.
     */
    String country;

    public ProvinceModel()
    {
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getCountry()
    {
        return country;
    }
}
