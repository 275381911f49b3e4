/*
 * Shows one product's detail screen. The product id comes from the "item_id" argument, and
 * onResume fetches the product through MassTradeHub.remoteLoadProduct unless the same product is
 * already held. The shared ResponseCallback stores the parsed result in productModel and then
 * renders it with loadProductIntoView, which fills the title, category path, codes, HTML
 * description, tag chips, image slider and property table, and ends with updateProductPrice. Views
 * are looked up once in onCreateView into fields, so a response can only be rendered after that
 * has run. Every price, discount and quantity read passes the client platform taken from the
 * stored handshake settings.
 */
package com.example.pepe.masstradeclient.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.lujun.androidtagview.TagContainerLayout;

import com.crashlytics.android.Crashlytics;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.activity.FullscreenGalleryActivity;
import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;
import com.example.pepe.masstradeclient.utils.ColorManager;
import com.example.pepe.masstradeclient.utils.ColorManagerType;
import com.example.pepe.masstradeclient.utils.CustomSliderView;
import com.example.pepe.masstradeclient.utils.DatabaseRemoteMassTrade;
import com.example.pepe.masstradeclient.utils.MassTradeHub;
import com.example.pepe.masstradeclient.utils.ResponseCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import models.BaseResponseModel;
import models.CategoryModel;
import models.ProductModel;
import models.ProductResponse;
import models.PropertyEntry;

import okhttp3.Call;
import okhttp3.Response;

public class ProductDetailFragment extends Fragment {

    TextView price_brutto_wo_discount;
    TextView productExtraData;
    TextView productExtraHeader;
    TextView productSKUEAN;
    SliderLayout sliderShow;
    private WebView webView;
    private ScrollView productScrollView;
    private ImageView productAvailableIcon;
    private TextView productTitle;
    View propertiesDivider;
    TextView discount;
    private TagContainerLayout mTagContainerLayout;
    TextView quantity;
    TextView availability;
    TextView propertiesHeader;
    TextView priceBrutto;
    TextView priceNetto;
    private TextView descriptionLabel;
    private TextView productCartLabel;
    /**
     * Null until the first successful response; set by the callback before rendering, and read by
     * most of the methods below instead of their parameter.
     */
    public ProductModel productModel;
    /**
     * Built once in onCreate and reused for every load, including calls from reloadProduct.
     */
    private ResponseCallback callback;
    private View rootView;
    /**
     * Starts as the requested id and is overwritten with the loaded product's id; onResume
     * compares it with productModel.prod_id to decide whether to fetch again.
     */
    private int loadedProductId;
    public boolean allVariantsChosen = false;
    /**
     * Image URLs in the order they were handed to the slider; the whole list and the slider's
     * current position are passed to the fullscreen gallery.
     */
    ArrayList<String> photos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        allVariantsChosen = false;
        photos = new ArrayList<>();

        // getArguments() must not be null here; when the key is absent, loadedProductId keeps its
        // default of 0.
        if (getArguments().containsKey("item_id")) {
            loadedProductId = getArguments().getInt("item_id", -1);
        }




