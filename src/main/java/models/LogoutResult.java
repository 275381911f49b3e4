package models;

import android.content.Context;

import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;

/**
 * Hub logout answer; it carries nothing the app reads. A good answer forgets the stored token.
 */
public class LogoutResult extends BaseResponseModel
{
    public LogoutResult()
    {
    }

    @Override
    public void onParsedResponse(_BaseNetworkActivity instance)
    {
        instance.getSharedPreferences("MassTradePrefs", Context.MODE_PRIVATE).edit().remove("accessTokenKey").commit();
    }

    @Override
    public void onFailedResponse(_BaseNetworkActivity instance)
    {
    }
}
