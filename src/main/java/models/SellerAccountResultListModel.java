/*
 * Response model holding a list of SellerAccountModel entries under data; its callbacks do
 * nothing, so callers read the list through getItems.
 */
package models;

import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;

import java.util.ArrayList;

public class SellerAccountResultListModel extends BaseResponseModel
{
    ArrayList<SellerAccountModel> data;

    public SellerAccountResultListModel()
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

    /**
     * Returns the field itself, not a copy, and null until data is filled.
     */
    public ArrayList<SellerAccountModel> getItems()
    {
        return data;
    }
}
