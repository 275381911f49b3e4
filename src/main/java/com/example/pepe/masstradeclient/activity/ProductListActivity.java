/*
 * Shows a pageable, searchable product list for one category, loading categories first when needed
 * and then product pages into a RecyclerView adapter. Every load goes through loadProducts:
 * onResume, pull-to-refresh, search and the endless scroll listener all call it, and it records
 * the page so a resume requests that page again. Responses pass through
 * productListResponseCallback, which keeps only products with prod_parent_id 0 and skips prod_id
 * duplicates. Tapping a row opens details in side panes when the layout has a detail container, or
 * in ProductViewActivity otherwise. Swiping a buyable row right sends a cart update.
 */
package com.example.pepe.masstradeclient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.lujun.androidtagview.TagContainerLayout;

import com.crashlytics.android.Crashlytics;
import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.fragment.ProductDetailFragment;
import com.example.pepe.masstradeclient.utils.ColorManager;
import com.example.pepe.masstradeclient.utils.ColorManagerType;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;
import com.example.pepe.masstradeclient.utils.EndlessRecyclerViewScrollListener;
import com.example.pepe.masstradeclient.utils.IWithForegroundLayout;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.RecyclerItemTouchHelper;
import com.example.pepe.masstradeclient.utils.ResponseCallback;
import com.example.pepe.masstradeclient.utils.ToastWrapper;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import models.BaseResponseModel;
import models.CategoriesRemoteModel;
import models.CategoryModel;
import models.ProductModel;
import models.ProductsResponseModel;
import models.cart.CartModel;

import okhttp3.Call;
import okhttp3.Response;

/**
 * An activity representing a list of Products. This activity
 * has different presentations for handset and tablet-size devices. On
 * handsets, the activity presents a list of items, which when touched,
 * lead to a {@link ProductViewActivity} representing
 * item details. On tablets, the activity presents the list of items and
 * item details side-by-side using two vertical panes.
 */
public class ProductListActivity extends _BaseNetworkActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerItemTouchHelper.RecyclerItemTouchHelperListener, FragmentCartItemControl.OnFragmentInteractionListener {

    /**
     * True when the inflated layout contains R.id.item_detail_container; set once in onCreate. Row
     * clicks then fill fragments in this activity instead of starting ProductViewActivity.
     */
    private boolean mTwoPane;

    /**
     * Its spinner also serves as the networking indicator: onStartNetworking and onEndNetworking
     * toggle it, and a pull on it calls onRefresh.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView productListRecyclerView;
    ProductListAdapter adapter;
    /**
     * One callback shared by every product request. It is built in onCreate before
     * setupRecyclerView, so it exists when onResume first calls loadProducts.
     */
    ResponseCallback productListResponseCallback;
    /**
     * Sent with each product request; empty means no search. Set by onSearch, or in onCreate from
     * the "searchEAN" extra, and kept across refreshes and later pages.
     */
    String searchString = "";

    /**
     * Read from the "category" extra in setupCategory, which keeps the current value when the
     * extra is absent. -1 is also the fallback id when the requested category is not found.
     */
    private int selectedCategoryId = -1;

    /**
     * Last page passed to loadProducts. onResume requests it again, so returning to the screen
     * reloads that page into the existing list, where addItem drops duplicates.
     */
    private int lastPage = 0;

    /**
     * Resolved by setupCategory before each product request. It selects what remoteLoadProducts
     * fetches, and setDrawerSettings reads its path, so it must be set before the drawer settings
     * run.
     */
    CategoryModel categoryModel;

    /**
     * Drawer menu items added by setDrawerSettings, kept so the next call can remove them before
     * adding the new set. Without this list each call would append duplicates.
     */
    ArrayList<MenuItem> dynamicCategoryGroupIds = new ArrayList<>();

