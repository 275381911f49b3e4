/*
 * Builds a static contact screen from handshake data: a logo image from the "logo" setting, the
 * HTML body of the "kontakt" CMS page in a WebView, and the assigned supervisor's details taken
 * from the hub's cart model. The supervisor block is hidden first and shown only after its data
 * has been read. Nothing here starts a network request, so both networking hooks are empty.
 */
package com.example.pepe.masstradeclient.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.utils.ColorManager;
import com.example.pepe.masstradeclient.utils.ColorManagerType;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.squareup.picasso.Picasso;

import models.CMSPage;
import models.HandlowiecInfoModel;

public class ContactActivity extends _BaseNetworkActivity {




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // The second argument is true; the toolbar and drawer are set up through MainActivity's
        // shared helper.
        MainActivity.setupToolbarAndDrawer(this, true);

        setToolbarTitle(getString(R.string.page_title_contact), getString(R.string.page_subtitle_contact));

        ImageView aboutLogo = (ImageView) findViewById(R.id.aboutLogo);
        // The logo URL comes from the handshake "logo" setting; with none, nothing is loaded. The
        // image is scaled to fit within 300x300 while keeping its aspect ratio.
        Picasso.get()
                .load(DatabaseRemoteMassTrade.getHandshakeData(this).getSettings().getConfigValue("logo", null))
                .resize(300, 300)
                .centerInside()
                .into(aboutLogo);

        TextView dane_adres_handlowiec = (TextView) findViewById(R.id.daneAdresoweHandlowiecData);
        TextView dane_adres_handlowiec_label = (TextView) findViewById(R.id.daneAdresoweHandlowiecLabel);
        ColorManager.applyScheme(dane_adres_handlowiec_label, ColorManagerType.LIST_ITEM);


        CMSPage cms = DatabaseRemoteMassTrade.getHandshakeData(this).getPage("kontakt", this);

        WebView webView = (WebView) findViewById(R.id.contactWebView);
        // An empty base URL is given, so the page HTML is loaded without a site to resolve
        // relative links against.
        webView.loadDataWithBaseURL("", cms.getBody(), "text/html", "UTF-8", "");


        // The label, the data and the divider start hidden, so a missing supervisor or any
        // exception below leaves the whole block off screen.
        dane_adres_handlowiec.setVisibility(View.GONE);
        dane_adres_handlowiec_label.setVisibility(View.GONE);
        findViewById(R.id.handlowiecDivider).setVisibility(View.GONE);
        try {
            // Any null link in this chain throws inside the try, and the catch below handles it.
            HandlowiecInfoModel handlowiecInfoModel = MassTradeHub.getCartModel().getData().getContext().getAssignedSupervisor();

            if(handlowiecInfoModel == null)
                return;

            // Name, phone and email go on separate lines in that order.
            String handlowiec_data = "";
            handlowiec_data = handlowiec_data + handlowiecInfoModel.getName();
            handlowiec_data = handlowiec_data + "\n" + handlowiecInfoModel.getPhone();
            handlowiec_data = handlowiec_data + "\n" + handlowiecInfoModel.getEmail();
            dane_adres_handlowiec.setText(handlowiec_data);
            dane_adres_handlowiec.setVisibility(View.VISIBLE);
            dane_adres_handlowiec_label.setVisibility(View.VISIBLE);
            findViewById(R.id.handlowiecDivider).setVisibility(View.VISIBLE);
        }catch(Exception e){
            Log.d("PMT", e.getMessage());
            Crashlytics.logException(e);
        }
    }


    @Override
    public void onStartNetworking() {

    }

    @Override
    public void onEndNetworking() {

    }
}
