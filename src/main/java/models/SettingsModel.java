/*
 * Holds the host, the domain name and two string maps of settings, and turns them into typed app
 * settings. Local keys are read through getConfigValue and remote keys through the
 * getRemoteConfigValue overloads, each falling back to a caller-supplied default when the key is
 * absent. Numeric remote values are parsed again on every call, and a parse failure is logged to
 * Crashlytics and yields zero. getTheme pushes one remote colour into the theme shared through
 * ColorManager.
 */
package models;

import android.content.Context;

import com.axl.zolux.R;
import com.crashlytics.android.Crashlytics;
import com.example.pepe.masstradeclient.utils.ColorManager;

import java.util.HashMap;

public class SettingsModel
{
    public String host;
    public String domain_name;
    /**
     * config serves getConfigValue and config_remote serves the getRemoteConfigValue overloads. The two
     * maps are never merged here.
     */
    HashMap<String, String> config = new HashMap<>();
    HashMap<String, String> config_remote = new HashMap<>();

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }


    public String getB2BWebUrl()
    {
        return ("https://" + getDomain_name() + "." + getHost());
    }

    /**
     * Appends the fixed registration path and platform query to the same base address that
     * getB2BWebUrl builds.
     */
    public String getB2BWebUrlRegister()
    {
        return ("https://" + getDomain_name() + "." + getHost() + "/screen/frontpage/register_b2b?platform=mobilenative");
    }

    public String getDomain_name() {
        return domain_name;
    }

    public void setDomain_name(String domain_name) {
        this.domain_name = domain_name;
    }

    public boolean isTransportAndPaymentSelectionEnabled()
    {
        return getRemoteConfigValue("orders.enableTransportsAndPayments.boolean", false);
    }

    /**
     * True only when the parsed minimum price is strictly positive, so a missing key, a parse
     * failure or a value of 0 all count as unset.
     */
    public boolean isMinimumPriceValueSet()
    {
        return getMinimumPriceValue() > 0;
    }

    /**
     * Reads orders.minPriceType.string as an integer, defaulting to "0" when the key is absent; a
     * non-numeric value is logged and also gives 0, while other integers such as 2 are returned as
     * they are.
     */
    public int getMinimumPriceType() //netto = 0; brutto = 1
    {
        String type_tmp = getRemoteConfigValue("orders.minPriceType.string", "0");
        try
        {
            return Integer.parseInt(type_tmp); //netto = 0; brutto = 1
        }
        catch (Exception e)
        {
            Crashlytics.logException(e);
            return 0;
        }
    }

    public String getMinimumPriceTypeString(Context context)
    {
        // Any type other than 0, including unexpected values such as 2, selects the brutto label.
        if(getMinimumPriceType() == 0)
        {
            return context.getString(R.string.price_netto);
        }
        else
        {
            return context.getString(R.string.price_brutto);
        }
    }

    /**
     * A stored value such as "12.5" yields 12.5f; an absent key yields 0 through the "0" default,
     * and an unparsable one is logged and yields 0.
     */
    public float getMinimumPriceValue()
    {
        try
        {
            String raw = getRemoteConfigValue("orders.minPrice.string", "0");
            return Float.parseFloat(raw);
        }
        catch (Exception e)
        {
            Crashlytics.logException(e);
            return 0;
        }
    }

    public boolean isOpenRegistration()
    {
        return getRemoteConfigValue("config.appOpenRegister.boolean", false);
    }

    public String getAppName()
    {
        return getRemoteConfigValue("config.appName.string", "bez nazwy");
    }

    public String getAppSubName()
    {
        return getRemoteConfigValue("config.appSubname.string", "bez subnazwy");
    }

    /**
     * Mutates and returns the shared ColorManager theme instance instead of creating one,
     * overwriting its base background colour with the remote value or the default on every call,
     * so every holder of that instance sees the change.
     */
    public ThemeModel getTheme()
    {
        ThemeModel themeModel = ColorManager.themeModel;
        themeModel.setBaseBackgroundColor(getRemoteConfigValue("theme.baseBackgroundColor.color", "#ff88cc"));
        return themeModel;
    }

    public SettingsModel()
    {
    }

    public String getConfigValue(String key, String default_value)
    {
        if (config.containsKey(key))
        {
            return config.get(key);
        }
        else
        {
            return default_value;
        }
    }

    /**
     * containsKey is checked first, so a key stored with a null value returns null rather than the
     * default.
     */
    public String getRemoteConfigValue(String key, String default_value)
    {
        if (config_remote.containsKey(key))
            return config_remote.get(key);
        else
            return default_value;
    }

    public boolean getRemoteConfigValue(String key, boolean default_value)
    {
        // Only the text true, in any letter case, gives true; any other stored text, such as "1"
        // or "yes", gives false.
        if (config_remote.containsKey(key))
            return config_remote.get(key).equalsIgnoreCase("true");
        else
            return default_value;
    }

    public String getClientPlatform()
    {
        return getConfigValue("clientPlatform", "mobile");
    }

    public String getHubUrl()
    {
        return getConfigValue("hub.url", "https://hubsandbox.example");
    }

    public String getHubClientId()
    {
        return getConfigValue("hub.clientId", "-1");
    }
}
