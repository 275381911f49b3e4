/*
 * Shared base for the network-driven screens, wiring the toolbar cart badge, search box, barcode
 * scanner and navigation drawer. Each resume checks connectivity and, when it is missing, shows a
 * no-internet dialog whose buttons restart the activity, finish it or open Wi-Fi settings.
 * onPostResume reads the cart size from MassTradeHub, but the badge view exists only after
 * onCreateOptionsMenu. So updateHotCount stores the count first, and updateCartBadge draws it once
 * the view is there. Subclasses implement the IProgressable hooks and may override onSearch to
 * react to typed search text.
 */
package com.example.pepe.masstradeclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.crashlytics.android.Crashlytics;
import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.fragment.NoInternetDialogFragment;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;
import com.example.pepe.masstradeclient.utils.IProgressable;
import com.example.pepe.masstradeclient.utils.MTUtils;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.ToastWrapper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.squareup.picasso.Picasso;

import greco.lorenzo.com.lgsnackbar.LGSnackbarManager;
import greco.lorenzo.com.lgsnackbar.style.LGSnackBarThemeManager;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public abstract class _BaseNetworkActivity extends _BaseActivity implements IProgressable, NoInternetDialogFragment.NoInternetDialogListener {

    /**
     * Taken from the search menu item in onCreateOptionsMenu; stays null until the menu has been
     * built.
     */
    public SearchView searchView;
    Toolbar toolbar;

    CollapsingToolbarLayout collapsingToolbarLayout;
    TextView collapsingToolbarLayoutSubtitle;

    public boolean toolbarConfigured = false;

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // sprawdźmy czy w ogóle jest dostępny internet
        if (!MTUtils.isInternetAvailable(getApplicationContext())) {
            MTUtils.showDialogNoInternet(this);
        }
    }

    /**
     *  Should be overriden by derived classes - e.g. in ProductListActivity - in case custom actions should be performed on search.
     */
    public boolean onSearch(String searchTerms) {
        // Returning false tells the SearchView that the text change was not consumed;
        // onCreateOptionsMenu forwards every change here.
        return false;
    }


    @Override
    public void onDialogPositiveClick() {
        // The positive button of the no-internet dialog restarts the activity through the
        // inherited restartActivity.
        restartActivity();
    }

    @Override
    public void onDialogNegativeClick() {
        finish();
    }

    @Override
    public void onDialogNeutralClick() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * The views are looked up lazily here, because subclasses shown here call super.onCreate
     * before setContentView, so the lookups in onCreate may find nothing. A layout without either
     * view simply skips that part.
     */
    public void setToolbarTitle(String title, String subtitle) {
        if (collapsingToolbarLayout == null)
            collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        if (collapsingToolbarLayoutSubtitle == null)
            collapsingToolbarLayoutSubtitle = (TextView) findViewById(R.id.collapsingToolbarLayoutSubtitle);

        if (collapsingToolbarLayout != null) {
            // Lets a long title wrap onto a second line.
            collapsingToolbarLayout.setMaxLines(2);
            collapsingToolbarLayout.setTitle(title);
        }

        if (collapsingToolbarLayoutSubtitle != null)
            collapsingToolbarLayoutSubtitle.setText(subtitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // obsługa powiadomień LGSnackbar
        LGSnackbarManager.prepare(getApplicationContext(), LGSnackBarThemeManager.LGSnackbarThemeName.MATERIAL);


        // When this runs before the subclass sets its layout, both lookups return null and
        // setToolbarTitle repeats them later.
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        if (collapsingToolbarLayout != null)
            collapsingToolbarLayout.setMaxLines(2);
            // This lookup runs whether or not the layout was found, because only the setMaxLines
            // call belongs to the if.
            collapsingToolbarLayoutSubtitle = (TextView) findViewById(R.id.collapsingToolbarLayoutSubtitle);


    }


    /**
     * Badge text inside the cart action view; null until the options menu is inflated, and
     * updateHotCount draws nothing while it is null.
     */
    private TextView cartCountText;
    /**
     * Last count given to updateHotCount, kept so the badge can be drawn once cartCountText
     * exists.
     */
    private int inCartCount;

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Any exception while reading the cart sets the badge to zero and is logged to
        // Crashlytics, so the resume still completes.
        try {
            if (MassTradeHub.getCartModel() != null)
            updateHotCount(MassTradeHub.getCartModel().getItems().size());
        else
            updateHotCount(0);
        }catch (Exception ex) {
            updateHotCount(0);
            Crashlytics.logException(ex);
        }
    }
    @Override
    protected void onPause() {

        // Closing an open drawer before pausing brings the screen back with the drawer shut;
        // layouts without a drawer_layout view skip this.
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
        super.onPause();
    }
    @Override
    public void onBackPressed() {
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Back first closes an open drawer; only a press with the drawer closed leaves the
        // activity.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
        else {
            super.onBackPressed();
        }
    }
    /**
     * Update the count of cart items shown in the toolbar badge
     *
     * @param count
     */
    public void updateHotCount(final int count) {
        // The count is stored before the checks, so it is not lost when the view is missing. For
        // example, a count of 3 arriving before the menu exists stops at the null check, and "3"
        // is drawn when onCreateOptionsMenu runs.
        inCartCount = count;
        if (inCartCount < 0) return;
        if (cartCountText == null) return;
        // runOnUiThread keeps the view change on the UI thread, whichever thread calls this
        // method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateCartBadge();
            }
        });
    }
    private void updateCartBadge() {
        // A count of zero hides the badge; any other stored count is shown as its decimal text.
        if (inCartCount == 0)
            cartCountText.setVisibility(View.GONE);
        else {
            cartCountText.setVisibility(View.VISIBLE);
            cartCountText.setText(Integer.toString(inCartCount));
        }
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);

        // The cart item uses a custom action view, so its count text and bell are found inside
        // that view rather than through the menu.
        final View cart = menu.findItem(R.id.action_cart).getActionView();
        cartCountText = (TextView) cart.findViewById(R.id.txtCount);

        MenuItem search_item = menu.findItem(R.id.action_search);
        searchView = (SearchView) search_item.getActionView();
        // Submitting is left to the default behaviour, and every text change is passed to
        // onSearch, which subclasses override.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {return false;}
            @Override
            public boolean onQueryTextChange(String newText) {
                return onSearch(newText);
            }
        });

        ImageView hotlistBell = (ImageView) cart.findViewById(R.id.hotlist_bell);
        // Draws any count stored by earlier updateHotCount calls, now that cartCountText exists.
        updateCartBadge();

        // A custom action view does not select its menu item when tapped, so this one listener on
        // the view, the count and the bell sends each tap to onOptionsItemSelected.
        View.OnClickListener cartClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menu.findItem(R.id.action_cart));
            }
        };
        cartCountText.setOnClickListener(cartClickListener);
        cart.setOnClickListener(cartClickListener);
        hotlistBell.setOnClickListener(cartClickListener);

        // Only ProductListActivity keeps the search action view; other screens drop it, so tapping
        // search there reaches onOptionsItemSelected instead. With the autoExpandSearch extra set,
        // the box opens at once and the app bar collapses.
        if (this instanceof ProductListActivity) {
            search_item.setActionView(searchView);
            if (getIntent().getBooleanExtra("autoExpandSearch", false)) {
                searchView.setIconified(false);
                ((AppBarLayout)findViewById(R.id.toolbarLayout)).setExpanded(false);
            }
        } else {
            search_item.setActionView(null);
        }

        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored; this method decides its own return value.
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case R.id.action_cart:
                // An empty cart shows an info toast instead of opening CartActivity.
                if (MassTradeHub.getCartModel().getCountCartItems() == 0) {
                    ToastWrapper.info(this, getApplicationContext().getString(R.string.cart_is_empty));
                } else {
                    Intent intent = new Intent(getApplicationContext(), CartActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.action_barcode:
                IntentIntegrator scanIntegrator = new IntentIntegrator(this);
                scanIntegrator.setPrompt(getString(R.string.camera_scanner_scan));
                // The scan uses camera 0, beeps, allows rotation, asks for the barcode image and
                // accepts every code type.
                scanIntegrator.setCameraId(0);
                scanIntegrator.setBeepEnabled(true);
                scanIntegrator.setOrientationLocked(false);
                scanIntegrator.setBarcodeImageEnabled(true);
                scanIntegrator.initiateScan(IntentIntegrator.ALL_CODE_TYPES);
                return true;

            case R.id.action_search:
                AppBarLayout abl = findViewById(R.id.toolbarLayout);

                // On the product list the app bar only collapses so that the toolbar search is in
                // view. Elsewhere the product list is opened with autoExpandSearch, so that screen
                // opens its search box on arrival.
                if (this instanceof ProductListActivity) {
                    abl.setExpanded(false);
                    break;
                } else {
                    abl.setExpanded(false);
                    Intent intProductList;
                    intProductList = new Intent(getApplicationContext(), ProductListActivity.class);
                    intProductList.putExtra("autoExpandSearch", true);
                    startActivity(intProductList);
                    return true;
                }

            // The up item is reported as handled, with no further action here.
            case R.id.homeAsUp:
                return true;
        }

        // The cart case and the product-list search case break out to here, so they return false.
        return false;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that do not come from the scanner, and
        // those go to the superclass.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            String scanContent = scanningResult.getContents();
            // Null contents mean no code was read. A read code opens the product list with
            // category -1, the all-categories title, and the code passed as searchEAN.
            if (scanContent != null) {
                Intent prodListIntent = new Intent(getApplicationContext(), ProductListActivity.class);
                prodListIntent.putExtra("category", -1);
                prodListIntent.putExtra("title", R.string.category_name_all);
                prodListIntent.putExtra("searchEAN", scanContent);
                startActivity(prodListIntent);
            } else {
                ToastWrapper.error(this, getString(R.string.camera_scanner_scan_failed));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Ustawia zdjęcie logotypu sklepu, nazwę aplikacji i użytkownika w nawigacji oraz ukrywa lub odkrywa pozycje menu zależnie od roli użytkownika i modułów
     */
    public void setDrawerSettings(View navigationHeaderView, ImageView logotypeImageView, NavigationView navigationView, TextView appName, TextView navigationHeaderUserName) {
        // with no logo setting nothing is loaded
        Picasso.get().load(DatabaseRemoteMassTrade.getHandshakeData(this).getSettings().getConfigValue("logo", null))
                .resize(300, 300).centerInside()
                .into(logotypeImageView);

        // The drawer header shows the app name from the handshake settings.
        String headerTitle = DatabaseRemoteMassTrade.getHandshakeData(this).getSettings().getAppName();

        appName.setText(headerTitle);


        // Sellers see their assigned supervisor's email, and other users their visible name. If
        // any link in the chain throws, the exception is logged and the label keeps its previous
        // text.
        try {
            if (MassTradeHub.isHandlowiec(this))
                navigationHeaderUserName.setText(MassTradeHub.getCartModel().getData().getContext().getAssignedSupervisor().getEmail());
            else
                navigationHeaderUserName.setText(MassTradeHub.getCartModel().getUser().getVisibleName());
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }


        Menu nav_Menu = navigationView.getMenu();
        MenuItem item_seller_switch_context = nav_Menu.findItem(R.id.seller_switch_context);
        MenuItem item_seller_mode_group = nav_Menu.findItem(R.id.seller_mode_group);
        MenuItem item_seller_mode_label = nav_Menu.findItem(R.id.seller_mode_label);
        MenuItem item_debug_group = nav_Menu.findItem(R.id.debugGroup);
        MenuItem item_returns_module = nav_Menu.findItem(R.id.returns_item);

        MenuItem item_debug_clear = nav_Menu.findItem(R.id.debugClearHandshake);
        MenuItem item_debug_clear_cat = nav_Menu.findItem(R.id.debugClearCategories);

        boolean isHandlowiec = MassTradeHub.isHandlowiec(this);

        // The debug entries are hidden in every case, while the seller entries follow the seller
        // role.
        if (item_debug_group != null) item_debug_group.setVisible(false);
        if (item_debug_clear != null) item_debug_clear.setVisible(false);
        if (item_debug_clear_cat != null) item_debug_clear_cat.setVisible(false);

        if (item_seller_mode_group != null) item_seller_mode_group.setVisible(isHandlowiec);
        if (item_seller_switch_context != null) item_seller_switch_context.setVisible(isHandlowiec);
        if (item_seller_mode_label != null) item_seller_mode_label.setVisible(isHandlowiec);

        // The context-switch entry is titled with the short form of the current cart's default
        // address.
        if (item_seller_switch_context != null) item_seller_switch_context.setTitle(MassTradeHub.getCartModel().getDefaultAddress().asShortString());
        // The returns entry is visible only when the handshake reports the "modul_zwrotow" module
        // as enabled.
        item_returns_module.setVisible(DatabaseRemoteMassTrade.getHandshakeData(this).isModuleEnabled("modul_zwrotow"));
    }

}
