/*
 * Start screen and shared app wiring. onCreate creates the process-wide MassTradeHub once, then
 * requests the store handshake; when it arrives, openFirstScreen sends the user to sign-in if no
 * token is stored, or else loads the cart and opens the product list. Static helpers hand out the
 * shared Gson and the store's domain, account id and sandbox flag from string resources.
 * setupToolbarAndDrawer and onDrawerItemSelected give every screen its toolbar, drawer toggle and
 * drawer navigation.
 */
package com.example.pepe.masstradeclient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.MassTradeUrlResolver;
import com.example.pepe.masstradeclient.utils.ResponseCallback;
import com.example.pepe.masstradeclient.utils.ToastWrapper;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import java.io.IOException;

import models.BaseResponseModel;
import models.HandShakeModel;
import models.cart.CartModel;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Start screen: loads the store's handshake, then opens sign-in when no token is stored, else
 * loads the cart and opens the product list. Also holds the app configuration and the toolbar
 * and drawer wiring that every screen uses.
 */
public class MainActivity extends _BaseNetworkActivity {

    /**
     * One Gson instance for the whole app. DatabaseRemoteMassTrade uses it through getInstanceGSON
     * to write and read back the stored handshake.
     */
    private static final Gson GSON = new Gson();

    /**
     * Static, so the hub outlives this activity; the null check in onCreate keeps a single hub per
     * process, even when the start screen is created again.
     */
    private static MassTradeHub hub;

    public static Gson getInstanceGSON() {
        return GSON;
    }

    public static String getMassTradeDomain(Context context) {
        return context.getString(R.string.masstrade_domain);
    }

    public static String getMassTradeAccountId(Context context) {
        return context.getString(R.string.masstrade_account_id);
    }

    /**
     * "t" means the sandbox of the store.
     */
    public static String getMassTradeIsSandbox(Context context) {
        return context.getString(R.string.masstrade_is_sandbox);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // the constructor sets the hub's address and transport URLs
        if (hub == null) {
            hub = new MassTradeHub();
        }
        loadHandshake();
    }

    private void loadHandshake() {
        ResponseCallback callback = new ResponseCallback(this, HandShakeModel.class) {
            @Override
            public void onSuccessUI(Call call, Response response, BaseResponseModel model, _BaseNetworkActivity activity) throws IOException {
                // Success only moves on. On failure the user stays here with the status text and a
                // toast, and nothing in this screen retries.
                openFirstScreen();
            }

            @Override
            public void onFailureUI(Call call, Response response, IOException e, String message, _BaseNetworkActivity activity) {
                ((TextView) findViewById(R.id.mainStatusText)).setText(getString(R.string.handshake_failed, message));
                ToastWrapper.error(activity, message);
            }
        };
        Request request = new Request.Builder()
                .url(MassTradeUrlResolver.getHandshakeURL(this))
                .build();
        MassTradeHub.getClient().newCallWithCallback(callback, request).enqueue(callback);
    }

    private void openFirstScreen() {
        // With no stored token the user must sign in first. A successful login returns here
        // through MainActivity, and this check then passes.
        if (MassTradeHub.getToken(this).isEmpty()) {
            openAndFinish(MailLoginActivity.class);
            return;
        }
        // Shows the progress bar while the cart loads, after the handshake has already succeeded.
        onStartNetworking();
        MassTradeHub.remoteLoadCart(new ResponseCallback(this, CartModel.class) {
            @Override
            public void onSuccessUI(Call call, Response response, BaseResponseModel model, _BaseNetworkActivity activity) throws IOException {
                openAndFinish(ProductListActivity.class);
            }

            @Override
            public void onFailureUI(Call call, Response response, IOException e, String message, _BaseNetworkActivity activity) {
                ToastWrapper.error(activity, message);
                // a refused token needs a new sign-in; other failures leave the cart empty
                boolean refused = response != null && (response.code() == 401 || response.code() == 403);
                // Example: a 401 or 403 opens MailLoginActivity. A 500, or a network error with no
                // response at all (response null), opens ProductListActivity.
                openAndFinish(refused ? MailLoginActivity.class : ProductListActivity.class);
            }
        });
    }

