/*
 * Shows the registration web form in a WebView, loading the register URL taken from the stored
 * handshake settings with JavaScript enabled. It reuses the shared toolbar and drawer setup and
 * keeps the app bar collapsed.
 */
package com.example.pepe.masstradeclient.activity;

import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;
import com.google.android.material.appbar.AppBarLayout;

public class RegisterWebFormActivity extends _BaseNetworkActivity {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_webregister);

        MainActivity.setupToolbarAndDrawer(this, false);
        setToolbarTitle("Rejestracja", "Witaj w B2B");
        ((AppBarLayout) findViewById(R.id.toolbarLayout)).setExpanded(false, true);

        String siteLink = DatabaseRemoteMassTrade.getHandshakeData(this).getSettings().getB2BWebUrlRegister();
        webView = (WebView) findViewById(R.id.webregisterview);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Forces a redraw of the WebView each time a page finishes loading.
                view.invalidate();
            }
        });
        webView.loadUrl(siteLink);
    }

    /**
     * Returns true without inflating anything and without calling the base class, so the cart and
     * search items that the base class adds never appear on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onStartNetworking() {

    }

    @Override
    public void onEndNetworking() {

    }
}
