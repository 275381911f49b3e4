/*
 * Response model without fields; its parsed and failed callbacks both leave the activity
 * untouched.
 */
package models;

import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;

public class SellerSwitchResult extends BaseResponseModel
{
    @Override
    public void onParsedResponse(_BaseNetworkActivity instance)
    {

    }

    @Override
    public void onFailedResponse(_BaseNetworkActivity instance)
    {

    }

    public SellerSwitchResult()
    {

    }
}
