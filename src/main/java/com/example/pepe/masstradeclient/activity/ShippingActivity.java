/*
 * Displays the shop's delivery information. The logo URL from the handshake settings is loaded
 * with Picasso into a 300×300 box, and the HTML body of the CMS page stored under the key
 * "dostawa" is rendered in a WebView.
 */
package com.example.pepe.masstradeclient.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;
import com.squareup.picasso.Picasso;

import models.CMSPage;

public class ShippingActivity extends _BaseNetworkActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping);
        MainActivity.setupToolbarAndDrawer(this, true);
        setToolbarTitle(
                getString(R.string.page_title_shipping),
                getString(R.string.page_subtitle_shipping)
        );

        ImageView logoView = findViewById(R.id.aboutLogo);
        Picasso.get().load(DatabaseRemoteMassTrade.getHandshakeData(this).getSettings().getConfigValue("logo", ""))
                .resize(300, 300).centerInside()
                .into(logoView);

        CMSPage model_dostawa = DatabaseRemoteMassTrade.getHandshakeData(this).getPage("dostawa", this);

        WebView pageWebView = findViewById(R.id.pageWebView);
        // The page body is rendered as inline data, declared as text/html in UTF-8, instead of
        // being fetched from a URL.
        pageWebView.loadDataWithBaseURL("", model_dostawa.getBody(), "text/html", "UTF-8", "");
    }

    @Override
    public void onStartNetworking() {

    }

    @Override
    public void onEndNetworking() {

    }
}
