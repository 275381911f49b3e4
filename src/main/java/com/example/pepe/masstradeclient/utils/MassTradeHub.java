/*
 * Builds and sends HTTP requests to the shop hub over one shared OkHttp client. The requests cover
 * login, registration, cart changes, customer addresses, orders, product loading and switching the
 * handlowiec context. Most methods take a ResponseCallback and use its context to read the account
 * id, the sandbox flag and the bearer token. They then enqueue the call, so the result reaches
 * that callback asynchronously. Endpoint URLs come either from MassTradeUrlResolver, keyed by
 * urlType, or from static fields filled in by the constructor. A process-wide CartModel is kept in
 * static state; remoteLoadProductInstant and logout block until their call completes.
 */
package com.example.pepe.masstradeclient.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.example.pepe.masstradeclient.BuildConfig;
import com.example.pepe.masstradeclient.activity.MainActivity;
import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.Locale;

import models.CategoryModel;
import models.CustomerAddress;
import models.LogoutResult;
import models.Payment;
import models.ProductModel;
import models.ProductResponse;
import models.RegisterResult;
import models.Transport;
import models.cart.CartModel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings("ALL")
public class MassTradeHub {
    /**
     * Shared by every request in this class and created lazily in getClient. Because it is static,
     * Http.cancelCallWithTag can reach calls started by any method through this one client.
     */
    private static MTOkHttpClient client;
    /**
     * Address endpoints are read through the static getters below and stay null until the
     * constructor has run.
     */
    static     String  customerAddressListURL;
    static     String  customerAddressCreateURL;
    static     String  customerAddressRetrieveURL;
    static     String  customerAddressUpdateURL;



    static     String  cartSetTransportIdURL;

    /**
     * Exposed by getCartSetTransportSetKeyURL; remoteCartSetTransportKey does not read it and
     * resolves HUB_CART_SET_TRANSPORT instead.
     */
    static     String  cartSetTransportKeyURL;
    static     String  cartSetTransportTypeURL;
    /**
     * Read by remoteCartSetTransportAddress through getCartSetTransportAddressURL, which uses this
     * field instead of the resolver.
     */
    static     String  cartSetTransportAddressURL;




    /**
     * Keys handed to MassTradeUrlResolver.resolve to pick an endpoint; the resolver, not this
     * enum, holds the actual URLs.
     */
    enum urlType{
        HUB_LOGIN, HUB_REGISTER, HUB_ORDERS, HUB_LOGOUT, HUB_USER, HUB_CART, HUB_CART_SET_PAYMENT, HUB_PASSWORD, HUB_SELLERS_FOR_HANDLOWIEC, HUB_SELLER_SWITCH, HUB_CART_SET_TRANSPORT
    }

    /**
     * Process-wide cart state: getCartModel reads it, creating it on demand, and setCartModel
     * replaces it wholesale.
     */
    private static CartModel cartModel;

    // The static URLs are only set once an instance has been created.
    public MassTradeHub(){
        customerAddressListURL = "https://hub.storefront.example/api/customer/addresses";
        customerAddressCreateURL = "https://hub.storefront.example/api/customer/address/create";
        customerAddressRetrieveURL = "https://hub.storefront.example/api/customer/address/retrieve";
        customerAddressUpdateURL = "https://hub.storefront.example/api/customer/address/update";
        cartSetTransportIdURL = "https://hub.storefront.example/api/cart/set_transport_id";
        cartSetTransportKeyURL = "https://hub.storefront.example/api/cart/set_transport_key";
        cartSetTransportTypeURL = "https://hub.storefront.example/api/cart/set_transport_type";
        cartSetTransportAddressURL = "https://hub.storefront.example/api/cart/set_transport_address";
    }

    /**
     * Lazily creates an empty CartModel, so callers get a non-null object even before any cart has
     * been loaded. After setCartModel(null), the next call builds a fresh one.
     */
    public static CartModel getCartModel(){
        if (cartModel == null)
            cartModel = new CartModel();

        return cartModel;
    }

