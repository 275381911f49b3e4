/*
 * Wraps a list of orders under data; the list starts empty, so getData gives a list even when the
 * answer has none, and both response hooks do nothing.
 */
package models;

import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;

import java.util.ArrayList;

public class OrderListResult extends BaseResponseModel
{
    ArrayList<OrderModel> data = new ArrayList<>();

    public OrderListResult()
    {
    }

    public ArrayList<OrderModel> getData()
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
