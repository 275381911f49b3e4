package models;

import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;

public class OrderRetrieveResult extends BaseResponseModel
{
    OrderModel data;

    public OrderRetrieveResult()
    {
    }

    public OrderModel getData()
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
