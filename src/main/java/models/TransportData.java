/*
 * Public holder of a transport's type, numeric aid and name, with getters that return each field
 * unchanged.
 */
package models;

public class TransportData
{
    public String transport_type;
    public int transport_aid;
    public String transport_name;

    public int getTransport_aid()
    {
        return transport_aid;
    }

    public String getTransport_type()
    {
        return transport_type;
    }

    public String getTransport_name()
    {
        return transport_name;
    }
}
