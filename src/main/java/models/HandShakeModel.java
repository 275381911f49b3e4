package models;

import android.content.Context;

import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;

import java.util.ArrayList;

/**
 * The store's data sent at start: settings, mode, modules, CMS pages, countries, provinces,
 * property definitions, payments and transports. DatabaseRemoteMassTrade keeps it across restarts.
 */
public class HandShakeModel extends BaseResponseModel
{
    /**
     * Page size of the product list.
     */
    public int default_limit = 20;
    SettingsModel settings = new SettingsModel();
    boolean b2b_mode;
    ArrayList<String> modules = new ArrayList<>();
    ArrayList<CMSPage> pages = new ArrayList<>();
    public ArrayList<CountryModel> countries = new ArrayList<>();
    public ArrayList<ProvinceModel> provinces = new ArrayList<>();
    /**
     * Two-letter code of the country preselected in address forms.
     */
    public String default_country = "PL";
    public ArrayList<PropertyModel> properties = new ArrayList<>();
    ArrayList<Payment> payments = new ArrayList<>();
    ArrayList<Transport> transports = new ArrayList<>();

    public HandShakeModel()
    {
    }

    public SettingsModel getSettings()
    {
        if (settings == null)
        {
            settings = new SettingsModel();
        }
        return settings;
    }

    public boolean isB2BMode()
    {
        return b2b_mode;
    }

    public boolean isModuleEnabled(String module)
    {
        return modules != null && modules.contains(module);
    }

    /**
     * The CMS page with this slug, or a page with an empty body when the store has none.
     */
    public CMSPage getPage(String slug, Context context)
    {
        for (CMSPage page : pages)
        {
            if (slug.equals(page.slug))
            {
                return page;
            }
        }
        return new CMSPage();
    }

    /**
     * The title of the payment with this key, or the key itself when it is unknown.
     */
    public String getPaymentName(String paymentType)
    {
        for (Payment payment : payments)
        {
            if (payment.getPaymentTypeKey() != null && payment.getPaymentTypeKey().equalsIgnoreCase(paymentType))
            {
                return payment.getTitle();
            }
        }
        return paymentType;
    }

    /**
     * The name of the transport with this key, or the key itself when it is unknown.
     */
    public String getTransportName(Context context, String transportKey)
    {
        for (Transport transport : transports)
        {
            if (transport.getTransportKey() != null && transport.getTransportKey().equalsIgnoreCase(transportKey))
            {
                return transport.getTransportName();
            }
        }
        return transportKey;
    }

    /**
     * The image shown for a product without one (settings config "default_photo"), or null.
     */
    public String getDefaultPhotoUrl()
    {
        return getSettings().getConfigValue("default_photo", null);
    }

    /**
     * Stores the handshake so that it survives a restart and applies its theme.
     */
    @Override
    public void onParsedResponse(_BaseNetworkActivity instance)
    {
        DatabaseRemoteMassTrade.setHandshakeData(instance, this);
    }

    @Override
    public void onFailedResponse(_BaseNetworkActivity instance)
    {
    }
}