    @Override
    public void onStartNetworking() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onEndNetworking() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A new query resets paging: the list is emptied and redrawn at once, then page 0 is requested
     * with cancelPrevious set, unlike the onResume and scroll paths. Returning true reports the
     * query as handled.
     */
    @Override
    public boolean onSearch(String query) {
        this.searchString = query;
        adapter.mValues.clear();
        adapter.notifyDataSetChanged();
        loadProducts(0, true);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // The row is looked up by its current adapter position, not by the position argument. Only
        // buyable products trigger a cart request; other rows are only brought back.
        final ProductModel p = adapter.mValues.get(viewHolder.getAdapterPosition());
        // The cast holds because this adapter only creates its own ViewHolder type.
        final ProductListAdapter.ViewHolder productListAdapterViewHolder = (ProductListAdapter.ViewHolder) viewHolder;
        if (p.canBeBuyed()) {
            // Both outcomes redraw the row at its current position, which puts the swiped row back
            // in place. Both then swap the progress bar back for the cart text and icon; only
            // failure shows the message.
            ResponseCallback c = new ResponseCallback(this, CartModel.class) {
                @Override
                public void onSuccessUI(Call call, Response response, BaseResponseModel baseResponseModel, _BaseNetworkActivity callerActivity) throws IOException {
                    adapter.notifyItemChanged(viewHolder.getAdapterPosition());
                    productListAdapterViewHolder.bar.setVisibility(View.GONE);
                    productListAdapterViewHolder.backgroundCartText.setVisibility(View.VISIBLE);
                    productListAdapterViewHolder.backgroundCartIcon.setVisibility(View.VISIBLE);

                }

                @Override
                public void onFailureUI(Call call, Response response, IOException e, String message, _BaseNetworkActivity callerActivity) {
                    adapter.notifyItemChanged(viewHolder.getAdapterPosition());
                    productListAdapterViewHolder.bar.setVisibility(View.GONE);
                    productListAdapterViewHolder.backgroundCartText.setVisibility(View.VISIBLE);
                    productListAdapterViewHolder.backgroundCartIcon.setVisibility(View.VISIBLE);
                    ToastWrapper.info(callerActivity, message);
                }
            };

            // While the cart request runs, the bar replaces the cart text and icon on this holder.
            productListAdapterViewHolder.bar.setVisibility(View.VISIBLE);
            productListAdapterViewHolder.backgroundCartText.setVisibility(View.GONE);
            productListAdapterViewHolder.backgroundCartIcon.setVisibility(View.GONE);
            MassTradeHub.remoteUpdateCart(p, true, c);
        } else {
            adapter.notifyItemChanged(viewHolder.getAdapterPosition());
        }
    }

    /**
     * Holds its list by reference. The activity clears mValues directly and must call a notify
     * method afterwards; addItem only appends and leaves notifying to its caller.
     */
    public class ProductListAdapter
            extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

        /**
         * Appends only when no item with the same prod_id is present, scanning the whole list on
         * each call. For example, adding id 7 to [3, 7] leaves the list unchanged, so overlapping
         * pages or a page reloaded by onResume do not repeat rows.
         */
        public void addItem(ProductModel productModel) {
            boolean isInList = false;

            for (ProductModel p : this.mValues) {
                if (p.prod_id == productModel.prod_id) {
                    isInList = true;
                }
            }

            if (!isInList) {
                mValues.add(productModel);
            }
        }

