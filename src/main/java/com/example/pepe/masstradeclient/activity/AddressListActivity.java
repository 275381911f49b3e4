/*
 * Shows the customer's addresses in a vertical RecyclerView. The list is fetched through
 * MassTradeHub on every resume, and each successful answer replaces the adapter with a new
 * AddressListAdapter over the returned items. The toolbar menu's add action opens
 * AddAddressActivity in "create" mode.
 */
package com.example.pepe.masstradeclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.adapters.AddressListAdapter;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.ResponseCallback;

import java.io.IOException;

import models.AddressListModel;
import models.BaseResponseModel;

import okhttp3.Call;
import okhttp3.Response;

public class AddressListActivity extends _BaseNetworkActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        recyclerView = findViewById(R.id.list_view);
        // setHasFixedSize tells RecyclerView that changes in content do not change its own size,
        // so it can skip a relayout of itself when items change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);


        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so coming back from the add or edit screen shows the change.
        getAddressList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.address_list_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the add action is handled here; every item is still passed on to the superclass.
        if (id == R.id.action_address_add) {
            Intent i = new Intent(this, AddAddressActivity.class);
            // The "create" mode makes AddAddressActivity start with an empty form and save a new
            // address instead of updating one.
            i.putExtra("mode", "create");
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }

    public void getAddressList() {

        ResponseCallback cb = new ResponseCallback(this, AddressListModel.class) {
            @Override
            public void onSuccessUI(Call call, Response response, final BaseResponseModel model, _BaseNetworkActivity activity) throws IOException {

                AddressListModel addressList = (AddressListModel) model;

                // Each successful fetch builds a fresh adapter over the returned items, so the old
                // list is replaced rather than merged.
                AddressListAdapter adapter = new AddressListAdapter(AddressListActivity.this, addressList.getItems());
                recyclerView.setAdapter(adapter);
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailureUI(Call call, Response response, IOException e, String errorMessage, _BaseNetworkActivity activity) {
                // A failed fetch only prints the message, and the previous list stays on screen.
                System.out.print(errorMessage);
            }
        };
        MassTradeHub.remoteGetAddressList(cb);

    }

    @Override
    public void onStartNetworking() {

    }

    @Override
    public void onEndNetworking() {

    }
}
