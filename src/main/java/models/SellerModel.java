/*
 * Response model with an idc_id and a list of child addresses; both response callbacks only print
 * an empty line to standard output.
 */
package models;

import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;

import java.util.ArrayList;

public class SellerModel extends BaseResponseModel
{
    public int idc_id;

    public ArrayList<CustomerAddresMassTradeModel> _childAddresses;

    public SellerModel()
    {

    }

    @Override
    public void onParsedResponse(_BaseNetworkActivity instance)
    {
        System.out.println();
    }

    @Override
    public void onFailedResponse(_BaseNetworkActivity instance)
    {
        System.out.println();
    }
}
