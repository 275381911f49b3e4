/*
 * Shows the user's orders in a RecyclerView. The layout and toolbar are set up once in onCreate,
 * and the list is fetched again on every onResume, so returning from an order's detail screen
 * reloads it. Each successful response installs a new adapter over the returned data, and a failed
 * request shows an error toast.
 */
package com.example.pepe.masstradeclient.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.adapters.OrderListAdapter;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.ResponseCallback;
import com.example.pepe.masstradeclient.utils.ToastWrapper;

import java.io.IOException;

import models.BaseResponseModel;
import models.OrderListResult;

import okhttp3.Call;
import okhttp3.Response;

public class OrderListActivity extends _BaseNetworkActivity {
    @Override public void onStartNetworking() {}
    @Override public void onEndNetworking() {}
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        MainActivity.setupToolbarAndDrawer(this,true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        setToolbarTitle(getString(R.string.page_title_orderlist),getString(R.string.page_subtitle_orderlist));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so orders created or changed while another screen was open appear
        // when the user comes back.
        MassTradeHub.getOrderList(new ResponseCallback(this,OrderListResult.class) {
            @Override
            public void onSuccessUI(Call call, Response response, BaseResponseModel model, _BaseNetworkActivity basenetworkActivity) throws IOException {
                OrderListResult rdata = (OrderListResult) model;
                // Each successful response replaces the layout manager and the adapter, so the
                // list is rebuilt from the new data rather than merged with the old.
                recyclerView.setLayoutManager(new LinearLayoutManager(OrderListActivity.this.getApplicationContext()));
                recyclerView.setAdapter(new OrderListAdapter(rdata.getData(), OrderListActivity.this));
                recyclerView.setHasFixedSize(true);
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailureUI(Call call, Response response, IOException exception, String exceptionMessage, _BaseNetworkActivity basenetworkActivity) {
                // On failure only a toast is shown and any list already displayed stays unchanged.
                ToastWrapper.error(OrderListActivity.this,exceptionMessage);


            }
        });
    }
}