        // The host activity must be a _BaseNetworkActivity, because the callback and every later
        // cast depend on it.
        callback = new ResponseCallback(((_BaseNetworkActivity) getActivity()), ProductResponse.class) {


            @Override
            public void onSuccessUI(Call call, Response response, BaseResponseModel postBody, _BaseNetworkActivity context) throws IOException {
                // productModel must be assigned before loadProductIntoView, since that method
                // reads the field as well as its argument; the scroll reset follows rendering so a
                // newly loaded product starts at the top.
                ProductResponse brm = (ProductResponse) postBody;
                DatabaseRemoteMassTrade.parseProduct(brm.product);
                productModel = brm.product;
                loadProductIntoView(brm.product, rootView);
                productScrollView.smoothScrollTo(0,0);

            }

            @Override
            public void onFailureUI(Call call, Response response, IOException e, String failureMessage, _BaseNetworkActivity context) {

            }
        };

    }

    public ProductDetailFragment() {}

    /**
     * Forces a fetch of the current id even when productModel already holds it, unlike onResume.
     */
    public void reloadProduct()
    {
        MassTradeHub.remoteLoadProduct(((_BaseNetworkActivity) getActivity()), loadedProductId, callback);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fetch happens when nothing is loaded yet or the held model belongs to another id;
        // otherwise only the price block is refreshed, without a network call.
        if(productModel == null || productModel.prod_id != loadedProductId)
        {
            MassTradeHub.remoteLoadProduct(((_BaseNetworkActivity) getActivity()), loadedProductId, callback);
        }
        else
        {
            if(productModel != null)
            updateProductPrice();
        }
    }

    /**
     * Renders every section for prod, then hands prices to updateProductPrice.
     */
    private void loadProductIntoView(ProductModel prod, View rootView) {
        loadedProductId = prod.prod_id;
        ((_BaseNetworkActivity) getActivity()).setTitle(prod.prod_lang_title);

        // JavaScript is turned off before any description HTML is loaded into the WebView.
        webView.getSettings().setJavaScriptEnabled(false);

        ArrayList<CategoryModel> cats = prod.getCategoriesPath(((_BaseNetworkActivity) getActivity()));

        // Each category title is followed by " / ", so a path A then B gives "A / B / "; the same
        // string becomes the toolbar subtitle.
        StringBuilder sb = new StringBuilder();
        for (CategoryModel cat : cats) {
            sb.append(cat.getTitle(((_BaseNetworkActivity) getActivity())));
            sb.append(" / ");
        }
        TextView productViewProductCategory = (TextView) rootView.findViewById(R.id.productViewProductCategory);
        productViewProductCategory.setText(sb.toString());
        ColorManager.applyScheme(productViewProductCategory, ColorManagerType.TEXT_NEUTRAL);
        ColorManager.applyScheme(productSKUEAN, ColorManagerType.TEXT_NEUTRAL);
        descriptionLabel.setVisibility(View.GONE);
        // Four labelled lines: quantity without reservations, quantity with reservations, discount
        // with its unit, and the price before discount; the handshake data is fetched again for
        // each value.
        this.productExtraData.setText("Ilość dostępna (bez rezerwacji): " + prod.getQuantity(DatabaseRemoteMassTrade.getHandshakeData(((_BaseNetworkActivity) getActivity())).getSettings().getClientPlatform()) + "\n" +
                                      "Ilość dostępna (z rezerwacjami): " + prod.getQuantityCartsIncluded(DatabaseRemoteMassTrade.getHandshakeData(((_BaseNetworkActivity) getActivity())).getSettings().getClientPlatform()) + "\n" +
                                        "Przydzielony rabat: "+ prod.getDiscount(DatabaseRemoteMassTrade.getHandshakeData(((_BaseNetworkActivity) getActivity())).getSettings().getClientPlatform()) + " " + prod.getDiscountUnit(DatabaseRemoteMassTrade.getHandshakeData(((_BaseNetworkActivity) getActivity())).getSettings().getClientPlatform()) + "\n" +
                                        "Cena brutto bez rabatu: " + String.format("%.2f zł", prod.getPriceBruttoWithoutDiscount(DatabaseRemoteMassTrade.getHandshakeData(((_BaseNetworkActivity) getActivity())).getSettings().getClientPlatform()))
        );


        // The extra block is shown only when MassTradeHub.isHandlowiec returns true; otherwise its
        // header and text are hidden together.
        if (MassTradeHub.isHandlowiec(((_BaseNetworkActivity) getActivity())))
        {
            this.productExtraData.setVisibility(View.VISIBLE);
            this.productExtraHeader.setVisibility(View.VISIBLE);
        }
        else
        {
            this.productExtraData.setVisibility(View.GONE);
            this.productExtraHeader.setVisibility(View.GONE);
        }

        // SKU is rendered in bold through Html.fromHtml, with the EAN following in plain text.
        productSKUEAN.setText(Html.fromHtml("<b> " + prod.prod_sku + "</b> " + prod.prod_ean));

        // prod_lang_description must not be null; the label and WebView content are set only for a
        // non-empty description.
        if (prod.prod_lang_description.length() > 0) {
            descriptionLabel.setVisibility(View.VISIBLE);
            ColorManager.applyScheme(descriptionLabel, ColorManagerType.TEXT_BASE);
            webView.loadDataWithBaseURL("", prod.prod_lang_description, "text/html", "UTF-8", "");
        }

        // The same title goes into the page header and, together with the category path, into the
        // activity toolbar.
        productTitle.setText(prod.prod_lang_title);
        ((_BaseNetworkActivity) getActivity()).setToolbarTitle(prod.prod_lang_title, sb.toString());


        // Tag names are matched case-insensitively and unknown ones are ignored; each match adds a
        // label and a three-colour array, which the tag library reads as background, border and
        // text colours.
        List<String> texts = new ArrayList<>();
        List<int[]> colors = new ArrayList<>();
        for (String s : productModel.getProd_tags()) {
            if (s.equalsIgnoreCase("sale")) {
                int[] tagColors = {
                        Color.parseColor("#ff5630"),
                        Color.parseColor("#ff5630"),
                        Color.WHITE
                };
                texts.add(getString(R.string.tag_sale));
                colors.add(tagColors);

            }
            if (s.equalsIgnoreCase("recommended")) {
                int[] tagColors = {
                        Color.parseColor("#ffab00"),
                        Color.parseColor("#ffab00"),
                        Color.WHITE
                };
                texts.add(getString(R.string.tag_recommended));
                colors.add(tagColors);
            }
            if (s.equalsIgnoreCase("news")) {
                int[] tagColors = {
                        Color.parseColor("#6554c0"),
                        Color.parseColor("#6554c0"),
                        Color.WHITE
                };
                texts.add(getString(R.string.tag_new));
                colors.add(tagColors);
            }
            if (s.equalsIgnoreCase("promo")) {
                int[] tagColors = {
                        Color.parseColor("#36b37e"),
                        Color.parseColor("#36b37e"),
                        Color.WHITE
                };
                texts.add(getString(R.string.tag_promotion));
                colors.add(tagColors);
            }
        }

        // A positive discount adds one more chip whose number is truncated to an int, so 12.7 with
        // a unit string U shows as "-12U".
        float discount = productModel.getDiscount(DatabaseRemoteMassTrade.getHandshakeData(((_BaseNetworkActivity) getActivity())).getSettings().getClientPlatform());

        if(discount > 0f)
        {
            String priceDiscountUnit = productModel.getDiscountUnit(DatabaseRemoteMassTrade.getHandshakeData(((_BaseNetworkActivity) getActivity())).getSettings().getClientPlatform());
            int[] tagColors = {
                    Color.parseColor("#ed5565"),
                    Color.parseColor("#ed5565"),
                    Color.WHITE
            };
            texts.add("-"+((int)discount)+ priceDiscountUnit);
            colors.add(tagColors);
        }

        // Old chips are removed first, so reloading a product does not stack them; with no chips
        // the container is hidden.
        mTagContainerLayout.removeAllTags();

        if(texts.size() > 0)
        {
            mTagContainerLayout.setTags(texts, colors);
            mTagContainerLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            mTagContainerLayout.setVisibility(View.GONE);
        }


        configureSliderFromProduct();



        prod.getChannelsData();
        // Products with prod_use_var equal to 1 get no property table, and their prices are left
        // untouched by updateProductPrice.
        int type = prod.prod_use_var;
        if(type == 1)
        {
            final Bundle arguments = new Bundle();
            arguments.putInt("item_id", prod.prod_id);
            arguments.putInt("subitem_id", prod.prod_parent_id);

        }
        else
        {
            addPropertiesTable(rootView);
        }

        updateProductPrice();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Not attached to the container; the fragment manager attaches it. The root is kept in a
        // field because the callback renders into it later.
        rootView = inflater.inflate(R.layout.fragment_product_detail, container, false);

        webView = (WebView) rootView.findViewById(R.id.productWebView);
        productScrollView = (ScrollView) rootView.findViewById(R.id.productScrollView);

        productCartLabel = (TextView) rootView.findViewById(R.id.productCartLabel);
        descriptionLabel = (TextView) rootView.findViewById(R.id.productDescriptionLabel);
        descriptionLabel.setVisibility(View.GONE);

        // The middle container is hidden here and not shown again by any code in this class.
        rootView.findViewById(R.id.containerProductMiddle).setVisibility(View.GONE);

        productSKUEAN = (TextView) rootView.findViewById(R.id.productSKUEAN);
        availability = (TextView) rootView.findViewById(R.id.productAvailability);

        // Auto-cycling is off and indicators are hidden at first; configureSliderFromProduct
        // restarts cycling only when it has more than one image.
        sliderShow = (SliderLayout) rootView.findViewById(R.id.slider);
        sliderShow.stopAutoCycle();
        sliderShow.setDuration(60);
        sliderShow.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        sliderShow.getPagerIndicator().setVisibility(View.INVISIBLE);

        // Opens the fullscreen gallery at the slider's current page with the full photos list.
        sliderShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent myIntent = new Intent(getContext(), FullscreenGalleryActivity.class);
                myIntent.putExtra("position", sliderShow.getCurrentPosition());
                myIntent.putExtra("photos",photos);
                startActivity(myIntent);

            }
        });

        // Hidden until configureSliderFromProduct has added at least one image.
        sliderShow.setVisibility(View.GONE);
        quantity = (TextView) rootView.findViewById(R.id.quantity);
        priceBrutto = (TextView) rootView.findViewById(R.id.price_brutto);
        priceNetto = (TextView) rootView.findViewById(R.id.price_netto);
        discount = (TextView) rootView.findViewById(R.id.discount);
        productTitle = (TextView) rootView.findViewById(R.id.productViewProductTitle);
        propertiesHeader = (TextView) rootView.findViewById(R.id.item_properties_header);
        productExtraHeader = (TextView) rootView.findViewById(R.id.item_detail_extras_label);
        productExtraData = (TextView) rootView.findViewById(R.id.productDetailExtraProductId);
        price_brutto_wo_discount = (TextView) rootView.findViewById(R.id.price_brutto_wo_discount);
        propertiesDivider = rootView.findViewById(R.id.divider5);
        productAvailableIcon = (ImageView) rootView.findViewById(R.id.productAvailableIcon);

        ColorManager.applyScheme(propertiesHeader, ColorManagerType.TEXT_BASE);
        ColorManager.applyScheme(productTitle, ColorManagerType.TEXT_BASE);
        ColorManager.applyScheme(descriptionLabel, ColorManagerType.TEXT_BASE);
        ColorManager.applyScheme(productExtraHeader, ColorManagerType.TEXT_BASE);


        // updateProductPrice fills these two views but never changes their visibility.
        quantity.setVisibility(View.GONE);
        discount.setVisibility(View.GONE);
        webView.setFocusable(false);
        sliderShow.setFocusable(false);
        // Strike-through is OR-ed into the existing paint flags so that other text flags are kept.
        price_brutto_wo_discount.setPaintFlags(price_brutto_wo_discount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mTagContainerLayout = (TagContainerLayout) rootView.findViewById(R.id.tagcontainerLayoutProduct);


        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Looks the slider up in the activity's view tree and stops its cycling before the
        // fragment's views are torn down.
        SliderLayout sliderShow = (SliderLayout) getActivity().findViewById(R.id.slider);
        if (sliderShow != null) {
            sliderShow.stopAutoCycle();
        }

        super.onDestroyView();
    }


    /**
     * Rebuilds the property table from productModel and shows the header and divider only if at
     * least one row was added.
     */
    public void addPropertiesTable(View rootView) {
        TableLayout tablePropertiesTable = (TableLayout) rootView.findViewById(R.id.properties_table);
        // Rows from a previous render are cleared so a reload does not duplicate them.
        tablePropertiesTable.removeAllViews();
        int shownProperties = 0;

        // Orders by the numeric "order" of each property's definition, so "3" comes before "10" (3
        // - 10 = -7); when a definition is missing or its order is not a number, the pair compares
        // as equal.
        Collections.sort(productModel.prod_prop, new Comparator<PropertyEntry>() {
            @Override
            public int compare(PropertyEntry lhs, PropertyEntry rhs) {
                int p1 = 0;
                int p2 = 0;
                try {
                    p1 = Integer.parseInt(DatabaseRemoteMassTrade.propertiesDefinitions.get(lhs.chd_id).order);
                    p2 = Integer.parseInt(DatabaseRemoteMassTrade.propertiesDefinitions.get(rhs.chd_id).order);
                } catch (Exception e) {
                    return 0;
                }
                return p1 - p2;
            }
        });

        for (PropertyEntry entry : productModel.getProperties()) {
            // An entry is skipped when its id is -10000 with value "0", when its value is blank
            // after trimming, or when it has no definition.
            if(entry.chd_id == -10000 && entry.getValue().equalsIgnoreCase("0")) continue;
            if(entry.getValue().trim().length() == 0) continue;
            if(!DatabaseRemoteMassTrade.propertiesDefinitions.containsKey(entry.chd_id)) continue; // jeśli właściwość usunięto z konfiguracji, nie pokazujemy jej w karcie produktu

                TableRow tr = new TableRow(getContext());
            tr.setBackgroundColor(Color.WHITE);
            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_property_row, null, false);
            // Entries with an empty val list or the value "-" produce no row and are not counted.
            if (entry.val.size() > 0 && !entry.getValue().equalsIgnoreCase("-")) {

                TextView propertyName = (TextView) v.findViewById(R.id.property_name);
                TextView propertyValue = (TextView) v.findViewById(R.id.property_value);


                String pName  = DatabaseRemoteMassTrade.propertiesDefinitions.get(entry.chd_id).title;
                // The value and the definition's unit are joined with a space, so value "5" and
                // unit "kg" give "5 kg".
                String pValue = entry.getValue() + " " + DatabaseRemoteMassTrade.propertiesDefinitions.get(entry.chd_id).unit;
                propertyName.setText(pName);
                propertyValue.setText(pValue);
                tr.addView(v);
                tablePropertiesTable.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                shownProperties++;

            }
        }
        // Header and divider follow the count of rows actually added, not the number of entries.
        if(shownProperties == 0)
        {
            propertiesHeader.setVisibility(View.GONE);
            propertiesDivider.setVisibility(View.GONE);
        }
        else{
            propertiesHeader.setVisibility(View.VISIBLE);
            propertiesDivider.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Rebuilds the slider and the photos list together: the product's own large images come first,
     * then, for variant products, each variant's images.
     */
    public void configureSliderFromProduct() {

        // Both lists are cleared first so they stay in the same order after a reload.
        sliderShow.removeAllSliders();
        photos.clear();


        // Counts images for the visibility and auto-cycle decision at the end.
        int i = 0;

        for (int j = 0; j < productModel.getLarges().size(); j++) {

            try {
                photos.add(productModel.getLarges().get(j));
                CustomSliderView textSliderView = new CustomSliderView(getContext());

                textSliderView
                        .image(productModel.getLarges().get(j));
                // The product's own images are fitted inside the slide, while variant images below
                // are cropped to fill it.
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterInside);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {


                        Intent myIntent = new Intent(getContext(), FullscreenGalleryActivity.class);
                        myIntent.putExtra("position", sliderShow.getCurrentPosition());
                        myIntent.putExtra("photos",photos);
                        startActivity(myIntent);

                    }
                });
                sliderShow.addSlider(textSliderView);
                i++;
            } catch (Exception e) {
                Log.d("PMT", e.getMessage());
                Crashlytics.logException(e);
            }
        }

        // Variants are loaded by product id and their images appended after the main ones.
        if (productModel.prod_use_var == 1) {
            List<ProductModel> variants = DatabaseRemoteMassTrade.remoteLoadVariants(productModel.prod_id, getContext());

            for (ProductModel model : variants) {
                for (int j = 0; j < model.getLarges().size(); j++) {
                    try {
                        photos.add(model.getLarges().get(j));
                        CustomSliderView textSliderView = new CustomSliderView(getContext());

                        textSliderView
                                .image(model.getLarges().get(j));
                        textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);

                        textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {


                                Intent myIntent = new Intent(getContext(), FullscreenGalleryActivity.class);
                                myIntent.putExtra("position", sliderShow.getCurrentPosition());
                                myIntent.putExtra("photos", photos);
                                startActivity(myIntent);

                            }
                        });
                        sliderShow.addSlider(textSliderView);

                    } catch (Exception e) {
                        Log.d("PMT", e.getMessage());
                        Crashlytics.logException(e);
                    }
                    // In this loop the count is raised outside the try, so it also includes
                    // variant images whose setup threw.
                    i++;

                }
            }

        }


        // No images hides the slider; one image shows it without cycling; two or more start
        // cycling with a 7000 ms delay and a 10000 ms interval.
        if (i > 0) {
            sliderShow.setVisibility(View.VISIBLE);

            if (i > 1) {
                sliderShow.startAutoCycle(7000, 10000, true);
            }
        } else {
            sliderShow.setVisibility(View.GONE);
        }
    }


    /**
     * Fills stock, availability, prices and discount, and colours the availability icon, only for
     * products whose prod_use_var is not 1.
     */
    public void updateProductPrice() {


            if (productModel.prod_use_var != 1) {
                quantity.setText("Magazyn: " + String.valueOf(productModel.getQuantityCartsIncluded(DatabaseRemoteMassTrade.getHandshakeData(((_BaseNetworkActivity) getActivity())).getSettings().getClientPlatform())) + " szt");

                // Availability uses the quantity including reservations: above zero reads as
                // available; otherwise the message depends on whether the product is already in
                // the cart.
                if (productModel.getQuantityCartsIncluded(DatabaseRemoteMassTrade.getHandshakeData(((_BaseNetworkActivity) getActivity())).getSettings().getClientPlatform()) > 0) {
                    availability.setText(R.string.productAvailable);
                } else {
                    if (productModel.inCart()) {
                        availability.setText(R.string.productUnavailableMore);
                    } else {
                        availability.setText(R.string.productUnavailable);
                    }
                }
                // Prices are formatted to two decimals in the default locale, so 12.5 becomes
                // "12.50 zł" or "12,50 zł" depending on the device.
                priceBrutto.setText(String.format("%.2f zł", productModel.getPriceBrutto(DatabaseRemoteMassTrade.getHandshakeData(((_BaseNetworkActivity) getActivity())).getSettings().getClientPlatform())));
                price_brutto_wo_discount.setText(String.format("%.2f zł", productModel.getPriceBruttoWithoutDiscount(DatabaseRemoteMassTrade.getHandshakeData(((_BaseNetworkActivity) getActivity())).getSettings().getClientPlatform())));
                priceNetto.setText(String.format("%.2f zł netto", productModel.getPriceNetto(DatabaseRemoteMassTrade.getHandshakeData(((_BaseNetworkActivity) getActivity())).getSettings().getClientPlatform())));
                discount.setText("Rabat: " + String.valueOf(productModel.getDiscount(DatabaseRemoteMassTrade.getHandshakeData(((_BaseNetworkActivity) getActivity())).getSettings().getClientPlatform())));

                // The struck-through original price is shown only when the product reports a
                // discount.
                if(productModel.hasDiscount(DatabaseRemoteMassTrade.getHandshakeData(((_BaseNetworkActivity) getActivity())).getSettings().getClientPlatform()))
                {
                    price_brutto_wo_discount.setVisibility(View.VISIBLE);
                }
                else
                {
                    price_brutto_wo_discount.setVisibility(View.GONE);
                }

                ColorManager.applyScheme(priceBrutto, ColorManagerType.TEXT_BASE);
                ColorManager.applyScheme(price_brutto_wo_discount, ColorManagerType.TEXT_BASE);
                ColorManager.applyScheme(priceNetto, ColorManagerType.TEXT_NEUTRAL);
                ColorManager.applyScheme(availability, ColorManagerType.TEXT_NEUTRAL);
                // The icon is tested against the quantity without reservations, unlike the
                // availability text above; stock gets full opacity and the success colour, and no
                // stock gets half opacity.
                if (productModel.getQuantity(DatabaseRemoteMassTrade.getHandshakeData(((_BaseNetworkActivity) getActivity())).getSettings().getClientPlatform()) > 0) {
                    ColorManager.applyScheme(productAvailableIcon, ColorManagerType.COLOR_SUCCESS);
                    productAvailableIcon.setAlpha(1.0f);
                } else {
                    ColorManager.applyScheme(productAvailableIcon, ColorManagerType.COLOR_NEUTRAL);
                    productAvailableIcon.setAlpha(0.5f);
                }

                ColorManager.applyScheme(productCartLabel, ColorManagerType.TEXT_NEUTRAL);
                ColorManager.applyScheme(quantity, ColorManagerType.TEXT_NEUTRAL);
                ColorManager.applyScheme(discount, ColorManagerType.TEXT_NEUTRAL);

            }


    }

}
