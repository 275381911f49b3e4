/*
 * One transport option as delivered in a response, exposing its fields through getters. isFree
 * treats only the value 1 of is_free_transport as free, and getCena_brutto renders price as text
 * with two decimals.
 */
package models;

import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;

import java.text.DecimalFormat;

public class Transport extends BaseResponseModel
{
    String module;
    String submodule;
    String type;
    String transport_key;
    String transport_name;
    float price;
    String rodzaj;
    int shipping_time;
    int local;
    /**
     * Starts at 0, so isFree returns false unless the field is set to exactly 1.
     */
    int is_free_transport = 0;

    public Transport()
    {

    }

    public boolean isFree()
    {
        return is_free_transport == 1;
    }

    public int getShippingTime()
    {
        return shipping_time;
    }

    public String getRodzaj()
    {
        return rodzaj;
    }

    public String getModule()
    {
        return module;
    }

    public String getSubmodule()
    {
        return submodule;
    }

    public String getTransportName()
    {
        return transport_name;
    }

    public String getTransportKey()
    {
        return transport_key;
    }

    /**
     * The pattern keeps at least one integer digit and exactly two decimals, so 7.5f gives 7.50
     * and 12f gives 12.00; the decimal separator follows the default locale.
     */
    public String getCena_brutto()
    {
        DecimalFormat decimalFormat = new DecimalFormat("####0.00");
        return decimalFormat.format(price);
    }

    public String getTransport_type()
    {
        return type;
    }

    @Override
    public void onParsedResponse(_BaseNetworkActivity instance)
    {

    }

    @Override
    public void onFailedResponse(_BaseNetworkActivity instance)
    {

    }
}
