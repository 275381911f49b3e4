/*
 * Holds the parsed answer of the address create and retrieve calls as nested data, context and
 * retrieve objects; both response hooks do nothing, so callers read the address through data
 * themselves.
 */
package models;

import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;

/**
 * Answer of the address create and retrieve calls: {"data": {"context": {"retrieve": address}}}.
 */
public class CustomerAddressResult extends BaseResponseModel
{
    /**
     * Has no initializer, so it stays null unless parsing sets it.
     */
    public AddressData data;

    public static class AddressData
    {
        public AddressContext context;
    }

    public static class AddressContext
    {
        public CustomerAddress retrieve;
    }

    public CustomerAddressResult()
    {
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