        /**
         * Finds the row's views and applies the color scheme once per holder. onBindViewHolder
         * then overwrites the per-product state, including the availability colors, on each bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements IWithForegroundLayout {
            public final View mView;
            public final TextView mIdView;
            public final TextView sku;
            public final ImageView imageViewThumb;
            public final ImageView productInCartFlag;
            public final ImageView productAvailable;

            private final TagContainerLayout productsShortTags;

            public final TextView mPriceViewBrutto;
            public final TextView mPriceViewNetto;

            public final ProgressBar bar;

            public final TextView backgroundCartText;
            public final ImageView backgroundCartIcon;

            public final RelativeLayout viewForeground;
            public final RelativeLayout viewBackground;

            public ProductModel productModel;

            @Override
            public RelativeLayout getForeGround() {
                return viewForeground;
            }

            public ViewHolder(View view) {
                super(view);
                mView = view;
                mIdView = view.findViewById(R.id.productlist_name);
                ColorManager.applyScheme(mIdView, ColorManagerType.LIST_ITEM);

                bar = view.findViewById(R.id.backgroundProgressBarProductList);
                // The cart progress bar starts hidden; onSwiped shows it only while a cart request
                // is running.
                bar.setVisibility(View.GONE);


                backgroundCartIcon = view.findViewById(R.id.backgroundCartIcon);
                backgroundCartText = view.findViewById(R.id.backgroundCartText);

                sku = view.findViewById(R.id.productlist_sku);
                imageViewThumb = view.findViewById(R.id.productlist_thumb);
                productInCartFlag = view.findViewById(R.id.productInCart);
                productAvailable = view.findViewById(R.id.productAvailable);
                productsShortTags = view.findViewById(R.id.tagcontainerLayoutProductList);

                mPriceViewBrutto = view.findViewById(R.id.productlist_price);
                mPriceViewNetto = view.findViewById(R.id.productlist_price_netto);

                viewForeground = view.findViewById(R.id.view_foreground);
                viewBackground = view.findViewById(R.id.view_background);


                ColorManager.applyScheme(mPriceViewBrutto, ColorManagerType.TEXT_BASE);
                ColorManager.applyScheme(mPriceViewNetto, ColorManagerType.TEXT_NEUTRAL);
                ColorManager.applyScheme(sku, ColorManagerType.TEXT_NEUTRAL);
                ColorManager.applyScheme(viewBackground, ColorManagerType.VIEW_BG_SUCCESS);
                ColorManager.applyScheme(productInCartFlag, ColorManagerType.COLOR_SUCCESS);
                ColorManager.applyScheme(productAvailable, ColorManagerType.COLOR_SUCCESS);

            }

            @Override
            public String toString() {
                return super.toString() + " '" + sku.getText() + "'";
            }
        }

        /**
         * The activity clears this shared list on search and refresh, and addItem appends to it.
         */
        private final List<ProductModel> mValues;

