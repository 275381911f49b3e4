/*
 * Cart response model wrapping CartListData and its CartListContext, with lookups over products,
 * reservations, transports, addresses and summary prices. When a response is parsed, it registers
 * itself as MassTradeHub's cart, updates the activity's hot count from items with a non-negative
 * pid and rebuilds the reservation map from the raw rows. Many readers return 0, an empty list, a
 * new object or null when data is missing, while the allowed-list getters and the price formatters
 * read the context directly. clear empties the product list and drops data, after which getData
 * recreates an empty CartListData.
 */
package models.cart;

import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;
import com.example.pepe.masstradeclient.utils.MassTradeHub;

import java.util.ArrayList;
import java.util.HashMap;

import models.BaseResponseModel;
import models.CartSelected;
import models.CustomerAddress;
import models.HubUser;
import models.Payment;
import models.ProductModel;
import models.Transport;

public class CartModel extends BaseResponseModel
{
    CartListData data;

    public CartModel()
    {
    }

    /**
     * Wraps a given context without parsing, so reservations are read from whatever
     * _parsedReservations that context already holds.
     */
    public CartModel(CartListContext context)
    {
        data = new CartListData();
        data.context = context;
    }

    /**
     * Looks up a product's reserved quantity in the parsed map and returns 0 when the context or
     * map is missing or the product has no entry; a row [15, 3] makes getReservedQuantity(15)
     * return 3.
     */
    public int getReservedQuantity(int prod_id)
    {
        if (getData() != null && getData().getContext() != null && getData().getContext()._parsedReservations != null)
        {
            HashMap<Integer, Integer> reservations = getData().getContext()._parsedReservations;
            if (reservations.containsKey(prod_id))
            {
                return reservations.get(prod_id);
            }
        }
        return 0;
    }

    /**
     * Any exception, such as a null data or context, yields a new HubUser; otherwise it returns
     * the context's user, which the context creates on first access.
     */
    public HubUser getUser()
    {
        try
        {
            return data.getContext().getUser();
        }
        catch (Exception e)
        {
            return new HubUser();
        }
    }

    /**
     * Creates and keeps an empty CartListData on first access, so callers never get null, though
     * its context stays null.
     */
    public CartListData getData()
    {
        if (data == null)
        {
            data = new CartListData();
        }
        return data;
    }

    /**
     * Empties the product list first, ignoring failures from a missing data or context, then
     * discards data so that the next getData starts empty.
     */
    public void clear()
    {
        try
        {
            data.getContext().clear();
        }
        catch (Exception e)
        {
        }
        data = null;
    }

    /**
     * Matches the selected transport key against the allowed transports ignoring case and returns
     * the first match or null; a selection and an allowed list must both be present.
     */
    public Transport getSelectedTransport()
    {
        CartSelected selected = getSelected();
        String transport_key = selected.getTransport_key();

        for (Transport tr : getAllowedTransports())
        {
            if (tr.getTransportKey().equalsIgnoreCase(transport_key))
            {
                return tr;
            }
        }
        return null;
    }

    /**
     * Copies only items whose pid is 0 or above into a new list, so callers can change the result
     * without touching the context; missing data gives an empty list.
     */
    public ArrayList<CartListItem> getItems()
    {
        ArrayList<CartListItem> tmp = new ArrayList<>();
        if (data != null && data.context != null && data.context.products != null)
            for (CartListItem item : data.context.products)
            {
                if (item.getCartPid() >= 0)
                {
                    tmp.add(item);
                }
            }
        return tmp;
    }

