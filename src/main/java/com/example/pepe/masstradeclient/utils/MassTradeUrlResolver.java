/*
 * Builds request URLs from the hub URL in the stored handshake data and from the shop domain,
 * account id and sandbox flag that MainActivity supplies. Hub URLs are the trimmed hub URL plus a
 * fixed /api path chosen by the enum constant. Shop URLs go through shopUrl, which already ends in
 * a query string, so callers append further parameters with '&'.
 */
package com.example.pepe.masstradeclient.utils;

import android.content.Context;
import android.net.Uri;

import com.example.pepe.masstradeclient.activity.MainActivity;

import java.util.Locale;

/**
 * Builds the URLs of the hub (on the handshake's hub URL) and of the shop (on the configured
 * domain). Every shop URL carries account_id, locale and sandbox.
 */
public class MassTradeUrlResolver {

    public static String resolve(MassTradeHub.urlType type, Context context) {
        String hubUrl = DatabaseRemoteMassTrade.getHandshakeData(context).getSettings().getHubUrl();
        // Only one trailing slash is dropped, so a hub URL ending in '/' followed by "/api/login"
        // does not give "//api/login".
        if (hubUrl.endsWith("/")) {
            hubUrl = hubUrl.substring(0, hubUrl.length() - 1);
        }
        switch (type) {
            case HUB_LOGIN:
                return hubUrl + "/api/login";
            case HUB_REGISTER:
                return hubUrl + "/api/register";
            case HUB_LOGOUT:
                return hubUrl + "/api/logout";
            case HUB_ORDERS:
                return hubUrl + "/api/orders";
            case HUB_USER:
                return hubUrl + "/api/user";
            case HUB_CART:
                return hubUrl + "/api/cart";
            case HUB_CART_SET_PAYMENT:
                return hubUrl + "/api/cart/set_payment_type";
            case HUB_CART_SET_TRANSPORT:
                return hubUrl + "/api/cart/set_transport_key";
            case HUB_PASSWORD:
                return hubUrl + "/api/password";
            case HUB_SELLERS_FOR_HANDLOWIEC:
                return hubUrl + "/api/sellers";
            case HUB_SELLER_SWITCH:
                return hubUrl + "/api/seller/switch";
        }
        // An urlType constant with no case above ends here, so a new constant needs its own case.
        throw new IllegalArgumentException("Unknown URL type " + type);
    }

    public static String getHandshakeURL(Context context) {
        return shopUrl(context, "/mt/handshake");
    }

    public static String getCategoriesURL(Context context) {
        return shopUrl(context, "/mt/categories");
    }

    /**
     * A page of products of a category (-1: all), starting at offset; search and tag are added
     * only when set.
     */
    public static String getProductsURL(Context context, String categoryId, int offset, String search, String tag) {
        // The category and search text are URL-encoded and offset and limit are plain numbers. The
        // page size always comes from the handshake's default_limit.
        String url = shopUrl(context, "/mt/products") + "&category_id=" + Uri.encode(categoryId) + "&offset=" + offset
                + "&limit=" + DatabaseRemoteMassTrade.getHandshakeData(context).default_limit;
        if (search != null && search.length() > 0) {
            url += "&search=" + Uri.encode(search);
        }
        if (tag != null && tag.length() > 0) {
            url += "&tag=" + Uri.encode(tag);
        }
        return url;
    }

    public static String getProductURL(int id, Context context) {
        return shopUrl(context, "/mt/products/" + id);
    }

    public static String getChildrenURL(int id, Context context) {
        return shopUrl(context, "/mt/products/" + id + "/children");
    }

    private static String shopUrl(Context context, String path) {
        // The locale is the device default, e.g. "pl_PL". Sandbox is 1 only when the stored flag
        // equals "t", ignoring case, and any other value gives 0.
        return MainActivity.getMassTradeDomain(context) + path
                + "?account_id=" + MainActivity.getMassTradeAccountId(context)
                + "&locale=" + Locale.getDefault().toString()
                + "&sandbox=" + (MainActivity.getMassTradeIsSandbox(context).equalsIgnoreCase("t") ? 1 : 0);
    }
}
