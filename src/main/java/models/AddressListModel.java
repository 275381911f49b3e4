/*
 * Holds the customer addresses parsed from the answer's data field. It does nothing when the
 * answer is parsed or when the request fails.
 */
package models;

import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;

import java.util.ArrayList;

public class AddressListModel extends BaseResponseModel
{
    ArrayList<CustomerAddress> data = new ArrayList<>();

    public AddressListModel()
    {
    }

    public ArrayList<CustomerAddress> getItems()
    {
        return data;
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