    /**
     * Counts every raw product, including entries with a negative pid, and returns 0 on any
     * exception such as missing data.
     */
    public int getCountCartItems()
    {
        try
        {
            return data.context.products.size();
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    /**
     * Sums cart_quantity over all raw products, so quantities 2 and 3 give 5; missing data gives
     * 0.
     */
    public int getCountCartItemsQuantity()
    {
        int value = 0;
        if (data != null && data.context != null && data.context.products != null)
            for (CartListItem item : data.context.products)
            {
                value += item.cart_quantity;
            }
        return value;
    }

    public ArrayList<Payment> getAllowedPayments()
    {
        return data.context.allowed_payments;
    }

    public ArrayList<CustomerAddress> getAllowedAddresses()
    {
        return data.context.allowed_addresses;
    }

    public ArrayList<Transport> getAllowedTransports()
    {
        return data.context.allowed_transports;
    }

    /**
     * Returns the first allowed transport whose key equals the given one ignoring case, or null
     * when none matches.
     */
    public Transport findTransportByKey(String transport_key)
    {
        for(Transport tr : getAllowedTransports())
        {
            if(tr.getTransportKey().equalsIgnoreCase(transport_key))
            {
                return tr;
            }
        }
        return null;
    }

    public ArrayList<Payment> getPaymentsForTransport(String transport_key)
    {
        ArrayList<Payment> tmp = new ArrayList<>();

        findTransportByKey(transport_key);

        return tmp;
    }

    /**
     * Returns null instead of throwing when the context is missing; getData makes sure that data
     * itself exists.
     */
    public CartSelected getSelected()
    {
        try
        {
            return getData().context.selected;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Searches only the filtered getItems copy, so a negative prod_id never matches; returns null
     * when the product is absent.
     */
    public CartListItem getCartItemByPid(int prod_id)
    {
        ArrayList<CartListItem> items = getItems();
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i).cart_pid == prod_id)
                return items.get(i);
        }
        return null;
    }

    @Override
    public void onParsedResponse(final _BaseNetworkActivity instance)
    {
        // Registers this model as the current cart before the count and reservations are updated.
        MassTradeHub.setCartModel(this);

        if (getItems() != null)
        {
            // Passes the number of items with a non-negative pid, which can be lower than
            // getCountCartItems.
            instance.updateHotCount(getItems().size());
        }
        else
        {
            instance.updateHotCount(0);
        }

        // each reservation row is [product id, reserved quantity]
        getData().getContext().getParsedReservations().clear();
        // Because the map is cleared first, products missing from this response lose their
        // reservation, and a duplicate product id keeps the quantity from the last row.
        for (ArrayList<Integer> rows : getData().getContext().products_reservations)
        {
            getData().getContext().getParsedReservations().put(rows.get(0), rows.get(1));
        }

        getSelected();
    }

    public String getPriceNetto()
    {
        // Formats a summary total to two decimals in the default locale; data, context and summary
        // must all be present.
        return String.format("%.2f", data.context.getSummary().getTotal_netto());
    }

    public String getPriceTransport()
    {
        return String.format("%.2f", data.context.getSummary().getTransportPrice());
    }

    public String getPriceBrutto()
    {
        return String.format("%.2f", data.context.getSummary().getTotal_brutto());
    }

    public String getPriceBruttoWithTransport()
    {
        return String.format("%.2f", data.context.getSummary().getTotal_brutto_with_transport());
    }

    /**
     * Prefers the address whose idc_address_aid equals default_address_id, then the first allowed
     * address, and otherwise a new CustomerAddress with a fixed name; default id 7 with addresses
     * 3 and 7 returns the second.
     */
    public CustomerAddress getDefaultAddress()
    {
        if (getData() != null && getData().context != null)
        {
            int default_account_id = getData().context.getDefault_address_id();
            ArrayList<CustomerAddress> addresses = getData().context.allowed_addresses;

            for (CustomerAddress addr : addresses)
            {
                if (addr.getIdc_address_aid() == default_account_id)
                {
                    return addr;
                }
            }

            if (addresses.size() > 0)
            {
                return addresses.get(0);
            }
        }
        CustomerAddress tmp_address = new CustomerAddress();
        tmp_address.setName("Bez adresu");
        return tmp_address;
    }

    public boolean inCart(ProductModel product)
    {
        // A product counts as in the cart when its prod_id matches a cart pid of 0 or above.
        return getCartItemByPid(product.prod_id) != null;
    }

    @Override
    public void onFailedResponse(_BaseNetworkActivity instance)
    {

    }
}
