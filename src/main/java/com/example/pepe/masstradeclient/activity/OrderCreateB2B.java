/*
 * Lets the user review the current cart, choose transport and payment, add a comment and submit
 * the order. onResume closes the screen when the cart is empty; otherwise updateView fills the
 * minimum-order note and the cart totals, then calls rebuildTransportAndPayment to recreate the
 * radio buttons. Tapping a radio button sends that choice to the server, and both the success and
 * failure callbacks call updateView to redraw. Two selection flags, set while rebuilding, and the
 * create button's enabled state decide whether the button is shown. Submitting disables and hides
 * the button; success opens the new order's detail screen and failure restores the button.
 */
package com.example.pepe.masstradeclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import models.OrderCreateResult;
import models.Payment;
import models.SettingsModel;
import models.Transport;
import models.cart.CartModel;

import okhttp3.Call;
import okhttp3.Response;

public class OrderCreateB2B  extends _BaseNetworkActivity {

    /**
     * Both networking hooks of the base activity do nothing on this screen.
     */
    @Override public void onStartNetworking() {}
    @Override public void onEndNetworking() {}
    /**
     * Set only in rebuildTransportAndPayment when a radio button matches the cart's saved
     * transport key; read together with isPaymentSelected to decide whether the create button is
     * shown.
     */
    private boolean isTransportSelected =false;
    private boolean isPaymentSelected =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_create_b2_b);
        MainActivity.setupToolbarAndDrawer(this, false);
        final Button createOrderButton =findViewById(R.id.buttonCreateOrderB2B);


        ColorManager.applyScheme(createOrderButton,ColorManagerType.BUTTON_SUCCESS);
        setToolbarTitle     (getString(R.string.createNewOrder),getString(R.string.createNewOrderSubTitle));
        final EditText b2bComment = findViewById(R.id.orderb2b_comment);
        createOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling before the request blocks a second tap from sending another order, and
                // rebuildTransportAndPayment checks isEnabled(), so a redraw during the request
                // keeps the button hidden.
                createOrderButton.setEnabled(false);
                createOrderButton.setVisibility(View.INVISIBLE);

                ResponseCallback responseCallback = new ResponseCallback(OrderCreateB2B.this,OrderCreateResult.class) {
                    @Override
                    public void onSuccessUI(Call call, Response response, BaseResponseModel model, _BaseNetworkActivity basenetworkActivity) throws IOException {
                        isTransportSelected = false;
                        OrderCreateResult rdata =  (OrderCreateResult) model;
                        Intent intent = new Intent(OrderCreateB2B.this, OrderDetailActivity.class);
                        // The server's id for the new order goes in the "order" extra and is_new
                        // is true, so OrderDetailActivity loads that order and sends a back press
                        // on to MainActivity; this screen is not finished here.
                        intent.putExtra("order", rdata.getData().getId());
                        intent.putExtra("is_new", true);
                        OrderCreateB2B.this.startActivity(intent);
                    }

                    @Override
                    public void onFailureUI(Call call, Response response, IOException exception, String exceptionMessage, _BaseNetworkActivity basenetworkActivity) {
                        // On failure the button is enabled and shown again so the user can retry
                        // with the same comment.
                        ToastWrapper.error(OrderCreateB2B.this,exceptionMessage);
                        createOrderButton.setEnabled(true);
                        createOrderButton.setVisibility(View.VISIBLE);
                    }
                };

                CartModel cartModel = MassTradeHub.getCartModel();
                // Sends the typed comment and the default address id from the cart context, so the
                // cart model, its data and its context must be non-null here.
                MassTradeHub.createOrder(b2bComment.getText().toString(),responseCallback,cartModel.getData().getContext().default_address_id);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the foreground, so an emptied cart closes the
        // screen before anything is drawn.
        CartModel cartModel = MassTradeHub.getCartModel();
        if(cartModel.getCountCartItems()==0)
        {
            ToastWrapper.info(OrderCreateB2B.this,getString(R.string.cart_is_empty));
            finish();
        }
        else
        updateView();
    }

    /**
     * Reads the hub's cart model and the cached handshake settings on every call. onResume calls
     * it, and so does every transport or payment response, so the totals show whatever the cart
     * model holds at that moment.
     */
    protected void updateView() {
        final CartModel cartModel = MassTradeHub.getCartModel();

        TextView minOrderPrice = findViewById(R.id.minimumPriceOrderView);
        SettingsModel settingsModel = DatabaseRemoteMassTrade.getHandshakeData(OrderCreateB2B.this).getSettings();
        //check if has any minorder price?
        if(settingsModel.isMinimumPriceValueSet())
        {
            minOrderPrice.setVisibility(View.VISIBLE);
            // The string resource receives the minimum value and a type label from the settings.
            minOrderPrice.setText(getString(R.string.minimumOrderInfo,settingsModel.getMinimumPriceValue(),settingsModel.getMinimumPriceTypeString(this)));
        }
        else
        {
            // INVISIBLE rather than GONE keeps the view's space in the layout.
            minOrderPrice.setVisibility(View.INVISIBLE);
        }


        final TextView summary = findViewById(R.id.orderb2b_summary);
        TextView orderb2b_brutto = findViewById(R.id.orderb2b_brutto);
        TextView orderb2b_netto = findViewById(R.id.orderb2b_netto);
        TextView orderb2b_brutto_with_transport = findViewById(R.id.orderb2b_brutto_with_transport);
        TextView orderb2b_transport_only = findViewById(R.id.orderb2b_transport_only);
        summary.setText  (getString(R.string.label_orderb2b_summary, cartModel.getCountCartItems(), cartModel.getCountCartItemsQuantity()  ));
        // Prices are joined to the currency suffix without any number formatting, unlike the %.2f
        // used in OrderDetailActivity.
        orderb2b_brutto.setText(cartModel.getPriceBrutto()+" zł ");
        orderb2b_netto.setText(cartModel.getPriceNetto()+" zł ");
        orderb2b_brutto_with_transport.setText(cartModel.getPriceBruttoWithTransport()+" zł");
        orderb2b_transport_only.setText(cartModel.getPriceTransport() +" zł ");

        rebuildTransportAndPayment();
    }

    /**
     * Clears both radio groups first, so repeated calls never duplicate buttons. When the settings
     * disable transport and payment selection, both groups stay empty and the create button's
     * visibility is left as it was.
     */
    protected void rebuildTransportAndPayment()
    {
        SettingsModel settingsModel = DatabaseRemoteMassTrade.getHandshakeData(OrderCreateB2B.this).getSettings();
        RadioGroup transport = findViewById(R.id.radioGroupTransportSelect);
        RadioGroup payment = findViewById(R.id.radioGroupPaymentSelect);

        transport.removeAllViews();
        payment.removeAllViews();
        if(settingsModel.isTransportAndPaymentSelectionEnabled())
       {

           // Reset before the loop so a match from an earlier rebuild does not survive when the
           // saved key no longer matches any allowed transport.
           isTransportSelected=false;
           //transport
        for (final Transport t : MassTradeHub.getCartModel().getAllowedTransports()) {
            RadioButton rb = new RadioButton(this);
            RadioGroup.LayoutParams rprms=new RadioGroup.LayoutParams( RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            rprms.setMargins(0,10,0,10);
            rb.setLayoutParams(rprms);
            // Copies the summary view's text color, so the radio buttons created in code match the
            // text set by the layout.
            TextView orderb2b_summary = findViewById(R.id.orderb2b_summary);
            rb.setTextColor(orderb2b_summary.getTextColors().getDefaultColor());

            // The HTML puts the name on the first line and the price in bold, then the kind in
            // bold on a second line; for example name "Courier", price 15.0 and kind "Standard"
            // give "Courier + 15.0 zł" above "Standard".
            rb.setText(Html.fromHtml(t.getTransportName()+"<strong> + "+t.getCena_brutto()+" zł<br/>"+t.getRodzaj()+"</strong> " ), TextView.BufferType.SPANNABLE);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The radio check mark changes at once, but the redraw in either outcome
                    // rebuilds the buttons and checks whichever one matches the cart model's saved
                    // choice.
                    ResponseCallback responseCallback = new ResponseCallback(OrderCreateB2B.this,CartModel.class) {
                        @Override
                        public void onSuccessUI(Call call, Response response, BaseResponseModel model, _BaseNetworkActivity basenetworkActivity) throws IOException {
                            updateView();
                        }

                        @Override
                        public void onFailureUI(Call call, Response response, IOException exception, String exceptionMessage, _BaseNetworkActivity basenetworkActivity) {
                            updateView();
                        }
                    };
                    MassTradeHub.remoteCartSetTransportKey(t,responseCallback);

                }
            });

            transport.addView(rb);
            // Runs after addView, so the button is inside the group when it is checked. A null
            // selection or a null key leaves every transport button unchecked, and keys are
            // compared without regard to case.
            if(MassTradeHub.getCartModel().getSelected()!=null)
            {
                if(MassTradeHub.getCartModel().getSelected().getTransport_key()!=null)
                {
                    if(MassTradeHub.getCartModel().getSelected().getTransport_key().equalsIgnoreCase(t.getTransportKey()))
                    {
                        rb.setChecked(true);
                        isTransportSelected=true;
                    }
                }
            }



        }
           // Same reset as for transport, so only a match found during this rebuild counts.
           isPaymentSelected=false;
           //Payment
        for (final Payment p : MassTradeHub.getCartModel().getAllowedPayments()) {
            RadioButton rb = new RadioButton(this);
            RadioGroup.LayoutParams rprms=new RadioGroup.LayoutParams( RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            rprms.setMargins(0,10,0,10);
            rb.setLayoutParams(rprms);
            TextView orderb2b_summary = findViewById(R.id.orderb2b_summary);
            rb.setTextColor(orderb2b_summary.getTextColors().getDefaultColor());
            rb.setText(Html.fromHtml(p.getTitle()+" "+p.getDetails()+" " ), TextView.BufferType.SPANNABLE);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ResponseCallback responseCallback = new ResponseCallback(OrderCreateB2B.this,CartModel.class) {
                        @Override
                        public void onSuccessUI(Call call, Response response, BaseResponseModel model, _BaseNetworkActivity basenetworkActivity) throws IOException {
                            updateView();
                        }

                        @Override
                        public void onFailureUI(Call call, Response response, IOException exception, String exceptionMessage, _BaseNetworkActivity basenetworkActivity) {
                            updateView();
                        }
                    };
                    MassTradeHub.remoteCartSetPaymentType(p,responseCallback);
                }
            });

            payment.addView(rb);

            if(MassTradeHub.getCartModel().getSelected()!=null)
            {
                if(MassTradeHub.getCartModel().getSelected().getPayment_type()!=null)
                {
                    // Same null checks and case-insensitive match as for transport, against the
                    // allowed payment's type key.
                    if(MassTradeHub.getCartModel().getSelected().getPayment_type().equalsIgnoreCase(p.getPaymentTypeKey()))
                    {
                        rb.setChecked(true);
                        isPaymentSelected =true;
                    }
                }
            }

        }
           Button createOrderButton =findViewById(R.id.buttonCreateOrderB2B);
           // If the cart's saved choice is not among the allowed options, no radio matches and the
           // button stays hidden; while an order is being sent it stays hidden too.
           if(isTransportSelected && isPaymentSelected && createOrderButton.isEnabled())
               createOrderButton.setVisibility(View.VISIBLE);
            else
               createOrderButton.setVisibility(View.INVISIBLE);

       }

    }

}