    /**
     * Walks cart data, then its context, then asks that context. Any exception along the chain,
     * such as a missing part of the cart data, is logged to Crashlytics and treated as false.
     */
    public static boolean isHandlowiec(_BaseNetworkActivity context){
        try {
            return getCartModel().getData().getContext().isHandlowiec(context);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        return false;
    }

    public static void setCartModel(CartModel cartModel){
        MassTradeHub.cartModel = cartModel;
    }


    /**
     * Creates the client on first use. The anonymous subclass's newCall only delegates to the
     * parent, so calls behave exactly as MTOkHttpClient's own.
     */
    public static MTOkHttpClient getClient() {
        if (client == null){
            client = new MTOkHttpClient(){
                @Override
                public Call newCall(Request request) {
                    return super.newCall(request);
                }
            };
        }

        return client;
    }

    /**
     * Sends a PUT with the transport key and locale as form fields. The account id, locale and
     * sandbox flag travel in the query string.
     */
    public static void remoteCartSetTransportKey(Transport transport, ResponseCallback responseCallback){
        RequestBody formBody = new FormBody.Builder()
                .add("transport_key", transport.getTransportKey())
                .add("locale", Locale.getDefault().toString())
                .build();

        String url = MassTradeUrlResolver.resolve(urlType.HUB_CART_SET_TRANSPORT, responseCallback.getContext());
        // Query suffix repeated by most cart and order calls. The sandbox value is matched
        // case-insensitively against "t", so "T" gives sandbox=1 and anything else gives 0.
        // Example: account 42, locale pl_PL and flag "t" give
        // "?account_id=42&locale=pl_PL&sandbox=1". The flag getter must return non-null, because
        // equalsIgnoreCase is called on it.
        url += "?account_id="+MainActivity.getMassTradeAccountId(responseCallback.getContext()) +"&locale="+ Locale.getDefault().toString()+"&sandbox="+(MainActivity.getMassTradeIsSandbox(responseCallback.getContext()).equalsIgnoreCase("t")?1:0);
        // The token is read from SharedPreferences on every request. When none is stored, the
        // header becomes "Bearer " followed by an empty token.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("authorization", "Bearer "+getToken(responseCallback.getContext()))
                .put(formBody)
                .build();

        // Asynchronous: this returns at once, and responseCallback later receives onResponse or
        // onFailure.
        getClient().newCall(request).enqueue(responseCallback);
    }

    /**
     * Same request shape as remoteCartSetTransportKey, but it carries the payment type key and
     * resolves HUB_CART_SET_PAYMENT.
     */
    public static void remoteCartSetPaymentType(Payment payment, ResponseCallback responseCallback){

        RequestBody formBody = new FormBody.Builder()
                .add("payment_type", payment.getPaymentTypeKey())
                .add("locale", Locale.getDefault().toString())
                .build();

        String url = MassTradeUrlResolver.resolve(urlType.HUB_CART_SET_PAYMENT, responseCallback.getContext());
        url += "?account_id="+MainActivity.getMassTradeAccountId(responseCallback.getContext()) +"&locale="+ Locale.getDefault().toString()+"&sandbox="+(MainActivity.getMassTradeIsSandbox(responseCallback.getContext()).equalsIgnoreCase("t")?1:0);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("authorization", "Bearer "+getToken(responseCallback.getContext()))
                .put(formBody)
                .build();

        getClient().newCall(request).enqueue(responseCallback);
    }


    /**
     * Sends the address's id field as address_id. The base URL comes from the static field rather
     * than the resolver, so it depends on the constructor having run.
     */
    public static void remoteCartSetTransportAddress(CustomerAddress customerAddress, ResponseCallback responseCallback){
        RequestBody formBody = new FormBody.Builder()
                .add("address_id", String.valueOf(customerAddress.getIdc_address_aid()))
                .add("locale", Locale.getDefault().toString())
                .build();

        String url = getCartSetTransportAddressURL();
        url += "?account_id="+MainActivity.getMassTradeAccountId(responseCallback.getContext()) +"&locale="+ Locale.getDefault().toString()+"&sandbox="+(MainActivity.getMassTradeIsSandbox(responseCallback.getContext()).equalsIgnoreCase("t")?1:0);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("authorization", "Bearer "+getToken(responseCallback.getContext()))
                .put(formBody)
                .build();

        getClient().newCall(request).enqueue(responseCallback);
    }

    /**
     * Carries no Authorization header and no query string. The token goes in the form body
     * instead, and the account id and sandbox flag are not sent at all. Numeric province and
     * company flag are turned into text with String.valueOf.
     */
    public static void remoteAddressCreate(CustomerAddress customerAddress, ResponseCallback responseCallback){
        RequestBody formBody = new FormBody.Builder()
                .add("name", customerAddress.getName())
                .add("surname", customerAddress.getSurname())
                .add("postcode", customerAddress.getPostcode())
                .add("city", customerAddress.getCity())
                .add("street", customerAddress.getStreet())
                .add("street_number_a", customerAddress.getStreet_number_a())
                .add("street_number_b", customerAddress.getStreet_number_b())
                .add("country_id", customerAddress.getCountry_id())
                .add("province_id", String.valueOf(customerAddress.getProvince_id()))
                .add("company_name", customerAddress.getCompany_name())
                .add("company_vat", customerAddress.getCompany_vat())
                .add("is_company", String.valueOf(customerAddress.is_company()))
                .add("token", getToken(responseCallback.getContext()))
                .add("locale", Locale.getDefault().toString())
                .build();


        // PUT to the create endpoint taken from the static field.
        Request request = new Request.Builder()
                .url(getCustomerAddressCreateURL())
                .put(formBody)
                .build();

        getClient().newCall(request).enqueue(responseCallback);
    }

    /**
     * Same fields as remoteAddressCreate, plus the id of the address to change.
     */
    public static void remoteAddressUpdate(int addressId, CustomerAddress customerAddress, ResponseCallback responseCallback){
        RequestBody formBody = new FormBody.Builder()
                .add("id", String.valueOf(addressId))
                .add("name", customerAddress.getName())
                .add("surname", customerAddress.getSurname())
                .add("postcode", customerAddress.getPostcode())
                .add("city", customerAddress.getCity())
                .add("street", customerAddress.getStreet())
                .add("street_number_a", customerAddress.getStreet_number_a())
                .add("street_number_b", customerAddress.getStreet_number_b())
                .add("country_id", customerAddress.getCountry_id())
                .add("province_id", String.valueOf(customerAddress.getProvince_id()))
                .add("company_name", customerAddress.getCompany_name())
                .add("company_vat", customerAddress.getCompany_vat())
                .add("is_company", String.valueOf(customerAddress.is_company()))
                .add("token", getToken(responseCallback.getContext()))
                .add("locale", Locale.getDefault().toString())
                .build();

        // Same unauthenticated-header PUT as remoteAddressCreate, aimed at the update endpoint.
        Request request = new Request.Builder()
                .url(getCustomerAddressUpdateURL())
                .put(formBody)
                .build();

        getClient().newCall(request).enqueue(responseCallback);
    }

    /**
     * Appends the order id as a path segment before the query string. For example, id 15 gives
     * ".../15?account_id=...". It is a GET with the bearer header.
     */
    public static void getOrder(int id, ResponseCallback responseCallback){
        String url = MassTradeUrlResolver.resolve(urlType.HUB_ORDERS, responseCallback.getContext())+"/"+String.valueOf(id);
        url += "?account_id="+MainActivity.getMassTradeAccountId(responseCallback.getContext()) +"&locale="+ Locale.getDefault().toString()+"&sandbox="+(MainActivity.getMassTradeIsSandbox(responseCallback.getContext()).equalsIgnoreCase("t")?1:0);


        Request request = new Request.Builder()
                .url(url)
                .addHeader("authorization", "Bearer "+getToken(responseCallback.getContext()))
                .get()
                .build();

        getClient().newCall(request).enqueue(responseCallback);
    }


    /**
     * The fourth parameter is never read. username and password pass through String.valueOf, so a
     * null value is sent as the text "null". client_id and apiname come from the handshake
     * settings. The POST carries no Authorization header and no query string.
     */
    public static void remoteLogin(String username, String password, String __UNUSED__, ResponseCallback responseCallback){
        RequestBody formBody = new FormBody.Builder()
                .add("username", String.valueOf(username))
                .add("password", String.valueOf(password))
                .add("locale", Locale.getDefault().toString())
                .add("client_id", DatabaseRemoteMassTrade.getHandshakeData(responseCallback.getContext()).getSettings().getHubClientId())
                .add("apiname", DatabaseRemoteMassTrade.getHandshakeData(responseCallback.getContext()).getSettings().getClientPlatform())
                .build();

        String url = MassTradeUrlResolver.resolve(urlType.HUB_LOGIN, responseCallback.getContext());

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        getClient().newCall(request).enqueue(responseCallback);
    }


    /**
     * GET on the address list endpoint from the static field, with the usual account, locale and
     * sandbox query and the bearer header.
     */
    public static void remoteGetAddressList(ResponseCallback responseCallback){
        Request request = new Request.Builder()
                .url(getCustomerAddressListURL()+"?account_id="+MainActivity.getMassTradeAccountId(responseCallback.getContext()) +"&locale="+ Locale.getDefault().toString()+"&sandbox="+(MainActivity.getMassTradeIsSandbox(responseCallback.getContext()).equalsIgnoreCase("t")?1:0))
                .addHeader("authorization", "Bearer "+getToken(responseCallback.getContext()))
                .get()
                .build();

        getClient().newCall(request).enqueue(responseCallback);
    }

    /**
     * The token and address id go in the query string instead of a header. No method is set, so
     * Request.Builder uses its default GET.
     */
    public static void remoteGetAddressRetrieve(int addressId, ResponseCallback responseCallback){
        String url = getCustomerAddressRetrieveURL()+"?token="+getToken(responseCallback.getContext()) +"&id="+addressId;
        Request request = new Request.Builder()
                .url(url)
                .build();

        getClient().newCall(request).enqueue(responseCallback);
    }

    /**
     * Convenience overload that forwards the product's prod_id to the int version.
     */
    public static void remoteUpdateCart(ProductModel product, boolean addOne, ResponseCallback responseCallback){
        remoteUpdateCart(product.prod_id, addOne, responseCallback);
    }

    /**
     * Unlike remoteUpdateCart, it adds quantity_mode=set and sends the target quantity. For
     * example, quantity 5 sends cart_quantity=5 with the mode flag, while the delta variants send
     * only ±1 or a large negative number without the mode flag.
     */
    public static void remoteUpdateCartSetQuantity(int productId, int quantity, ResponseCallback responseCallback){
        RequestBody formBody = new FormBody.Builder()
                .add("cart_pid", String.valueOf(productId))
                .add("cart_quantity", String.valueOf(quantity))
                .add("quantity_mode", "set")
                .add("locale", Locale.getDefault().toString())
                .build();
        String url = MassTradeUrlResolver.resolve(urlType.HUB_CART, responseCallback.getContext());
        url += "?account_id="+MainActivity.getMassTradeAccountId(responseCallback.getContext()) +"&locale="+ Locale.getDefault().toString()+"&sandbox="+(MainActivity.getMassTradeIsSandbox(responseCallback.getContext()).equalsIgnoreCase("t")?1:0);

        Request request = new Request.Builder()
                .url(url)
                .addHeader("authorization", "Bearer "+getToken(responseCallback.getContext()))
                .put(formBody)
                .build();

        getClient().newCall(request).enqueue(responseCallback);

    }

    /**
     * Sends a one-step change to the HUB_CART endpoint: addOne true sends cart_quantity=1, false
     * sends -1.
     */
    public static void remoteUpdateCart(int productId, boolean addOne, ResponseCallback responseCallback){
        int quantity = 1;
        if (!addOne)
            quantity = -1;
        RequestBody formBody = new FormBody.Builder()
                .add("cart_pid", String.valueOf(productId))
                .add("cart_quantity", String.valueOf(quantity))
                .add("locale", Locale.getDefault().toString())
                .build();
        String url = MassTradeUrlResolver.resolve(urlType.HUB_CART, responseCallback.getContext());
        url += "?account_id="+MainActivity.getMassTradeAccountId(responseCallback.getContext()) +"&locale="+ Locale.getDefault().toString()+"&sandbox="+(MainActivity.getMassTradeIsSandbox(responseCallback.getContext()).equalsIgnoreCase("t")?1:0);

        Request request = new Request.Builder()
                .url(url)
                .addHeader("authorization", "Bearer "+getToken(responseCallback.getContext()))
                .put(formBody)
                .build();

        getClient().newCall(request).enqueue(responseCallback);
    }

    public static void remoteUpdateCartRemovePid(int productId, ResponseCallback responseCallback){
        // A large negative quantity removes the product from the cart entirely
        RequestBody formBody = new FormBody.Builder()
                .add("cart_pid", String.valueOf(productId))
                .add("cart_quantity", String.valueOf(-100000))
                .add("locale", Locale.getDefault().toString())
                .build();
        String url = MassTradeUrlResolver.resolve(urlType.HUB_CART, responseCallback.getContext());
        url += "?account_id="+MainActivity.getMassTradeAccountId(responseCallback.getContext()) +"&locale="+ Locale.getDefault().toString()+"&sandbox="+(MainActivity.getMassTradeIsSandbox(responseCallback.getContext()).equalsIgnoreCase("t")?1:0);

        Request request = new Request.Builder()
                .url(url)
                .addHeader("authorization", "Bearer "+getToken(responseCallback.getContext()))
                .put(formBody)
                .build();

        getClient().newCall(request).enqueue(responseCallback);
    }

    /**
     * Uri.encode escapes the user's text, so "Jan K" is sent as "Jan%20K". The request is tagged
     * so that later searches can find and cancel it.
     */
    public static void remoteSearchAccountUsingHandlowiec(String query, ResponseCallback responseCallback){
        String url = MassTradeUrlResolver.resolve(urlType.HUB_SELLERS_FOR_HANDLOWIEC, responseCallback.getContext());
        url += "?account_id="+MainActivity.getMassTradeAccountId(responseCallback.getContext()) +"&locale="+ Locale.getDefault().toString()+"&sandbox="+(MainActivity.getMassTradeIsSandbox(responseCallback.getContext()).equalsIgnoreCase("t")?1:0);
        url += "&query="+Uri.encode(query);

        Request request = new Request.Builder()
                .url(url)
                .addHeader("authorization", "Bearer "+getToken(responseCallback.getContext()))
                .get()
                .tag("remoteSearchAccountUsingHandlowiec")
                .build();
        // Cancels any pending search with the same tag before enqueuing this one, so earlier
        // searches still in flight are dropped. Doing this after enqueue would cancel the new call
        // as well.
        Http.cancelCallWithTag(getClient(), "remoteSearchAccountUsingHandlowiec");
        getClient().newCall(request).enqueue(responseCallback);
    }

    /**
     * POST that sends the chosen user_id. It uses the same tag-and-cancel pattern as the search,
     * so only the most recent switch request stays pending.
     */
    public static void remoteSwitchHandlowiecContext(int userId, ResponseCallback responseCallback){
        RequestBody formBody = new FormBody.Builder()
                .add("user_id", Integer.toString(userId))
                .add("locale", Locale.getDefault().toString())
                .build();

        String url = MassTradeUrlResolver.resolve(urlType.HUB_SELLER_SWITCH, responseCallback.getContext());
        url += "?account_id=" + MainActivity.getMassTradeAccountId(responseCallback.getContext()) + "&locale=" + Locale.getDefault().toString() + "&sandbox=" + (MainActivity.getMassTradeIsSandbox(responseCallback.getContext()).equalsIgnoreCase("t") ? 1 : 0);

        Request request = new Request.Builder()
                .url(url)
                .addHeader("authorization", "Bearer " + getToken(responseCallback.getContext()))
                .post(formBody)
                .tag("remoteSwitchHandlowiecContext")
                .build();
        Http.cancelCallWithTag(getClient(), "remoteSwitchHandlowiecContext");
        getClient().newCall(request).enqueue(responseCallback);
    }

    /**
     * Page size comes from the handshake's default_limit, and limit*page is passed to
     * getProductsURL. Page 0 gives 0; page 3 with a limit of 20 gives 60. There is no bearer
     * header.
     */
    public static void remoteLoadProducts(_BaseNetworkActivity context, CategoryModel category, int page, String search, ResponseCallback responseCallback, boolean cancelPrevious){
        int limit = DatabaseRemoteMassTrade.getHandshakeData(context).default_limit;

        String url = MassTradeUrlResolver.getProductsURL(context, Integer.toString(category.prod_cat_id), limit*page  ,search, category.tag);
        Request request = new Request.Builder()
                .url(url)
                .tag("remoteLoadProducts")
                .build();

        // With cancelPrevious false, earlier product loads keep running alongside this one.
        if (cancelPrevious)
            Http.cancelCallWithTag(getClient(), "remoteLoadProducts");

        // Unlike the other methods, this call is created through newCallWithCallback, which also
        // receives the callback.
        getClient().newCallWithCallback(responseCallback, request).enqueue(responseCallback);
    }


    /**
     * Plain GET for a single product, without Authorization or query parameters beyond those
     * getProductURL builds.
     */
    public static void remoteLoadProduct(_BaseNetworkActivity context, int id, ResponseCallback responseCallback){

        Request request = new Request.Builder()
                .url(MassTradeUrlResolver.getProductURL(id, context))
                .build();

        getClient().newCall(request).enqueue(responseCallback);
    }


    /**
     * Fetches the variants of product id from the children URL; otherwise it matches
     * remoteLoadProduct.
     */
    public static void remoteLoadVariants(_BaseNetworkActivity context, int id, ResponseCallback responseCallback){
        Request request = new Request.Builder()
                .url(MassTradeUrlResolver.getChildrenURL(id, context))
                .build();


        getClient().newCall(request).enqueue(responseCallback);
    }

    /**
     * With useCache set, main products are checked first and variants second, both keyed by the
     * Integer id. A hit returns with no network call. Otherwise the caller blocks until the worker
     * thread finishes, and the result is null whenever loading or parsing fails.
     */
    public static ProductModel remoteLoadProductInstant(Integer productID, boolean useCache, Context context){
        if(useCache)
        {
            ProductModel product = DatabaseRemoteMassTrade.getLoadedMainProductsFromCache().get(productID);
            if (product != null)
                return product;


            product = DatabaseRemoteMassTrade.getLoadedVariantsFromCache().get(productID);
            if (product != null)
                return product;
        }


        // A one-element array lets the anonymous Runnable write a result that this method reads
        // after join. A plain local variable could not be assigned from inside the inner class.
        final ProductModel[] productModel = {null};

        // Runs the request on a worker thread and blocks until it finishes
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder()
                        .url(MassTradeUrlResolver.getProductURL(productID, context))
                        .build();


                Response response = null;
                try {
                    // Synchronous execute: an IOException is printed and leaves response null.
                    response = getClient().newCall(request).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // A non-success status is only logged to Crashlytics. Parsing of the body still
                // proceeds afterwards.
                if (response != null && !response.isSuccessful()) {
                    try {
                        throw new IOException("Unexpected code " + response);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
                Gson gson = MainActivity.getInstanceGSON();
                ProductResponse productResponse = null;
                try {
                    // Every exception from reading or parsing is caught, including a null response
                    // or body. Any such failure leaves productResponse null.
                    productResponse = gson.fromJson(response.body().string(), ProductResponse.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                // Only a response that actually holds a product is returned and passed to
                // DatabaseRemoteMassTrade.parseProduct.
                if (productResponse != null && productResponse.product != null) {
                    productModel[0] = productResponse.product;

                    DatabaseRemoteMassTrade.parseProduct(productResponse.product);
                }
            }
        });

        thread.start();
        try {
            // Blocks until run() finishes. If the wait is interrupted, the method returns whatever
            // productModel[0] holds at that moment, which may still be null.
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return productModel[0];
    }

    /**
     * GET on the HUB_CART endpoint with the standard query and bearer header.
     */
    public static void remoteLoadCart(ResponseCallback responseCallback){
        String url = MassTradeUrlResolver.resolve(urlType.HUB_CART, responseCallback.getContext());
        url += "?account_id="+MainActivity.getMassTradeAccountId(responseCallback.getContext()) +"&locale="+ Locale.getDefault().toString()+"&sandbox="+(MainActivity.getMassTradeIsSandbox(responseCallback.getContext()).equalsIgnoreCase("t")?1:0);


        Request request = new Request.Builder()
                .url(url)
                .addHeader("authorization", "Bearer "+getToken(responseCallback.getContext()))
                .get()
                .build();

        getClient().newCall(request).enqueue(responseCallback);

    }

    /**
     * Same URL and header as remoteLoadCart, but sent as a DELETE.
     */
    public static void resetCart(ResponseCallback responseCallback){
        String url = MassTradeUrlResolver.resolve(urlType.HUB_CART, responseCallback.getContext());
        url += "?account_id="+MainActivity.getMassTradeAccountId(responseCallback.getContext()) +"&locale="+ Locale.getDefault().toString()+"&sandbox="+(MainActivity.getMassTradeIsSandbox(responseCallback.getContext()).equalsIgnoreCase("t")?1:0);

        Request request = new Request.Builder()
                .url(url)
                .addHeader("authorization", "Bearer "+getToken(responseCallback.getContext()))
                .delete()
                .build();

        getClient().newCall(request).enqueue(responseCallback);
    }

    /**
     * Instance method that runs synchronously on the calling thread, so on Android it cannot be
     * called from the main thread. The token goes in the form body of a PUT.
     */
    public void logout(_BaseNetworkActivity context) throws IOException {


        Response response = null;
        RequestBody formBody = new FormBody.Builder()
                .add("token", getToken(context))
                .add("locale", Locale.getDefault().toString())
                .build();
        String url = MassTradeUrlResolver.resolve(urlType.HUB_LOGOUT, context);

        Request request = new Request.Builder()
                .url(url)
                .put(formBody)
                .build();

        response = getClient().newCall(request).execute();
        // On a non-success status, the response is closed before the exception so its connection
        // is released, and the IOException reaches the caller.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }
        String s = response.body().string();
        Log.i("DBG", s);

        // The parsed result stays local, and nothing is returned to the caller.
        LogoutResult logoutResult = MainActivity.getInstanceGSON().fromJson(s, LogoutResult.class);
    }
    /**
     * The email is sent in the "name" field, the password in "secret", and the caller's
     * marketPlace as mt_registered_account_id. There is no bearer header, and the callback gets
     * the raw response.
     */
    public static void registerCustomer(String email, String password, String marketPlace, ResponseCallback responseCallback){
        RequestBody formBody = new FormBody.Builder()
                .add("name", email)
                .add("secret", password)
                .add("mt_registered_account_id", marketPlace)
                .add("locale", Locale.getDefault().toString())
                .build();


        String url = MassTradeUrlResolver.resolve(urlType.HUB_REGISTER, responseCallback.getContext());

        Request request = new Request.Builder()
                .url(url)
                .put(formBody)
                .build();

        getClient().newCall(request).enqueue(responseCallback);
    }

    /**
     * Same form as registerCustomer, except the account id comes from MainActivity. Completion is
     * handled by the anonymous Callback below rather than a ResponseCallback.
     */
    public void register(String email, String password, _BaseNetworkActivity context) throws IOException {
        RequestBody formBody = new FormBody.Builder()
                .add("name", email)
                .add("secret", password)
                .add("mt_registered_account_id", MainActivity.getMassTradeAccountId(context))
                .add("locale", Locale.getDefault().toString())
                .build();


        String url = MassTradeUrlResolver.resolve(urlType.HUB_REGISTER, context);

        Request request = new Request.Builder()
                .url(url)
                .put(formBody)
                .build();

        // onFailure does nothing. On a non-success status, onResponse logs, closes and throws, so
        // the caller receives no result either way.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    Log.i("DBG", response.toString());
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                String s = response.body().string();
                Log.i("DBG", s);

                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                // A fresh default Gson is used here rather than MainActivity.getInstanceGSON().
                // The parsed result is not passed anywhere.
                RegisterResult registerResult = gson.fromJson(s, RegisterResult.class);
            }
        });



    }

    /**
     * Unlike most calls, the account id and sandbox flag go in the form body rather than the query
     * string. The platform, OS and BuildConfig.VERSION_NAME mark the order's origin. It is sent as
     * a PUT with the bearer header to the HUB_ORDERS endpoint.
     */
    public static void createOrder(String comment, ResponseCallback responseCallback, int address_id){

        RequestBody formBody = new FormBody.Builder()
                .add("comment", comment)
                .add("account_id", MainActivity.getMassTradeAccountId(responseCallback.getContext()))
                .add("from_platform", "mobile_app")
                .add("from_os", "android")
                .add("from_client_version", BuildConfig.VERSION_NAME)
                .add("locale", Locale.getDefault().toString())
                .add("address_id", String.valueOf(address_id))
                .add("sandbox", String.valueOf(MainActivity.getMassTradeIsSandbox(responseCallback.getContext()).equalsIgnoreCase("t") ? 1 : 0))
                .add("apiname", DatabaseRemoteMassTrade.getHandshakeData(responseCallback.getContext()).getSettings().getClientPlatform())
                .build();

        String url = MassTradeUrlResolver.resolve(urlType.HUB_ORDERS, responseCallback.getContext());
        Request request = new Request.Builder()
                .url(url)
                .addHeader("authorization", "Bearer "+getToken(responseCallback.getContext()))
                .put(formBody)
                .build();

        getClient().newCall(request).enqueue(responseCallback);
    }

    /**
     * GET on the HUB_ORDERS base URL, without the id segment that getOrder appends.
     */
    public static void getOrderList(ResponseCallback responseCallback){

        String url = MassTradeUrlResolver.resolve(urlType.HUB_ORDERS, responseCallback.getContext());
        url += "?account_id="+MainActivity.getMassTradeAccountId(responseCallback.getContext()) +"&locale="+ Locale.getDefault().toString()+"&sandbox="+(MainActivity.getMassTradeIsSandbox(responseCallback.getContext()).equalsIgnoreCase("t")?1:0);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("authorization", "Bearer "+getToken(responseCallback.getContext()))
                .get()
                .build();

        getClient().newCall(request).enqueue(responseCallback);
    }




    /**
     * Reads the access token from the app-private "MassTradePrefs" file and returns an empty
     * string when nothing is stored. Every authenticated request calls this again, so a newly
     * saved token takes effect on the next call.
     */
    public static String getToken(Context context){
        SharedPreferences prefs = context.getSharedPreferences("MassTradePrefs", Context.MODE_PRIVATE);
        return prefs.getString("accessTokenKey", "");
    }


    /**
     * Returns cartSetTransportKeyURL despite the "SetKey" in its name.
     */
    public static String getCartSetTransportSetKeyURL() {
        return cartSetTransportKeyURL;
    }

    public static String getCustomerAddressListURL() {
        return customerAddressListURL;
    }

    public static String getCustomerAddressCreateURL() {
        return customerAddressCreateURL;
    }

    public static String getCustomerAddressRetrieveURL() {
        return customerAddressRetrieveURL;
    }

    public static String getCustomerAddressUpdateURL() {
        return customerAddressUpdateURL;
    }


    /**
     * Used by remoteCartSetTransportAddress as its base URL before the query string is appended.
     */
    public static String getCartSetTransportAddressURL() {
        return cartSetTransportAddressURL;
    }
}
