package models;

import com.example.pepe.masstradeclient.activity.MainActivity;
import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;

/**
 * Base of every model that ResponseCallback parses: it calls onParsedResponse after a good answer
 * and onFailedResponse after a failed one.
 */
public abstract class BaseResponseModel
{
    public abstract void onParsedResponse(_BaseNetworkActivity instance);

    public abstract void onFailedResponse(_BaseNetworkActivity instance);

    /**
     * The server's error text of an answer shaped {"data": {"error": "..."}}, or null when the
     * body holds none or has another shape.
     */
    public static String getErrorText(String body)
    {
        try
        {
            ResponseData responseData = MainActivity.getInstanceGSON().fromJson(body, ResponseData.class);
            if (responseData != null && responseData.data != null)
            {
                return responseData.data.error;
            }
        }
        catch (Exception e)
        {
            // other shapes (e.g. "data" as a list) carry no error text
        }
        return null;
    }
}