    private void openAndFinish(Class<?> screen) {
        startActivity(new Intent(this, screen));
        // Finishing the start screen keeps Back on the next screen from returning to this start
        // screen.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // the start screen has no toolbar
        return false;
    }

    @Override
    public void onStartNetworking() {
        findViewById(R.id.mainProgressBar).setVisibility(View.VISIBLE);
    }

    @Override
    public void onEndNetworking() {
        // INVISIBLE hides the bar but keeps its space in the layout, unlike GONE.
        findViewById(R.id.mainProgressBar).setVisibility(View.INVISIBLE);
    }

    /**
     * Makes the screen's toolbar its action bar and gives the drawer its toggle and entries, once
     * per screen; with fillDrawer the drawer header and entries are set through the screen's
     * setDrawerSettings. Screens without a toolbar are left alone.
     */
    public static void setupToolbarAndDrawer(final _BaseNetworkActivity activity, boolean fillDrawer) {
        // Both views are looked up first. A screen without R.id.toolbar returns right away, and
        // nothing is changed, not even the drawer.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        if (toolbar == null) {
            return;
        }
        // The toolbarConfigured flag on the activity limits the action bar, toggle and listener
        // setup to one run per screen instance. Later calls with fillDrawer only refill the
        // drawer.
        if (!activity.toolbarConfigured) {
            activity.setToolbar(toolbar);
            activity.setSupportActionBar(toolbar);
            DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
            if (drawer != null) {
                // The toggle ties the toolbar's navigation icon to the drawer, and syncState
                // matches the icon to whether the drawer is open right now.
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawer, toolbar,
                        R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                drawer.addDrawerListener(toggle);
                toggle.syncState();
            }
            if (navigationView != null) {
                navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        return onDrawerItemSelected(activity, item);
                    }
                });
            }
            activity.toolbarConfigured = true;
        }
        if (fillDrawer && navigationView != null) {
            // The first header view of the NavigationView. setDrawerSettings receives it, its
            // logo, the NavigationView, and the app name and user name text views, in that order.
            View header = navigationView.getHeaderView(0);
            activity.setDrawerSettings(header, (ImageView) header.findViewById(R.id.navHeaderLogo), navigationView,
                    (TextView) header.findViewById(R.id.navHeaderAppName), (TextView) header.findViewById(R.id.navHeaderUserName));
        }
    }

    /**
     * Opens the screen of a drawer entry; a category entry (its id is the category id) opens the
     * product list of that category.
     */
    static boolean onDrawerItemSelected(_BaseNetworkActivity activity, MenuItem item) {
        // The order of checks matters: nav_products is tested first, then category entries by
        // their group, and only then the fixed ids. An item in the categories group therefore
        // always opens a product list, whatever its id.
        int id = item.getItemId();
        Intent intent = null;
        if (id == R.id.nav_products) {
            // Category -1 is the all-products entry that DatabaseRemoteMassTrade puts into its
            // category map.
            intent = new Intent(activity, ProductListActivity.class).putExtra("category", -1);
        } else if (item.getGroupId() == R.id.categories_group) {
            intent = new Intent(activity, ProductListActivity.class).putExtra("category", id);
        } else if (id == R.id.nav_orders) {
            intent = new Intent(activity, OrderListActivity.class);
        } else if (id == R.id.nav_addresses) {
            intent = new Intent(activity, AddressListActivity.class);
        } else if (id == R.id.nav_contact) {
            intent = new Intent(activity, ContactActivity.class);
        } else if (id == R.id.nav_shipping) {
            intent = new Intent(activity, ShippingActivity.class);
        } else if (id == R.id.nav_about) {
            intent = new Intent(activity, AboutActivity.class);
        } else if (id == R.id.seller_switch_context || id == R.id.seller_mode_label) {
            intent = new Intent(activity, B2BSellerListActivity.class);
        }
        // The drawer closes on every selection, including entries this method does not know.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
        if (intent == null) {
            // Returning false tells NavigationView not to mark the item as selected, since no
            // screen was opened.
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
