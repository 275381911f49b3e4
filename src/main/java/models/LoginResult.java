package models;

import android.content.Context;

import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;

/**
 * Hub login answer {"data": {"token": "..."}}. A good answer stores the token where
 * MassTradeHub.getToken reads it; a failed one forgets the stored token.
 */
public class LoginResult extends BaseResponseModel
{
    LoginData data;

    static class LoginData
    {
        String token;
    }

    public LoginResult()
    {
    }

    public String getToken()
    {
        return data != null ? data.token : null;
    }

    @Override
    public void onParsedResponse(_BaseNetworkActivity instance)
    {
        instance.getSharedPreferences("MassTradePrefs", Context.MODE_PRIVATE).edit().putString("accessTokenKey", getToken()).commit();
    }

    @Override
    public void onFailedResponse(_BaseNetworkActivity instance)
    {
        instance.getSharedPreferences("MassTradePrefs", Context.MODE_PRIVATE).edit().remove("accessTokenKey").commit();
    }
}
