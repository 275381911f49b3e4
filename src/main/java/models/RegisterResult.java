/*
 * Response model carrying RegisterApiData; both BaseResponseModel callbacks are empty, so neither
 * a parsed nor a failed response acts on the activity.
 */
package models;

import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;

public class RegisterResult extends BaseResponseModel
{
    RegisterApiData data;

    public RegisterResult()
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
