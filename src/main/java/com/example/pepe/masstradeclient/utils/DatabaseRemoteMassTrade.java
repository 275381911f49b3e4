package com.example.pepe.masstradeclient.utils;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.example.pepe.masstradeclient.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import models.CategoriesRemoteModel;
import models.CategoryModel;
import models.CountryModel;
import models.HandShakeModel;
import models.ProductModel;
import models.ProductsResponseModel;
import models.PropertyModel;
import models.ProvinceModel;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The store data the app keeps: the handshake (stored in SharedPreferences, so it survives a
 * restart) and, in memory, the categories and the products loaded so far.
 */
public class DatabaseRemoteMassTrade {

    private static final String PREFS = "MassTradePrefs";
    private static final String HANDSHAKE_KEY = "handshakeData";

    private static HandShakeModel handshake;

    public static ArrayList<CountryModel> countries = new ArrayList<>();
    public static ArrayList<ProvinceModel> provinces = new ArrayList<>();
    public static String defaultCountry = "PL";
    /**
     * Property definitions by chd_id.
     */
    public static HashMap<Integer, PropertyModel> propertiesDefinitions = new HashMap<>();

    /**
     * Null until the categories are loaded.
     */
    private static HashMap<Integer, CategoryModel> categories;
    /**
     * Child category ids by parent id; the top-level categories are listed under -1.
     */
    public static HashMap<Integer, ArrayList<Integer>> parentChildrenCategories = new HashMap<>();

    private static final Map<Integer, ProductModel> mainProducts = new ConcurrentHashMap<>();
    private static final Map<Integer, ProductModel> variants = new ConcurrentHashMap<>();

    /**
     * The handshake, read back from storage after a restart; a blank one (default settings) when
     * none was ever stored.
     */
    public static HandShakeModel getHandshakeData(Context context) {
        if (handshake == null) {
            String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(HANDSHAKE_KEY, null);
            HandShakeModel stored = null;
            if (json != null) {
                try {
                    stored = MainActivity.getInstanceGSON().fromJson(json, HandShakeModel.class);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
            if (stored == null) {
                return new HandShakeModel();
            }
            useHandshake(stored);
        }
        return handshake;
    }

    /**
     * Stores a freshly loaded handshake and makes it the current one.
     */
    public static void setHandshakeData(Context context, HandShakeModel handShakeModel) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(HANDSHAKE_KEY, MainActivity.getInstanceGSON().toJson(handShakeModel)).commit();
        useHandshake(handShakeModel);
    }

    private static void useHandshake(HandShakeModel handShakeModel) {
        handshake = handShakeModel;
        countries = handShakeModel.countries != null ? handShakeModel.countries : new ArrayList<>();
        provinces = handShakeModel.provinces != null ? handShakeModel.provinces : new ArrayList<>();
        defaultCountry = handShakeModel.default_country;
        HashMap<Integer, PropertyModel> definitions = new HashMap<>();
        if (handShakeModel.properties != null) {
            for (PropertyModel property : handShakeModel.properties) {
                try {
                    definitions.put(Integer.parseInt(property.chd_id), property);
                } catch (NumberFormatException e) {
                    Crashlytics.logException(e);
                }
            }
        }
        propertiesDefinitions = definitions;
        // getTheme writes the store's colours into ColorManager.themeModel
        handShakeModel.getSettings().getTheme();
    }

    /**
     * Starts loading the categories unless they are loaded already (or reload is set); returns
     * true when it started a request. CategoriesRemoteModel fills the cache when the answer comes.
     */
    public static boolean remoteLoadCategories(ResponseCallback callback, boolean reload) {
        if (categories != null && !reload) {
            return false;
        }
        Request request = new Request.Builder()
                .url(MassTradeUrlResolver.getCategoriesURL(callback.getContext()))
                .build();
        MassTradeHub.getClient().newCall(request).enqueue(callback);
        return true;
    }

    /**
     * Categories by id, with -1 for all products; empty until they are loaded.
     */
    public static HashMap<Integer, CategoryModel> getCategories(Context context) {
        return categories != null ? categories : new HashMap<Integer, CategoryModel>();
    }

    public static void parseCategories(CategoriesRemoteModel model) {
        HashMap<Integer, CategoryModel> byId = new HashMap<>();
        HashMap<Integer, ArrayList<Integer>> children = new HashMap<>();
        CategoryModel all = new CategoryModel();
        all.prod_cat_id = -1;
        byId.put(-1, all);
        for (CategoryModel category : model.categories) {
            byId.put(category.prod_cat_id, category);
        }
        for (CategoryModel category : model.categories) {
            // negative ids are special lists (e.g. by tag), not part of the tree
            if (category.prod_cat_id < 0) {
                continue;
            }
            int parent = category.prod_cat_parent_id > 0 ? category.prod_cat_parent_id : -1;
            if (!children.containsKey(parent)) {
                children.put(parent, new ArrayList<Integer>());
            }
            children.get(parent).add(category.prod_cat_id);
        }
        parentChildrenCategories = children;
        categories = byId;
    }

    public static void parseProducts(ProductsResponseModel model) {
        for (ProductModel product : model.products) {
            parseProduct(product);
        }
        if (model.extended_bottom != null && model.extended_bottom.products != null) {
            for (ProductModel product : model.extended_bottom.products) {
                parseProduct(product);
            }
        }
    }

    /**
     * Caches a product: main products and variants (prod_parent_id set) apart.
     */
    public static void parseProduct(ProductModel product) {
        if (product == null) {
            return;
        }
        if (product.prod_parent_id == 0) {
            mainProducts.put(product.prod_id, product);
        } else {
            variants.put(product.prod_id, product);
        }
    }

    /**
     * A loaded product or variant, or null.
     */
    public static ProductModel getProduct(int productId) {
        ProductModel product = mainProducts.get(productId);
        return product != null ? product : variants.get(productId);
    }

    public static Map<Integer, ProductModel> getLoadedMainProductsFromCache() {
        return mainProducts;
    }

    public static Map<Integer, ProductModel> getLoadedVariantsFromCache() {
        return variants;
    }

    /**
     * Loads the variants of a product and caches them. Blocks the calling thread until the
     * request ends; a failed request gives an empty list.
     */
    public static List<ProductModel> remoteLoadVariants(int productId, Context context) {
        final ArrayList<ProductModel> result = new ArrayList<>();
        final Request request = new Request.Builder()
                .url(MassTradeUrlResolver.getChildrenURL(productId, context))
                .build();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try (Response response = MassTradeHub.getClient().newCall(request).execute()) {
                    ProductsResponseModel model = MainActivity.getInstanceGSON().fromJson(response.body().string(), ProductsResponseModel.class);
                    if (response.isSuccessful() && model != null && model.products != null) {
                        for (ProductModel product : model.products) {
                            parseProduct(product);
                            result.add(product);
                        }
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Crashlytics.logException(e);
        }
        return result;
    }
}
