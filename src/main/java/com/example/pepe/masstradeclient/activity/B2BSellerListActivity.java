/*
 * Lets the user pick a customer account from a searchable list. An empty query runs once on
 * create. After that, each non-empty edit of the search box runs searchSellerAccounts. Each answer
 * that still matches the box text replaces the RecyclerView adapter with a new
 * B2BSellerListAdapter.
 */
package com.example.pepe.masstradeclient.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.adapters.B2BSellerListAdapter;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.ResponseCallback;

import java.io.IOException;

import models.BaseResponseModel;
import models.SellerAccountResultListModel;

import okhttp3.Call;
import okhttp3.Response;

public class B2BSellerListActivity extends _BaseNetworkActivity {

    RecyclerView recyclerView;
    private EditText searchBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b2bseller_list);
        recyclerView = findViewById(R.id.sellerListRecyclerView);
        // A vertical list whose own size does not depend on its contents.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);


        MainActivity.setupToolbarAndDrawer(this, true);

        setToolbarTitle(getString(R.string.b2b_ph_select_account_id), getString(R.string.b2b_ph_login_as_customer));

        // This first search starts before searchBox is looked up. If its answer arrives before
        // searchBox is set, the null check lets it through; otherwise the box still holds empty
        // text, which equals the query.
        searchSellerAccounts("");


        searchBox = findViewById(R.id.sellerSearchId);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every non-empty change sends its own request with no delay, and only the answer
                // to the text still in the box sets the list. Clearing the box sends nothing, so
                // the last results stay shown.
                if (s.length() != 0) {
                    searchSellerAccounts(s.toString());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Searches accounts through remoteSearchAccountUsingHandlowiec with
     * query s and fills the seller list.
     */
    public void searchSellerAccounts(String s) {

        // The query is compared with the box text only when the answer comes back. For example,
        // after typing "a" then "ab", a late reply for "a" is dropped while the box shows "ab".
        ResponseCallback cb = new ResponseCallback(this, SellerAccountResultListModel.class) {
            @Override
            public void onSuccessUI(Call call, Response response, final BaseResponseModel model, _BaseNetworkActivity activity) throws IOException {
                System.out.println();
                SellerAccountResultListModel sellerAccountResult = (SellerAccountResultListModel) model;
                // an answer to a query that is no longer in the box is dropped
                if (searchBox != null && !s.equals(searchBox.getText().toString()))
                    return;

                // A new adapter for each accepted answer replaces the previous results entirely.
                B2BSellerListAdapter adapter = new B2BSellerListAdapter(B2BSellerListActivity.this, sellerAccountResult.getItems());
                recyclerView.setAdapter(adapter);
                recyclerView.getAdapter().notifyDataSetChanged();

            }

            @Override
            public void onFailureUI(Call call, Response response, IOException e, String errorMessage, _BaseNetworkActivity activity) {
                // Failures are not reported, and the list keeps its last results.
                System.out.println();
            }
        };

        MassTradeHub.remoteSearchAccountUsingHandlowiec(s, cb);

    }

    @Override
    public void onStartNetworking() {

    }

    @Override
    public void onEndNetworking() {

    }
}
