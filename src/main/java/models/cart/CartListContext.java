/*
 * Cart payload holding the user, the products, the allowed payments, transports and addresses, the
 * summary, the messages and the reservation data. Reservations arrive as products_reservations
 * rows and are copied into _parsedReservations by CartModel, which then reads them back by product
 * id. Message checks treat any code other than 200 as an error.
 */
package models.cart;

import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;

import java.util.ArrayList;
import java.util.HashMap;

import models.CartSelected;
import models.CustomerAddress;
import models.HandlowiecInfoModel;
import models.HandlowiecModel;
import models.HubUser;
import models.MessageType;
import models.Payment;
import models.Transport;

public class CartListContext
{
    public HubUser user;
    public int default_address_id;
    ArrayList<Payment> allowed_payments;
    ArrayList<Transport> allowed_transports;
    public CartSelected selected;
    ArrayList<CartListItem> products;
    public CartSummary summary;
    ArrayList<CustomerAddress> allowed_addresses;
    public ArrayList<ArrayList<Integer>> products_reservations;
    /**
     * Starts as an empty map, so lookups and clear work before any reservations are parsed.
     */
    public HashMap<Integer, Integer> _parsedReservations = new HashMap<>();
    public ArrayList<MessageType> messages;
    public HandlowiecModel user_supervisor;
    public HandlowiecInfoModel assigned_supervisor;

    public CartListContext()
    {
    }

    public CartSummary getSummary()
    {
        return summary;
    }

    public int getDefault_address_id()
    {
        return default_address_id;
    }

    public HashMap<Integer, Integer> getParsedReservations()
    {
        return _parsedReservations;
    }

    /**
     * Creates an empty HubUser when none was supplied and keeps it, so later calls return the same
     * object.
     */
    public HubUser getUser()
    {
        if (user == null)
        {
            user = new HubUser();
        }
        return user;
    }

    public HandlowiecInfoModel getAssignedSupervisor()
    {
        return assigned_supervisor;
    }

    /**
     * True only when a user_supervisor is present and the stored handshake data reports B2B mode;
     * without a supervisor the handshake is never read.
     */
    public boolean isHandlowiec(_BaseNetworkActivity activity)
    {
        if (user_supervisor != null)
        {
            if(DatabaseRemoteMassTrade.getHandshakeData(activity).isB2BMode())
                return true;
        }
        return false;
    }

    public ArrayList<MessageType> getMessages()
    {
        return messages;
    }

    public boolean hasErrorMessage()
    {
        // Stops at the first message whose code is not 200, so an empty list or a list with only
        // 200 codes gives false; messages must not be null.
        for (MessageType message : getMessages())
        {
            if (message.getCode() != 200)
            {
                return true;
            }
        }
        return false;
    }

    public String getMessageErrorString()
    {
        // Uses the same non-200 test as hasErrorMessage, so it returns the text of the message
        // that made that check true, or the fixed fallback when none exists.
        for (MessageType message : getMessages())
        {
            if (message.getCode() != 200)
            {
                return message.getMessage();
            }
        }
        return "Unknown error";
    }

    public void clear()
    {
        // Empties the products list in place, so any other holder of that list sees it empty; all
        // other fields are kept.
        products.clear();
    }
}
