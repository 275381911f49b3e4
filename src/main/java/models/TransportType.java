/*
 * Key and name pair for a transport type, exposed through read-only getters.
 */
package models;

public class TransportType
{
    String key;
    String name;

    public String getKey()
    {
        return key;
    }

    public String getName()
    {
        return name;
    }

}
