/*
 * Wraps a list of products; extended_bottom nests another response of the same type, so one answer
 * can carry a second product list, and both response hooks do nothing.
 */
package models;

import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;

import java.util.ArrayList;

public class ProductsResponseModel extends BaseResponseModel
{
    public ArrayList<ProductModel> products = new ArrayList<>();
    /**
     * Optional further products listed below the main ones.
     */
    public ProductsResponseModel extended_bottom;

    public ProductsResponseModel()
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