        public ProductListAdapter(List<ProductModel> items) {
            mValues = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_content_productitem, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Holders are reused, so each changeable view is set on every bind in both its shown
            // and hidden branches. Skipping one would leave the previous product's state on
            // screen.
            holder.productModel = mValues.get(position);

            final String prodTitle = holder.productModel.prod_lang_title;

            holder.mIdView.setText(prodTitle);
            String newPrice = null;
            String oldPriceSign = "-";
            String SKUcopy = "";

            // The SKU text is built as HTML. For example, SKU "A1", EAN "590" and main category
            // "Tools" give "<b>A1</b> 590<br/>Tools": a bold SKU with the category on a second
            // line. With an empty SKU, the EAN starts the first line.
            if (holder.productModel.prod_sku.length() > 0) {
                SKUcopy = "<b>" + holder.productModel.prod_sku + "</b> ";
            }

            if (holder.productModel.inCart()) {
                holder.productInCartFlag.setVisibility(View.VISIBLE);
            } else {
                holder.productInCartFlag.setVisibility(View.GONE);
            }

            // Stock count for the client platform from the handshake settings. Above 0 shows the
            // availability icon in full; 0 or below shows it in the neutral color at half alpha.
            if (holder.productModel.getQuantity(DatabaseRemoteMassTrade.getHandshakeData(ProductListActivity.this).getSettings().getClientPlatform()) > 0) {
                ColorManager.applyScheme(holder.productAvailable, ColorManagerType.COLOR_SUCCESS);
                holder.productAvailable.setAlpha(1.0f);
            } else {
                ColorManager.applyScheme(holder.productAvailable, ColorManagerType.COLOR_NEUTRAL);
                holder.productAvailable.setAlpha(0.5f);
            }


            SKUcopy += holder.productModel.prod_ean;
            SKUcopy += "<br/>" + holder.productModel.getMainLevelCategory(ProductListActivity.this).getTitle(ProductListActivity.this);
            holder.sku.setText(Html.fromHtml(SKUcopy));

            // Tags left from the previously bound product are cleared before either branch runs.
            holder.productsShortTags.removeAllTags();

            // In B2B mode, gross and net prices and tags show only when the gross price is
            // strictly between 0 and 1000000. A price of 0 or 1000000 hides both price views and
            // the tags.
            if (DatabaseRemoteMassTrade.getHandshakeData(ProductListActivity.this).isB2BMode()) {
                if (holder.productModel.getPriceBrutto(DatabaseRemoteMassTrade.getHandshakeData(ProductListActivity.this).getSettings().getClientPlatform()) > 0.0f
                        && holder.productModel.getPriceBrutto(DatabaseRemoteMassTrade.getHandshakeData(ProductListActivity.this).getSettings().getClientPlatform()) < 1000000.0f
                ) {
                    // Formats to two decimals in the default locale, so 12.5 becomes "12.50 zł",
                    // or uses a comma separator on devices whose locale uses one.
                    newPrice = String.format("%.2f", holder.productModel.getPriceBrutto(DatabaseRemoteMassTrade.getHandshakeData(ProductListActivity.this).getSettings().getClientPlatform())) + " zł";
                    holder.mPriceViewBrutto.setText(newPrice);
                    holder.mPriceViewNetto.setText(String.format("%.2f", holder.productModel.getPriceNetto(DatabaseRemoteMassTrade.getHandshakeData(ProductListActivity.this).getSettings().getClientPlatform())) + " zł netto");
                    // recycled rows may have hidden the price views before
                    holder.mPriceViewBrutto.setVisibility(View.VISIBLE);
                    holder.mPriceViewNetto.setVisibility(View.VISIBLE);

                    // Two parallel lists: each label gets the three-color array at the same index,
                    // and setTags pairs them by position.
                    List<String> productTags = new ArrayList<>();
                    List<int[]> productTagColors = new ArrayList<>();

                    // Tag names are matched ignoring case. Unknown names add nothing, and each
                    // known name adds its localized label once for each time it occurs in
                    // getProd_tags.
                    for (String t : holder.productModel.getProd_tags()) {
                        if (t.equalsIgnoreCase("sale")) {
                            int[] tagColor = {
                                    Color.parseColor("#ff5630"),
                                    Color.parseColor("#ff5630"),
                                    Color.WHITE
                            };
                            productTags.add(ProductListActivity.this.getString(R.string.tag_sale));
                            productTagColors.add(tagColor);
                        }

                        if (t.equalsIgnoreCase("recommended")) {
                            int[] tagColor = {
                                    Color.parseColor("#ffab00"),
                                    Color.parseColor("#ffab00"),
                                    Color.WHITE
                            };
                            productTags.add(ProductListActivity.this.getString(R.string.tag_recommended));
                            productTagColors.add(tagColor);
                        }

                        if (t.equalsIgnoreCase("news")) {
                            int[] tagColor = {
                                    Color.parseColor("#6554c0"),
                                    Color.parseColor("#6554c0"),
                                    Color.WHITE
                            };
                            productTags.add(ProductListActivity.this.getString(R.string.tag_new));
                            productTagColors.add(tagColor);
                        }

                        if (t.equalsIgnoreCase("promo")) {
                            int[] tagColor = {
                                    Color.parseColor("#36b37e"),
                                    Color.parseColor("#36b37e"),
                                    Color.WHITE
                            };
                            productTags.add(ProductListActivity.this.getString(R.string.tag_promotion));
                            productTagColors.add(tagColor);
                        }
                    }

                    // A positive discount adds one more tag after the named ones, with the value
                    // truncated toward zero: 15.7 with unit "%" gives "-15%".
                    float discount = holder.productModel.getDiscount(DatabaseRemoteMassTrade.getHandshakeData(ProductListActivity.this).getSettings().getClientPlatform());

                    if (discount > 0.0f) {
                        String unit = holder.productModel.getDiscountUnit(DatabaseRemoteMassTrade.getHandshakeData(ProductListActivity.this).getSettings().getClientPlatform());

                        int[] tagColor = {
                                Color.parseColor("#ed5565"),
                                Color.parseColor("#ed5565"),
                                Color.WHITE
                        };

                        productTags.add(oldPriceSign + ((int) discount) + "" + unit);
                        productTagColors.add(tagColor);
                    }

                    holder.productsShortTags.removeAllTags();

                    // With no labels, the container is hidden so it takes no room in the row.
                    if (productTags.size() > 0) {
                        holder.productsShortTags.setTags(productTags, productTagColors);
                        holder.productsShortTags.setVisibility(View.VISIBLE);
                    } else {
                        holder.productsShortTags.setVisibility(View.GONE);
                    }
                } else {

                    holder.mPriceViewBrutto.setVisibility(View.GONE);
                    holder.mPriceViewNetto.setVisibility(View.GONE);
                    holder.productsShortTags.setVisibility(View.GONE);
                }
            } else {
                // Outside B2B mode only the gross minimum price is shown, prefixed with "od". The
                // net price view is always hidden, and so are the tags.
                holder.mPriceViewNetto.setVisibility(View.GONE);
                holder.productsShortTags.setVisibility(View.GONE);

                if (holder.productModel.min_price_b > 0.0f
                        && (holder.productModel.min_price_b < 1000000.0f)) {
                    // For example, min_price_b 12.5 shows "od 12.50 zł", with the separator taken
                    // from the device locale.
                    newPrice = "od " + String.format(Locale.getDefault(), "%.2f", holder.productModel.min_price_b) + " zł";
                    holder.mPriceViewBrutto.setText(newPrice);
                    holder.mPriceViewBrutto.setVisibility(View.VISIBLE);
                } else {
                    holder.mPriceViewBrutto.setVisibility(View.GONE);
                }
            }

            // The thumbnail is scaled to fit within 80 by 80 while keeping its aspect ratio.
            Picasso.get().load(holder.productModel.getLarge(ProductListActivity.this)).resize(80, 80).centerInside().into(holder.imageViewThumb);

            // The listener reads holder.productModel when clicked, so it uses whichever product is
            // bound to this holder at that moment.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mTwoPane) {


                        // Both panes receive the same arguments: the product id and its parent id.
                        Bundle arguments = new Bundle();
                        arguments.putInt("item_id", holder.productModel.prod_id);
                        arguments.putInt("subitem_id", holder.productModel.prod_parent_id);
                        ProductDetailFragment fragment = new ProductDetailFragment();
                        fragment.setArguments(arguments);
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.item_detail_container, fragment)
                                .commit();


