/*
 * Shows the shared cart from MassTradeHub in a list, reloading it from the server on every resume
 * and on pull-to-refresh through one shared callback. That callback rebuilds the adapter and calls
 * refreshCart, which either shows the total and the order button or closes the screen when the
 * cart is empty. Swiping a row left sends a removal for that product and drops the row only once
 * the server agrees. The clear button asks for confirmation before resetting the whole cart. The
 * buy button opens the B2B order screen or the transport choice, depending on the handshake mode.
 */
package com.example.pepe.masstradeclient.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.adapters.CartListAdapter;
import com.example.pepe.masstradeclient.utils.ColorManager;
import com.example.pepe.masstradeclient.utils.ColorManagerType;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.RecyclerItemTouchHelper;
import com.example.pepe.masstradeclient.utils.ResponseCallback;
import com.example.pepe.masstradeclient.utils.ToastWrapper;

import java.io.IOException;

import models.BaseResponseModel;
import models.cart.CartListItem;
import models.cart.CartModel;

import okhttp3.Call;
import okhttp3.Response;

public class CartActivity extends _BaseNetworkActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    Button buyButton;
    RecyclerView cartListRecyclerView;
    Button clearCartButton;


    /**
     * Spinner shown while a request runs; onStartNetworking and onEndNetworking switch it on and
     * off.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Pull-to-refresh uses the same callback as onResume, so both paths rebuild the adapter and
     * recheck for an empty cart.
     */
    @Override
    public void onRefresh() {
        MassTradeHub.remoteLoadCart(callback);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // super must add the menu items first; if no item has the id action_cart, findItem returns
        // null and setVisible throws.
        super.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_cart);
        // The cart entry is hidden because this screen already is the cart.
        item.setVisible(false);

        return true;

    }

    /**
     * Shared by onResume and onRefresh; a field initializer runs during construction, so the
     * callback is bound to this activity before onCreate.
     */
    ResponseCallback callback = new ResponseCallback(this, CartModel.class) {
        @Override
        public void onSuccessUI(Call call, Response response, final BaseResponseModel responseModel, final _BaseNetworkActivity activity) throws IOException {

            // Walks the hub's cart model rather than the responseModel argument, asking for each
            // cart product by its pid.
            for (CartListItem item : MassTradeHub.getCartModel().getItems()) {
                MassTradeHub.remoteLoadProductInstant(item.getCartPid(), true, activity);
            }

            // A fresh adapter is made on every successful load instead of updating the old one.
            cartListRecyclerView.setAdapter(new CartListAdapter(CartActivity.this));
            // May finish the activity if the reloaded cart holds no items.
            refreshCart();
        }

        // A failed load is ignored, so the list keeps whatever it last showed and no message
        // appears.
        @Override
        public void onFailureUI(Call call, Response response, IOException exception, String errorMessage, _BaseNetworkActivity activity) {

        }
    };

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Only rows from CartListAdapter react; the position argument is not used, and the adapter
        // position is read below instead.
        if (viewHolder instanceof CartListAdapter.ViewHolder) {
            final CartListAdapter cartListAdapter = (CartListAdapter) cartListRecyclerView.getAdapter();
            // Captures the row and its item at swipe time, so the removal request names the pid
            // that was actually swiped and the answer removes that row.
            final int swipedPosition = viewHolder.getAdapterPosition();
            final CartListItem item = cartListAdapter.getCartItems().get(swipedPosition);
            // Inside onSwiped, this is the activity itself, so the callback reports to
            // CartActivity.
            ResponseCallback removeCallback = new ResponseCallback(this, CartModel.class) {
                @Override
                public void onSuccessUI(Call call, Response response, final BaseResponseModel responseModel, final _BaseNetworkActivity activity) throws IOException {
                    // The row is dropped locally, and then refreshCart reads the hub's model for
                    // the new total or closes the screen if that was the last item.
                    cartListAdapter.removeAt(swipedPosition);
                    refreshCart();
                }

                @Override
                public void onFailureUI(Call call, Response response, IOException exception, String errorMessage, _BaseNetworkActivity activity) {
                    // the swiped row comes back and the user is told why
                    cartListAdapter.notifyItemChanged(swipedPosition);
                    ToastWrapper.error(activity, errorMessage);
                }
            };

            // Until this answer arrives, the swiped row stays in the adapter's list.
            MassTradeHub.remoteUpdateCartRemovePid(item.getCartPid(), removeCallback);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // Rebuilds the menu now that the toolbar is the action bar, so onCreateOptionsMenu runs
        // and hides the cart entry.
        this.invalidateOptionsMenu();

        mSwipeRefreshLayout = findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(ColorManager.themeModel.getBaseBackgroundColor());

        // Posted so the spinner starts once the layout is attached; the first load then shows
        // progress straight away.
        mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));

        clearCartButton = (Button) findViewById(R.id.clear_cart);
        buyButton = (Button) findViewById(R.id.buy_button);

        TextView t = (TextView) findViewById(R.id.cartTotalPriceBrutto);
        t.setTextColor(Color.WHITE);


        ColorManager.applyScheme(clearCartButton, ColorManagerType.BUTTON_DANGER);
        ColorManager.applyScheme(buyButton, ColorManagerType.BUTTON_DANGER);


        cartListRecyclerView = (RecyclerView) findViewById(R.id.products_listview);
        RecyclerView.LayoutManager lmp = new LinearLayoutManager(getApplicationContext());
        cartListRecyclerView.setLayoutManager(lmp);
        cartListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        cartListRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        LinearLayout cartBottomBackground = (LinearLayout) findViewById(R.id.cartBottomBackground);
        cartBottomBackground.setBackgroundColor(ColorManager.themeModel.getBaseBackgroundColor());

        this.setToolbarTitle(getString(R.string.page_title_cart), getString(R.string.page_subtitle_cart));


        // Drag directions are 0 and the swipe direction is LEFT, so rows can only be swiped left
        // and never reordered.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(cartListRecyclerView);

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handshake's B2B flag picks the order path: the B2B order screen directly, or
                // transport selection first otherwise.
                if (DatabaseRemoteMassTrade.getHandshakeData(CartActivity.this).isB2BMode()) {
                    Intent actIntent = new Intent(getBaseContext(), OrderCreateB2B.class);
                    startActivity(actIntent);
                } else {
                    Intent actIntent = new Intent(getBaseContext(), TransportSelectActivity.class);
                    startActivity(actIntent);
                }
            }
        });

        clearCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CartActivity.this);


                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cart is reset on the server first; the local list is cleared only
                        // when that succeeds.
                        MassTradeHub.resetCart(new ResponseCallback(CartActivity.this, CartModel.class) {
                            @Override
                            public void onSuccessUI(Call call, Response response, final BaseResponseModel responseModel, final _BaseNetworkActivity activity) throws IOException {
                                CartListAdapter cartListAdapter = (CartListAdapter) cartListRecyclerView.getAdapter();
                                // The adapter's list may be null, so it is cleared only when
                                // present; the adapter is then told to redraw.
                                if (cartListAdapter.getCartItems() != null) {
                                    cartListAdapter.getCartItems().clear();
                                }
                                cartListAdapter.notifyDataSetChanged();
                                ToastWrapper.success(CartActivity.this, getText(R.string.cart_cleared));
                                // The screen closes after clearing, since there is nothing left to
                                // show.
                                CartActivity.this.finish();
                            }

                            // A failed reset shows nothing and leaves the cart as it was.
                            @Override
                            public void onFailureUI(Call call, Response response, IOException exception, String errorMessage, _BaseNetworkActivity activity) {

                            }
                        });

                    }
                });

                // Cancel adds no action; the dialog simply closes.
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.setTitle(R.string.clean_cart_confirmation);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * Bases its decision on the hub's cart model, not on the adapter.
     */
    public void refreshCart() {
        // Null model, null item list and zero items all count as empty. The user gets an info
        // toast and the activity finishes, so an empty cart never stays open.
        if (MassTradeHub.getCartModel() == null || MassTradeHub.getCartModel().getItems() == null || MassTradeHub.getCartModel().getItems().size() <= 0) {
            buyButton.setVisibility(View.INVISIBLE);
            ToastWrapper.info(this, getApplicationContext().getString(R.string.cart_is_empty));
            CartActivity.this.finish();
        } else {
            buyButton.setVisibility(View.VISIBLE);
            buyButton.setText(R.string.button_create_order);

            TextView t = (TextView) findViewById(R.id.cartTotalPriceBrutto);
            // The currency suffix is added here, e.g. a price of 49.99 shows as "49.99 zł".
            t.setText(MassTradeHub.getCartModel().getPriceBrutto() + " zł");
            t.setTextColor(Color.WHITE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the front, for example after coming back from
        // the order screens.
        MassTradeHub.remoteLoadCart(callback);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStartNetworking() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onEndNetworking() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

}
