package com.example.pepe.masstradeclient.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.fragment.ProductDetailFragment;
import com.example.pepe.masstradeclient.utils.ColorManager;

/**
 * Product screen that shows a detail fragment and a cart-control fragment, both for the "item_id"
 * intent extra. The swipe spinner doubles as the network progress indicator.
 */
public class ProductViewActivity extends _BaseNetworkActivity implements SwipeRefreshLayout.OnRefreshListener, FragmentCartItemControl.OnFragmentInteractionListener {
    private FragmentCartItemControl cartControlFragment;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_view);

        // Stays hidden until onEndNetworking, so the product area is not shown before its data has
        // loaded.
        findViewById(R.id.item_detail_container).setVisibility(View.GONE);

        // SwipeRefreshLayout
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(ColorManager.themeModel.getBaseBackgroundColor());
        //manually "click" refresh button at activity start
        mSwipeRefreshLayout.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         // Posted to the view's queue so the spinner is switched
                                         // on after onCreate finishes, not during it.
                                         mSwipeRefreshLayout.setRefreshing(true);
                                     }
                                 }
        );

        // Show the Up button in the action bar.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null) {
            // Both getters create and add their fragment on the first call. After a recreation the
            // framework restores the fragments itself, and the fields are taken from there.
            getProductDetailFragment();
            getCartControlFragment();
        } else {
            productDetailFragment = (ProductDetailFragment) getSupportFragmentManager().findFragmentById(R.id.item_detail_container);
            cartControlFragment = (FragmentCartItemControl) getSupportFragmentManager().findFragmentById(R.id.containerFragmentCart);
        }

    }


    /**
     * Creates the cart-control fragment once, adds it to containerFragmentCart, and returns the
     * same instance on later calls. A missing "item_id" extra is passed on as 0.
     */
    public FragmentCartItemControl getCartControlFragment() {
        if (cartControlFragment == null) {
            Bundle arguments = new Bundle();
            arguments.putInt("item_id", getIntent().getIntExtra("item_id", 0));
            cartControlFragment = new FragmentCartItemControl();
            cartControlFragment.setArguments(arguments);

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.containerFragmentCart, cartControlFragment)
                    .commit();

        }
        return cartControlFragment;
    }

    ProductDetailFragment productDetailFragment;

    /**
     * Same lazy pattern as getCartControlFragment, adding to item_detail_container.
     */
    public ProductDetailFragment getProductDetailFragment() {
        if (productDetailFragment == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            Bundle arguments = new Bundle();
            arguments.putInt("item_id",
                    getIntent().getIntExtra("item_id", 0));
            productDetailFragment = new ProductDetailFragment();
            productDetailFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.item_detail_container, productDetailFragment)
                    .commit();
        }

        return productDetailFragment;
    }


    @Override
    public void onCartChanged() {
        // jeżeli został dodany produkt do koszyka, zaktualizujmy sumę cen koszyka w produkcie, bo może się zmienić
        getProductDetailFragment().updateProductPrice();
    }
    @Override
    public void onStartNetworking() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onEndNetworking() {
        mSwipeRefreshLayout.setRefreshing(false);
        // The reverse of the hiding in onCreate and onRefresh.
        findViewById(R.id.item_detail_container).setVisibility(View.VISIBLE);
    }


private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onRefresh() {
        // The spinner is cleared and the product hidden here. The product is shown again at the
        // next onEndNetworking.
        mSwipeRefreshLayout.setRefreshing(false);
        findViewById(R.id.item_detail_container).setVisibility(View.GONE);
        productDetailFragment.reloadProduct();
    }
}
