/*
 * Wraps a single product under product, which is null until parsing sets it; both hooks do
 * nothing.
 */
package models;

import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;

public class ProductResponse extends BaseResponseModel
{
    public ProductModel product;

    public ProductResponse()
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
