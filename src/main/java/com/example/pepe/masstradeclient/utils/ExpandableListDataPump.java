package com.example.pepe.masstradeclient.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import models.Transport;

/**
 * Groups the transports that the loaded cart allows by their kind (rodzaj), for the expandable list
 * of TransportSelectActivity.
 */
public class ExpandableListDataPump {

    public static HashMap<String, List<Transport>> getData() {
        HashMap<String, List<Transport>> groups = new HashMap<>();
        List<Transport> transports = MassTradeHub.getCartModel().getData().getContext() == null ? null : MassTradeHub.getCartModel().getAllowedTransports();
        if (transports == null)
            return groups;

        for (Transport transport : transports) {
            if (!groups.containsKey(transport.getRodzaj()))
                groups.put(transport.getRodzaj(), new ArrayList<Transport>());
            groups.get(transport.getRodzaj()).add(transport);
        }
        return groups;
    }
}