                        // The cart control fragment goes into its own container; its interaction
                        // callback on this activity is onCartChanged.
                        FragmentCartItemControl fragment_cart_add_product = new FragmentCartItemControl();
                        fragment_cart_add_product.setArguments(arguments);
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.containerFragmentCart, fragment_cart_add_product)
                                .commit();
                    } else {
                        // In single-pane mode, the same two ids travel as intent extras to
                        // ProductViewActivity.
                        Context context = v.getContext();
                        Intent intent = new Intent(context, ProductViewActivity.class);
                        intent.putExtra("item_id", holder.productModel.prod_id);
                        intent.putExtra("subitem_id", holder.productModel.prod_parent_id);
                        context.startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Loading does not start here. It starts in onResume, which runs after onCreate, so
        // everything set up below is ready before the first request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        MainActivity.setupToolbarAndDrawer(this, false);


        mSwipeRefreshLayout = findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(ColorManager.themeModel.getBaseBackgroundColor());
        // Refreshing is queued on the view with post rather than set directly, so the spinner
        // shows while the first load starts.
        mSwipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });

        findViewById(R.id.productNotFoundTextView).setVisibility(View.GONE);
        productListRecyclerView = findViewById(R.id.products_items);

        if (findViewById(R.id.item_detail_container) != null) {
            mTwoPane = true;
        }

        productListResponseCallback = new ResponseCallback(this, ProductsResponseModel.class) {
            @Override
            public void onSuccessUI(Call call, Response response, BaseResponseModel baseResponseModel, _BaseNetworkActivity callerActivity) throws IOException {
                // The response is handed to DatabaseRemoteMassTrade.parseProducts before any rows
                // are added.
                final ProductsResponseModel productsResponseModel = (ProductsResponseModel) baseResponseModel;

                DatabaseRemoteMassTrade.parseProducts(productsResponseModel);

                for (ProductModel productModelResponse : productsResponseModel.products) {
                    // Only products with prod_parent_id 0 become rows; addItem then drops any
                    // already listed by prod_id.
                    if (productModelResponse.prod_parent_id == 0) {
                        adapter.addItem(productModelResponse);
                    }
                }

                // additional products
                if (productsResponseModel.extended_bottom != null && productsResponseModel.extended_bottom.products != null) {
                    for (ProductModel productModelResponse : productsResponseModel.extended_bottom.products) {
                        if (productModelResponse.prod_parent_id == 0) {
                            adapter.addItem(productModelResponse);
                        }
                    }
                }

                // One full redraw after all adds, covering both the main and the extended_bottom
                // products.
                adapter.notifyDataSetChanged();

                // The "not found" text shows only while the list holds no products; an empty
                // later page leaves the rows already loaded.
                if (adapter.getItemCount() > 0) {
                    findViewById(R.id.productNotFoundTextView).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.productNotFoundTextView).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailureUI(Call call, Response response, IOException e, final String message, _BaseNetworkActivity callerActivity) {
                // On failure the "not found" text is shown even when rows from earlier pages are
                // still listed.
                findViewById(R.id.productNotFoundTextView).setVisibility(View.VISIBLE);
                // runs on UI thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        ToastWrapper.error(callerActivity, message);
                    }
                });
            }
        };

        // Creates the adapter that productListResponseCallback, onSearch and onSwiped all use, so
        // it must run before the first load in onResume.
        setupRecyclerView(productListRecyclerView);

        Intent intent = getIntent();
        // An EAN passed by the caller becomes the initial search string, used by the first load in
        // onResume.
        if (intent.hasExtra("searchEAN")) {
            this.searchString = intent.getStringExtra("searchEAN");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Resolves categoryModel from the cached categories and sets the toolbar title and parent
     * title. It runs before each product request, from either branch of loadProducts.
     */
    private void setupCategory(Intent intent) {
        selectedCategoryId = intent.getIntExtra("category", selectedCategoryId);


        // For id -500, the category stored under that id is titled with an empty parent title,
        // then the field is reset to -1. Later calls read -500 from the extra again, so this
        // branch repeats.
        if (selectedCategoryId == -500) {
            categoryModel = DatabaseRemoteMassTrade.getCategories(ProductListActivity.this).get(selectedCategoryId);
            setToolbarTitle(categoryModel.getTitle(this), "");
            selectedCategoryId = -1;
        } else {

            // An unknown id falls back to category -1. If that is also missing, categoryModel
            // stays null and the toolbar title is left as it was.
            categoryModel = DatabaseRemoteMassTrade.getCategories(ProductListActivity.this).get(selectedCategoryId);
            if (categoryModel == null) {
                selectedCategoryId = -1;
                categoryModel = DatabaseRemoteMassTrade.getCategories(ProductListActivity.this).get(selectedCategoryId);
            }

            if (categoryModel != null) {
                String parentTitle = "";
                if (categoryModel.getParent(this) != null) {
                    parentTitle = categoryModel.getParent(this).getTitle(this);
                }

                setToolbarTitle(categoryModel.getTitle(this), parentTitle);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadProducts(this.lastPage, false);
    }

    private void loadProducts(int page, boolean cancelPrevious) {
        // Recorded before any request, so onResume repeats this page even if the request fails.
        this.lastPage = page;

        // A true result is treated as a category request in flight: the spinner starts, and its
        // success callback sets up the category and drawer, then requests the products. When
        // this returns false the categories are loaded and products are requested here.
        if (DatabaseRemoteMassTrade.remoteLoadCategories(new ResponseCallback(ProductListActivity.this, CategoriesRemoteModel.class) {
            @Override
            public void onSuccessUI(Call call, Response response, BaseResponseModel baseResponseModel, _BaseNetworkActivity callerActivity) throws IOException {
                // Category setup runs before the drawer setup because setDrawerSettings reads
                // categoryModel.
                setupCategory(getIntent());
                MainActivity.setupToolbarAndDrawer(ProductListActivity.this, true);
                MassTradeHub.remoteLoadProducts(ProductListActivity.this, categoryModel, page, searchString, productListResponseCallback, cancelPrevious);
            }

            @Override
            public void onFailureUI(Call call, Response response, IOException e, String message, _BaseNetworkActivity callerActivity) {
                System.out.println(message);
                ToastWrapper.error(ProductListActivity.this, message);
            }
        }, false)) {
            // Only the spinner starts here; the category callback above makes the product request.
            onStartNetworking();
        } else {
            setupCategory(getIntent());
            MainActivity.setupToolbarAndDrawer(ProductListActivity.this, true);
            MassTradeHub.remoteLoadProducts(ProductListActivity.this, categoryModel, page, this.searchString, productListResponseCallback, cancelPrevious);
        }
    }

    @Override
    public void setDrawerSettings(
            View header,
            ImageView imageViewThumb,
            NavigationView navigationView,
            TextView userName,
            TextView userEmail) {
        // The base settings come first; the category items, image and title below then replace
        // parts of the header.
        super.setDrawerSettings(header, imageViewThumb, navigationView, userName, userEmail);

        // Maps a category id to its child ids; the current category's path picks which entry to
        // list.
        HashMap<Integer, ArrayList<Integer>> hierarchy = DatabaseRemoteMassTrade.parentChildrenCategories;
        ArrayList<CategoryModel> path = this.categoryModel.getPath(this);
        CategoryModel selectedParent = this.categoryModel;

        // Picks whose children to list. With a path of three or more, for example [A, B, C], it is
        // the second-to-last entry B; with a shorter path, it is the current category itself.
        if (path.size() >= 3) {
            selectedParent = path.get(path.size() - 2);
        }

        ArrayList<Integer> children = hierarchy.get(selectedParent.getId());
        // Items added by the previous call are removed by id before new ones are added.
        for (MenuItem id : dynamicCategoryGroupIds) {
            navigationView.getMenu().removeItem(id.getItemId());
        }
        dynamicCategoryGroupIds.clear();

        // Children are listed only when there are at least two. Each one is added to
        // categories_group with the category id as its menu item id.
        if (children != null && children.size() > 1) {
            for (int child : children) {
                MenuItem item = navigationView.getMenu().add(R.id.categories_group, child, 0, DatabaseRemoteMassTrade.getCategories(this).get(child).getTitle(this));
                dynamicCategoryGroupIds.add(item);
            }
        }

        Picasso.get().load(selectedParent.getImagePath(this)).resize(150, 150).centerInside().into(imageViewThumb);
        userName.setText(selectedParent.getTitle(this));
        // Any exception from the cart model chain is logged to Crashlytics, and the email line
        // keeps its previous text.
        try {
            if (MassTradeHub.isHandlowiec(this)) {
                userEmail.setText(MassTradeHub.getCartModel().getData().getContext().getAssignedSupervisor().getEmail());
            } else {
                userEmail.setText(MassTradeHub.getCartModel().getUser().getVisibleName());
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        navigationView.invalidate();
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        // A fresh empty list backs the adapter; later loads fill it through addItem.
        this.adapter = new ProductListAdapter(new ArrayList<ProductModel>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        productListRecyclerView.setLayoutManager(layoutManager);
        productListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        productListRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView rView) {

                // The next page is requested only when the list holds at least default_limit
                // items. For example, with default_limit 20, a first page of 12 rows never
                // triggers paging.
                if (totalItemsCount >= DatabaseRemoteMassTrade.getHandshakeData(ProductListActivity.this).default_limit) {
                    // Triggered only when new data needs to be appended to the list
                    loadProducts(page, false);
                }
            }
        });

        recyclerView.setAdapter(adapter);


        // No drag directions and right swipes only; this activity receives the swipe through
        // onSwiped.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.RIGHT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerView);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        adapter.mValues.clear();
        adapter.notifyDataSetChanged();
        loadProducts(0, true);
    }

    @Override
    public void onCartChanged() {
        // the rows' in-cart dots follow the cart changed in the right pane
        adapter.notifyDataSetChanged();
    }
}
