/*
 * Shows one order, loaded from the server by the id passed in the "order" extra. onCreate reads
 * the extras, binds the views, applies the color schemes and then requests the order. The success
 * callback fills the buyer, total, payment, transport and comment fields, then appends a header
 * row and one row per order line to the products table. The "is_new" extra changes back navigation
 * so that it opens MainActivity.
 */
package com.example.pepe.masstradeclient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.utils.ColorManager;
import com.example.pepe.masstradeclient.utils.ColorManagerType;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.ResponseCallback;
import com.example.pepe.masstradeclient.utils.ToastWrapper;

import java.io.IOException;

import models.BaseResponseModel;
import models.HandShakeModel;
import models.OrderLine;
import models.OrderModel;
import models.OrderRetrieveResult;

import okhttp3.Call;
import okhttp3.Response;

public class OrderDetailActivity extends _BaseNetworkActivity {
    @Override public void onStartNetworking() {}
    @Override public void onEndNetworking() {}
    LinearLayout productsTable;
    TextView status;
    private TextView paymentTypeLabel, paymentTypeBody,
            transportTypeLabel, transportTypeBody,
            commentLabel, commentBody,
            buyerCompanyName, buyerCompanyAddress, orderPriceTotal, orderTotalPriceLabel;
    OrderModel order;
    int orderID;
    /**
     * True only when OrderCreateB2B opened this screen after creating the order; it defaults to
     * false when the extra is absent.
     */
    boolean isnew = false;

    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen first; for a new order MainActivity is
        // then started, instead of returning only to the screen underneath.
        super.onBackPressed();
        if(isnew)
        {
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        MainActivity.setupToolbarAndDrawer(this,true);
        // Defaults to -1 when the extra is missing, and that value is still passed to getOrder as
        // is.
        orderID = getIntent().getIntExtra("order",-1);
        isnew = getIntent().getBooleanExtra("is_new",false);

        productsTable = (LinearLayout) findViewById(R.id.table);
        buyerCompanyName = findViewById(R.id.buyer_company_name);
        buyerCompanyAddress = findViewById(R.id.buyer_company_address);
        status = findViewById(R.id.status);
        paymentTypeLabel = findViewById(R.id.paymentTypeLabel);
        paymentTypeBody = findViewById(R.id.paymentTypeValue);
        transportTypeLabel = findViewById(R.id.transportTypeLabel);
        transportTypeBody = findViewById(R.id.transportTypeBody);
        commentLabel = findViewById(R.id.commentLabel);
        commentBody = findViewById(R.id.commentBody);
        orderPriceTotal = findViewById(R.id.totalOrderPrice);
        orderTotalPriceLabel = findViewById(R.id.orderTotalPriceLabel);

        // Emptied so the layout's placeholder text does not show while the order is loading.
        buyerCompanyName.setText("");
        buyerCompanyAddress.setText("");

        ColorManager.applyScheme(paymentTypeLabel, ColorManagerType.TEXT_NEUTRAL);
        ColorManager.applyScheme(transportTypeLabel, ColorManagerType.TEXT_NEUTRAL);
        ColorManager.applyScheme(commentLabel, ColorManagerType.TEXT_NEUTRAL);
        ColorManager.applyScheme(orderTotalPriceLabel, ColorManagerType.TEXT_NEUTRAL);

        ColorManager.applyScheme(commentBody, ColorManagerType.TEXT_BASE);
        ColorManager.applyScheme(transportTypeBody, ColorManagerType.TEXT_BASE);
        ColorManager.applyScheme(paymentTypeBody, ColorManagerType.TEXT_BASE);
        ColorManager.applyScheme(orderPriceTotal, ColorManagerType.TEXT_SUCCESS);


        ResponseCallback responseCallback = new ResponseCallback(this, OrderRetrieveResult.class) {
            @Override
            public void onSuccessUI(Call call, Response response, BaseResponseModel model, _BaseNetworkActivity basenetworkActivity) throws IOException {
                OrderRetrieveResult rdata = (OrderRetrieveResult) model;
                order = rdata.getData();
                // The title is the formatted order number and the subtitle is the creation date.
                setToolbarTitle(order.getOrderIdNice(basenetworkActivity), order.getDate_created());
                buyerCompanyName.setText(order.getAddress().getCompany_name()+" ");
                // Address parts are joined with single spaces, for example postcode "00-001", city
                // "Town", street "Main" and number "5" give "00-001 Town Main 5".
                buyerCompanyAddress.setText(order.getAddress().getPostcode() + " " + order.getAddress().getCity() + " " + order.getAddress().getStreet() + " " + order.getAddress().getStreet_number_a());
                orderPriceTotal.setText(order.getPriceTotalWithTaxAndTransport() + " zł");

                // The order stores only payment and transport keys; display names come from the
                // cached handshake data.
                paymentTypeBody.setText(DatabaseRemoteMassTrade.getHandshakeData(basenetworkActivity).getPaymentName(order.getPayment_type()));
                final HandShakeModel hs = DatabaseRemoteMassTrade.getHandshakeData(OrderDetailActivity.this);
                String transportName = hs.getTransportName(OrderDetailActivity.this,  order.getTransportKey());
                transportTypeBody.setText(transportName);
                commentBody.setText(order.getComment());

                // Header
                LayoutInflater inflater1 = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The header row sets no text, so it shows whatever default text the order_line
                // layout defines, acting as column headings.
                View rowView = inflater1.inflate(R.layout.order_line, productsTable, false);
                productsTable.addView(rowView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                // Rows follow the order of the server's line list; lp counts from 0 but is shown
                // from 1.
                for (int lp = 0;lp<order.getOrder_lines().size();lp++)
                {
                    OrderLine model_item = order.getOrder_lines().get(lp);
                    LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View rowView2 = inflater.inflate(R.layout.order_line, productsTable, false);
                    TextView lp2 = rowView2.findViewById(R.id.lp);
                    lp2.setText(String.valueOf((lp+1)));
                    TextView name = rowView2.findViewById(R.id.name);
                    name.setText(model_item.getProd_lang_title());

                    TextView quantity = rowView2.findViewById(R.id.quantity);
                    // A quantity of 3 gives "3 szt."; String.valueOf receives a string that is
                    // already joined.
                    quantity.setText(String.valueOf(model_item.getCart_quantity()+" szt."));

                    TextView price = rowView2.findViewById(R.id.price);
                    // %.2f uses the default locale, so with a Polish locale 12.5 is shown as
                    // "12,50 zł".
                    price.setText(String.format("%.2f zł",model_item.getPrice_brutto()));
                    productsTable.addView(rowView2,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                }
            }

            @Override
            public void onFailureUI(Call call, Response response, IOException exception, String exceptionMessage, _BaseNetworkActivity basenetworkActivity) {
                ToastWrapper.error(OrderDetailActivity.this,exceptionMessage);
            }
        };

        // Sent last, after every field is bound, so the callback can fill views that already
        // exist.
        MassTradeHub.getOrder(orderID,responseCallback);
    }
}
