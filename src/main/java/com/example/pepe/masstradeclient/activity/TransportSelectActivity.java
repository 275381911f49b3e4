/*
 * Lets the user pick a transport method for the remote cart from an expandable list grouped by
 * title. ExpandableListDataPump.getData() supplies a map from group title to Transport entries,
 * and onCreate flattens it into the group and child row maps that SimpleExpandableListAdapter
 * needs. Tapping a row finds the Transport by the same group and child positions and sends it
 * through MassTradeHub.remoteCartSetTransportKey. On success OrderConfirmationActivity opens. The
 * progress bar starts hidden and is shown and hidden again by the networking hooks.
 */
package com.example.pepe.masstradeclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.SimpleExpandableListAdapter;

import androidx.appcompat.widget.Toolbar;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.utils.ExpandableListDataPump;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.ResponseCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import models.BaseResponseModel;
import models.Transport;
import models.cart.CartModel;

import okhttp3.Call;
import okhttp3.Response;

// strona odpowiedzialna za pobranie listy i wybór metody transportu

public class TransportSelectActivity extends _BaseNetworkActivity {
    ExpandableListView expandableListView;
    ExpandableListAdapter expandableListAdapter;
    List<String> expandableListTitle;
    HashMap<String, List<Transport>> expandableListDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_select);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ProgressBar progressBar = findViewById(R.id.transportSelectProgressBar);
        progressBar.setVisibility(View.INVISIBLE);

        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);

        expandableListDetail = ExpandableListDataPump.getData();
        // A HashMap's key order is not sorted, but copying it into this list once gives the
        // adapter rows and the click lookup the same group order.
        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());

        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        for (String title : expandableListTitle) {
            groups.add(Collections.singletonMap("text", title));
            List<Map<String, String>> rows = new ArrayList<>();
            for (Transport t : expandableListDetail.get(title)) {
                // Each row joins the transport name, a plus sign, the gross price and the złoty
                // suffix; for example, the name "Courier" with a price that prints as "15" gives
                // "Courier + 15 zł".
                rows.add(Collections.singletonMap("text", t.getTransportName() + " + " + t.getCena_brutto() + " zł"));
            }
            children.add(rows);
        }
        String[] from = {"text"};
        int[] to = {android.R.id.text1};
        // The single "text" key is mapped to android.R.id.text1 in both the group layout and the
        // child layout.
        expandableListAdapter = new SimpleExpandableListAdapter(this, groups, android.R.layout.simple_expandable_list_item_1, from, to,
                children, android.R.layout.simple_list_item_1, from, to);
        expandableListView.setAdapter(expandableListAdapter);

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions map back to the source data through expandableListTitle, the same list
                // whose order built the rows.
                Transport transport = expandableListDetail.get(
                        expandableListTitle.get(groupPosition)).get(childPosition);

                MassTradeHub.remoteCartSetTransportKey(transport, new ResponseCallback(TransportSelectActivity.this, CartModel.class) {
                    @Override
                    public void onSuccessUI(Call call, Response response, BaseResponseModel downloadedModel, _BaseNetworkActivity ctx) throws IOException {
                        Intent intent = new Intent(getApplicationContext(), OrderConfirmationActivity.class);
                        TransportSelectActivity.this.startActivity(intent);
                    }

                    @Override
                    public void onFailureUI(Call call, Response response, IOException e, String message, _BaseNetworkActivity ctx) {}
                });

                // Returning false reports the click as not handled, so the list's default
                // child-click handling still runs.
                return false;
            }});
    }

    @Override
    public void onStartNetworking() {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.transportSelectProgressBar);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEndNetworking() {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.transportSelectProgressBar);
        progressBar.setVisibility(View.GONE);
    }
}
