/*
 * Stand-in for the store's two servers, for the tests and for runs on this machine only: the shop
 * (handshake with the store's settings, categories, products, variants) and its hub (login,
 * registration, logout, cart, orders, customer addresses, seller accounts). The same routes are
 * served over HTTP on 127.0.0.1:8088 and HTTPS on 127.0.0.1:443, which the app's fixed
 * https://hub.storefront.example addresses reach through -Djdk.net.hosts.file=stubs/server/hosts
 * (certificate stubs/server/server.jks, trusted by stubs/server/truststore.jks, password changeit).
 * Catalogue, settings and users come from stubs/server/store.json (system property
 * storeserver.data); tokens, carts, orders, addresses and seller contexts are kept in memory, and
 * every answer is computed from the request and that state. A failure is {"data": {"error": ".."}};
 * a refused cart change is the cart with a message whose code is not 200.
 * Run from the repository root: java -cp <gson-2.10.1.jar> stubs/java/storeserver/StoreServer.java
 */
package storeserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.*;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StoreServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** System property with the running copy's stopper: each class loader (e.g. a Robolectric sandbox) has its own copy of this class. */
    private static final String RUNNING = "storeserver.running";
    private static Runnable stopper;

    private static JsonObject data, hs;
    private static final Map<String, Integer> tokens = new HashMap<>();
    /** User id -> id of the customer whose cart, addresses and orders the user works on (a seller switches it). */
    private static final Map<Integer, Integer> contexts = new HashMap<>();
    private static final Map<Integer, Cart> carts = new HashMap<>();
    private static int nextAddressId, nextOrderId;

    private static class Cart {
        final LinkedHashMap<Integer, Integer> items = new LinkedHashMap<>();
        final Map<Integer, String> added = new HashMap<>();
        String transport, payment;
        int address;
    }

    private static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("StoreServer: http://127.0.0.1:8088 and https://hub.storefront.example (127.0.0.1:443), data " + dataFile());
        Thread.currentThread().join();
    }

    /** Serves HTTP on 127.0.0.1:8088 and HTTPS on 127.0.0.1:443; does nothing when this copy serves already. */
    public static synchronized void start() {
        Object running = System.getProperties().get(RUNNING);
        if (running != null && running == stopper) return;
        if (running instanceof Runnable) ((Runnable) running).run();
        if (data == null) reset();
        HttpServer[] servers = new HttpServer[2];
        try {
            servers[0] = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("storeserver.port", 8088)), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("storeserver.httpsPort", 443)), 0);
            servers[1] = https;
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        } catch (Exception e) {
            for (HttpServer server : servers) if (server != null) server.stop(0);
            throw new IllegalStateException("StoreServer could not start", e);
        }
        for (HttpServer server : servers) {
            server.createContext("/", StoreServer::serve);
            server.start();
        }
        stopper = () -> { for (HttpServer server : servers) server.stop(0); };
        System.getProperties().put(RUNNING, stopper);
    }

    private static SSLContext sslContext() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(new File(dataFile().getParentFile(), "server.jks"))) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Under Robolectric Conscrypt is the first provider and the JDK's TLS tables cannot set
        // themselves up through it: they are set up once with it out of the list, then it goes back.
        Provider first = Security.getProviders()[0];
        boolean conscrypt = first.getName().equals("Conscrypt");
        if (conscrypt) Security.removeProvider(first.getName());
        try { ssl.createSSLEngine(); } finally { if (conscrypt) Security.insertProviderAt(first, 1); }
        return ssl;
    }

    private static File dataFile() {
        return new File(System.getProperty("storeserver.data", "stubs/server/store.json")).getAbsoluteFile();
    }

    /** Reloads the data file and forgets tokens, carts, orders, addresses, registered users, contexts and setting changes. */
    public static synchronized void reset() {
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        hs = data.getAsJsonObject("handshake");
        tokens.clear();
        contexts.clear();
        carts.clear();
        nextAddressId = nextOrderId = 1;
        for (JsonElement u : data.getAsJsonArray("users")) {
            for (JsonElement a : arr(u, "addresses")) nextAddressId = Math.max(nextAddressId, i(a, "idc_address_aid") + 1);
            for (JsonElement o : arr(u, "orders")) nextOrderId = Math.max(nextOrderId, i(o, "id") + 1);
        }
    }

    /**
     * Changes a store setting until the next reset: a top-level handshake key (b2b_mode,
     * default_limit, modules; the value is read as JSON), else a key of settings.config (hub.url,
     * hub.clientId, clientPlatform, logo...), else one of settings.config_remote
     * (config.appOpenRegister.boolean, orders.minPrice.string...). A null value removes the key.
     */
    public static synchronized void setSetting(String key, String value) {
        if (data == null) reset();
        JsonObject target = hs.has(key) ? hs : config("config").has(key) ? config("config") : config("config_remote");
        if (value == null) target.remove(key);
        else target.add(key, target == hs ? JsonParser.parseString(value) : new JsonPrimitive(value));
    }

    private static JsonObject config(String map) {
        return hs.getAsJsonObject("settings").getAsJsonObject(map);
    }

    // ---- HTTP ----

    private static void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object answer;
        try {
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String auth = ex.getRequestHeaders().getFirst("authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : p.get("token");
            String base = (ex instanceof HttpsExchange ? "https://" : "http://") + ex.getRequestHeaders().getFirst("Host");
            answer = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), p, token, base);
        } catch (Fail f) {
            code = f.code;
            answer = obj("data", obj("error", f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            answer = obj("data", obj("error", "Błąd serwera: " + e));
        }
        boolean png = answer instanceof byte[], html = answer instanceof String;
        byte[] body = png ? (byte[]) answer : (html ? (String) answer : GSON.toJson((JsonElement) answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", png ? "image/png" : html ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> p = new HashMap<>();
        if (raw != null && !raw.isEmpty()) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    private static synchronized Object route(String m, String path, Map<String, String> p, String token, String base) throws IOException {
        String[] s = path.split("/");
        if (path.startsWith("/mt/")) {
            if (!str(data, "account_id").equals(p.get("account_id"))) throw new Fail(404, "Nieznany sklep: " + p.get("account_id"));
            if (path.equals("/mt/handshake")) {
                JsonObject copy = hs.deepCopy(), config = copy.getAsJsonObject("settings").getAsJsonObject("config");
                if (str(config, "hub.url").isEmpty()) config.addProperty("hub.url", base);
                return copy;
            }
            if (path.equals("/mt/categories")) return obj("categories", data.get("categories"));
            if (path.equals("/mt/products")) return products(p);
            if (s.length >= 4 && s[2].equals("products")) {
                JsonObject product = find(data.getAsJsonArray("products"), "prod_id", s[3], "Nie ma produktu " + s[3]);
                if (s.length == 4) return obj("product", view(product));
                JsonArray children = new JsonArray();
                for (JsonElement v : data.getAsJsonArray("products")) if (i(v, "prod_parent_id") == i(product, "prod_id")) children.add(view(v.getAsJsonObject()));
                if (s.length == 5 && s[4].equals("children")) return obj("products", children);
            }
        }
        if (path.startsWith("/img/")) return png(path);
        switch (m + " " + path) {
            case "POST /api/login": return login(p);
            case "PUT /api/register": return register(p.get("name"), p.get("secret"), p.get("mt_registered_account_id"));
            case "PUT /api/logout":
                if (token == null || tokens.remove(token) == null) throw new Fail(401, "Sesja wygasła, zaloguj się ponownie");
                return obj("data", obj("logout", true));
        }
        if (!path.startsWith("/api/")) throw new Fail(404, "Nie znaleziono: " + path);
        JsonObject user = user(token == null ? null : tokens.get(token));
        if (user == null) throw new Fail(401, "Sesja wygasła, zaloguj się ponownie");
        JsonObject customer = user(contexts.getOrDefault(i(user, "id"), i(user, "id")));
        Cart cart = carts.computeIfAbsent(i(customer, "id"), k -> new Cart());
        JsonArray addresses = arr(customer, "addresses"), orders = arr(customer, "orders");
        switch (m + " " + path) {
            case "GET /api/cart": return cart(user, customer, new JsonArray());
            case "PUT /api/cart": return cartChange(user, customer, cart, p);
            case "DELETE /api/cart":
                cart.items.clear();
                return cart(user, customer, message(200, "Koszyk wyczyszczony"));
            case "PUT /api/cart/set_payment_type":
                cart.payment = str(find(hs.getAsJsonArray("payments"), "payment_type", p.get("payment_type"), "Nieznany sposób płatności"), "payment_type");
                return cart(user, customer, message(200, "Wybrano płatność"));
            case "PUT /api/cart/set_transport_key":
                cart.transport = str(find(hs.getAsJsonArray("transports"), "transport_key", p.get("transport_key"), "Nieznany sposób dostawy"), "transport_key");
                return cart(user, customer, message(200, "Wybrano dostawę"));
            case "PUT /api/cart/set_transport_address":
                cart.address = i(find(addresses, "idc_address_aid", p.get("address_id"), "Nie ma takiego adresu"), "idc_address_aid");
                return cart(user, customer, message(200, "Wybrano adres"));
            case "GET /api/orders": {
                JsonArray list = new JsonArray();
                for (int k = orders.size() - 1; k >= 0; k--) list.add(orders.get(k));
                return obj("data", list);
            }
            case "PUT /api/orders": return obj("data", createOrder(customer, cart, p));
            case "GET /api/customer/addresses": return obj("data", addresses);
            case "GET /api/customer/address/retrieve":
                return obj("data", obj("context", obj("retrieve", find(addresses, "idc_address_aid", p.get("id"), "Nie ma takiego adresu"))));
            case "PUT /api/customer/address/create": {
                JsonObject address = address(p, null);
                addresses.add(address);
                return obj("data", obj("context", obj("retrieve", address)));
            }
            case "PUT /api/customer/address/update": {
                JsonObject old = find(addresses, "idc_address_aid", p.get("id"), "Nie ma takiego adresu"), address = address(p, old);
                for (int k = 0; k < addresses.size(); k++) if (addresses.get(k) == old) addresses.set(k, address);
                return obj("data", obj("context", obj("retrieve", address)));
            }
            case "GET /api/sellers": return obj("data", sellerAccounts(user, p.getOrDefault("query", "")));
            case "POST /api/seller/switch": {
                JsonObject account = find(data.getAsJsonArray("users"), "id", p.get("user_id"), "Nie ma takiego konta");
                if (account != user && (!user.has("handlowiec") || i(account, "seller_id") != i(user, "id"))) throw new Fail(403, "Brak dostępu do tego konta");
                contexts.put(i(user, "id"), i(account, "id"));
                return obj("data", obj("user", hubUser(account)));
            }
        }
        if (m.equals("GET") && s.length == 4 && s[2].equals("orders")) return obj("data", find(orders, "id", s[3], "Nie ma takiego zamówienia"));
        throw new Fail(404, "Nie znaleziono: " + m + " " + path);
    }

    // ---- shop ----

    private static JsonObject products(Map<String, String> p) {
        int category = num(p.getOrDefault("category_id", "-1")), offset = num(p.getOrDefault("offset", "0"));
        int limit = p.containsKey("limit") ? num(p.get("limit")) : i(hs, "default_limit");
        String search = p.getOrDefault("search", "").trim().toLowerCase(), tag = p.getOrDefault("tag", "");
        JsonArray all = data.getAsJsonArray("products"), page = new JsonArray();
        int found = 0;
        for (JsonElement e : all) {
            if (i(e, "prod_parent_id") != 0 || category >= 0 && !inCategory(i(e, "prod_cat_id"), category)) continue;
            if (!tag.isEmpty() && !arr(e, "prod_tags").contains(new JsonPrimitive(tag))) continue;
            boolean hit = search.isEmpty() || matches(e, search);
            // a variant's title, SKU or EAN finds its main product
            for (JsonElement v : all) hit |= i(v, "prod_parent_id") == i(e, "prod_id") && matches(v, search);
            if (hit && found++ >= offset && page.size() < limit) page.add(view(e.getAsJsonObject()));
        }
        return obj("products", page);
    }

    private static boolean matches(JsonElement product, String search) {
        JsonObject o = product.getAsJsonObject();
        return (str(o, "prod_lang_title") + "\n" + str(o, "prod_sku") + "\n" + str(o, "prod_ean")).toLowerCase().contains(search);
    }

    private static boolean inCategory(int id, int wanted) {
        for (int depth = 0; id > 0 && depth < 20; depth++) {
            if (id == wanted) return true;
            int parent = 0;
            for (JsonElement c : data.getAsJsonArray("categories")) if (i(c, "prod_cat_id") == id) parent = i(c, "prod_cat_parent_id");
            id = parent;
        }
        return false;
    }

    /** The product's channel for the store's client platform, or null when it is not sold there. */
    private static JsonObject channel(JsonObject product) {
        for (JsonElement c : arr(product, "prod_channels")) if (str(c.getAsJsonObject(), "api_name").equalsIgnoreCase(str(config("config"), "clientPlatform"))) return c.getAsJsonObject();
        return null;
    }

    /** The product as the app gets it: stock after every cart's reservations, and the lowest price of it or of its variants. */
    private static JsonObject view(JsonObject product) {
        JsonObject copy = product.deepCopy();
        for (JsonElement c : arr(copy, "prod_channels")) c.getAsJsonObject().addProperty("quantity_carts_included", Math.max(0, i(c, "quantity") - reserved(i(product, "prod_id"), -1)));
        double min = Double.MAX_VALUE;
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject ch = channel(e.getAsJsonObject());
            if (ch != null && (i(product, "prod_use_var") == 1 ? i(e, "prod_parent_id") == i(product, "prod_id") : e == product)) min = Math.min(min, ch.get("price_brutto").getAsDouble());
        }
        copy.addProperty("min_price_b", min == Double.MAX_VALUE ? 0 : min);
        return copy;
    }

    /** Units of the product in the carts of every customer but one. */
    private static int reserved(int productId, int exceptCustomer) {
        int sum = 0;
        for (Map.Entry<Integer, Cart> c : carts.entrySet()) if (c.getKey() != exceptCustomer) sum += c.getValue().items.getOrDefault(productId, 0);
        return sum;
    }

    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 48];
        Arrays.fill(pixels, 0x404040 | (path.hashCode() & 0xbfbfbf));
        image.setRGB(0, 0, 64, 48, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- hub: users ----

    private static JsonObject user(Integer id) {
        if (id != null) for (JsonElement u : data.getAsJsonArray("users")) if (i(u, "id") == id) return u.getAsJsonObject();
        return null;
    }

    private static JsonObject hubUser(JsonObject user) {
        return obj("id", user.get("id"), "email", user.get("email"), "name", user.get("name"));
    }

    private static String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, i(user, "id"));
        return token;
    }

    private static JsonObject login(Map<String, String> p) {
        if (!str(config("config"), "hub.clientId").equals(p.get("client_id"))) throw new Fail(400, "Nieznany klient API");
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (str(user, "email").equalsIgnoreCase(p.getOrDefault("username", "").trim()) && user.has("password") && str(user, "password").equals(p.get("password")))
                return obj("data", obj("token", newToken(user)));
        }
        throw new Fail(401, "Błędny login lub hasło");
    }

    private static JsonObject register(String email, String secret, String accountId) {
        if (!"true".equalsIgnoreCase(str(config("config_remote"), "config.appOpenRegister.boolean"))) throw new Fail(403, "Rejestracja jest wyłączona");
        if (!str(data, "account_id").equals(accountId)) throw new Fail(400, "Nieznany sklep: " + accountId);
        email = email == null ? "" : email.trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Niepoprawny adres e-mail");
        if (secret == null || secret.length() < 6) throw new Fail(400, "Hasło musi mieć co najmniej 6 znaków");
        JsonArray users = data.getAsJsonArray("users");
        int id = 1;
        for (JsonElement u : users) {
            if (str(u.getAsJsonObject(), "email").equalsIgnoreCase(email)) throw new Fail(409, "Konto z tym adresem e-mail już istnieje");
            id = Math.max(id, i(u, "id") + 1);
        }
        JsonObject user = obj("id", id, "email", email, "password", secret, "name", "", "addresses", new JsonArray(), "orders", new JsonArray());
        users.add(user);
        return obj("data", obj("token", newToken(user), "context", obj("register", true)));
    }

    /** The customers whose seller the user is, found by name, email, company name, NIP or symbol. */
    private static JsonArray sellerAccounts(JsonObject user, String query) {
        if (!user.has("handlowiec")) throw new Fail(403, "Tylko handlowiec może przeglądać konta klientów");
        JsonArray list = new JsonArray();
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject account = u.getAsJsonObject();
            StringBuilder text = new StringBuilder(str(account, "name") + "\n" + str(account, "email"));
            for (JsonElement a : arr(account, "addresses")) for (String k : new String[]{"company_name", "company_vat", "mt_symkar"}) text.append("\n").append(str(a.getAsJsonObject(), k));
            if (i(account, "seller_id") != i(user, "id") || !text.toString().toLowerCase().contains(query.trim().toLowerCase())) continue;
            JsonObject settings = hs.getAsJsonObject("settings");
            list.add(obj("id", account.get("id"), "email", account.get("email"), "name", account.get("name"), "mt_account_id", data.get("account_id"),
                    "mt_hostname", str(settings, "domain_name") + "." + str(settings, "host"), "mt_customer_id", account.get("customer_id"),
                    "b2b_customer_id", account.get("customer_id"), "addresses", arr(account, "addresses")));
        }
        return list;
    }

    // ---- hub: cart and orders ----

    private static JsonArray message(int code, String text) {
        JsonArray list = new JsonArray();
        list.add(obj("code", code, "message", text));
        return list;
    }

    /** Signed steps add or take away, quantity_mode=set sets, 0 or less removes; more than the stock left is refused. */
    private static JsonObject cartChange(JsonObject user, JsonObject customer, Cart cart, Map<String, String> p) {
        int id = num(p.get("cart_pid")), now = cart.items.getOrDefault(id, 0);
        int wanted = "set".equals(p.get("quantity_mode")) ? num(p.get("cart_quantity")) : now + num(p.get("cart_quantity"));
        JsonObject product = null;
        for (JsonElement e : data.getAsJsonArray("products")) if (i(e, "prod_id") == id) product = e.getAsJsonObject();
        String title = product == null ? "" : "\"" + str(product, "prod_lang_title") + "\"";
        if (product == null) return cart(user, customer, message(404, "Nie ma produktu " + id));
        if (i(product, "prod_use_var") == 1) return cart(user, customer, message(400, "Wybierz wariant produktu " + title));
        if (channel(product) == null) return cart(user, customer, message(400, "Produkt " + title + " jest niedostępny"));
        int left = i(channel(product), "quantity") - reserved(id, i(customer, "id"));
        if (wanted > now && wanted > left) return cart(user, customer, message(409, "Brak wystarczającej ilości produktu " + title + " (dostępne: " + Math.max(0, left) + " szt.)"));
        if (wanted <= 0) {
            cart.items.remove(id);
            cart.added.remove(id);
        } else {
            cart.items.put(id, wanted);
            cart.added.putIfAbsent(id, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        return cart(user, customer, message(200, "Koszyk zaktualizowany"));
    }

    private static JsonObject cart(JsonObject user, JsonObject customer, JsonArray messages) {
        Cart cart = carts.computeIfAbsent(i(customer, "id"), k -> new Cart());
        JsonArray lines = new JsonArray(), reservations = new JsonArray(), addresses = arr(customer, "addresses");
        double netto = 0, brutto = 0, transport = 0;
        for (Map.Entry<Integer, Integer> item : cart.items.entrySet()) {
            JsonObject product = find(data.getAsJsonArray("products"), "prod_id", "" + item.getKey(), ""), ch = channel(product);
            double b = ch.get("price_brutto").getAsDouble(), n = ch.get("price_netto").getAsDouble(), wo = ch.get("price_brutto_wo_discount").getAsDouble();
            lines.add(obj("cart_pid", item.getKey(), "prod_lang_title", product.get("prod_lang_title"), "cart_quantity", item.getValue(), "price_brutto", b, "price_netto", n,
                    "price_vat", round(b - n), "price_disc", round(wo - b), "price_nodiscb", wo, "cart_added_date", cart.added.get(item.getKey()), "acid", num(str(data, "account_id"))));
            reservations.add(GSON.toJsonTree(new int[]{item.getKey(), item.getValue()}));
            netto += n * item.getValue();
            brutto += b * item.getValue();
        }
        if (cart.transport != null && !cart.items.isEmpty()) {
            JsonObject t = find(hs.getAsJsonArray("transports"), "transport_key", cart.transport, "");
            transport = i(t, "is_free_transport") == 1 ? 0 : t.get("price").getAsDouble();
        }
        int address = addresses.size() > 0 ? i(addresses.get(0), "idc_address_aid") : 0;
        for (JsonElement a : addresses) if (i(a, "idc_address_aid") == cart.address) address = cart.address;
        JsonObject ctx = obj("user", hubUser(customer), "default_address_id", address, "allowed_payments", hs.get("payments"), "allowed_transports", hs.get("transports"),
                "selected", obj("transport_key", cart.transport, "payment_type", cart.payment), "products", lines,
                "summary", obj("total_netto", round(netto), "total_brutto", round(brutto), "transport", transport, "total_brutto_with_transport", round(brutto + transport)),
                "allowed_addresses", addresses, "products_reservations", reservations, "messages", messages,
                "user_supervisor", user.get("handlowiec"), "assigned_supervisor", user.get("supervisor"));
        return obj("data", obj("context", ctx));
    }

    private static JsonObject createOrder(JsonObject customer, Cart cart, Map<String, String> p) {
        if (cart.items.isEmpty()) throw new Fail(400, "Koszyk jest pusty");
        JsonObject address = find(arr(customer, "addresses"), "idc_address_aid", p.get("address_id"), "Wybierz adres dostawy"), remote = config("config_remote");
        boolean choose = "true".equalsIgnoreCase(str(remote, "orders.enableTransportsAndPayments.boolean")), b2b = hs.get("b2b_mode").getAsBoolean();
        if ((choose || !b2b) && cart.transport == null) throw new Fail(400, "Wybierz sposób dostawy");
        if (choose && b2b && cart.payment == null) throw new Fail(400, "Wybierz sposób płatności");
        JsonObject totals = cart(customer, customer, new JsonArray()).getAsJsonObject("data").getAsJsonObject("context");
        double min = remote.has("orders.minPrice.string") ? Double.parseDouble(str(remote, "orders.minPrice.string")) : 0;
        boolean netto = !"1".equals(str(remote, "orders.minPriceType.string"));
        if (min > 0 && totals.getAsJsonObject("summary").get(netto ? "total_netto" : "total_brutto").getAsDouble() < min)
            throw new Fail(400, String.format("Minimalna wartość zamówienia to %.2f zł %s", min, netto ? "netto" : "brutto"));
        // every cart change kept all carts within the stock, so the order fits in it
        JsonArray lines = new JsonArray();
        for (JsonElement line : totals.getAsJsonArray("products")) {
            JsonObject l = line.getAsJsonObject(), ch = channel(find(data.getAsJsonArray("products"), "prod_id", str(l, "cart_pid"), ""));
            ch.addProperty("quantity", i(ch, "quantity") - i(l, "cart_quantity"));
            lines.add(obj("prod_lang_title", l.get("prod_lang_title"), "cart_quantity", l.get("cart_quantity"), "price_brutto", l.get("price_brutto")));
        }
        JsonObject order = obj("id", nextOrderId++, "date_created", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "comment", p.getOrDefault("comment", ""),
                "payment_type", cart.payment, "transport_key", cart.transport, "user_email", customer.get("email"),
                "total_brutto_with_transport", totals.getAsJsonObject("summary").get("total_brutto_with_transport"), "address", address.deepCopy(), "order_lines", lines);
        arr(customer, "orders").add(order);
        cart.items.clear();
        cart.transport = cart.payment = null;
        return order;
    }

    /** A new or changed address from the form; on a change, fields the form leaves out keep their values. */
    private static JsonObject address(Map<String, String> form, JsonObject old) {
        String[] keys = {"name", "surname", "company_name", "company_vat", "postcode", "city", "street", "street_number_a", "street_number_b", "phone", "country_id", "province_id", "is_company"};
        Map<String, String> v = new HashMap<>();
        for (String k : keys) v.put(k, (form.containsKey(k) ? form.get(k) : old != null ? str(old, k) : "").trim());
        for (String k : new String[]{"name", "surname", "postcode", "city", "street", "street_number_a", "country_id"}) if (v.get(k).isEmpty()) throw new Fail(400, "Uzupełnij pole: " + k);
        boolean company = v.get("is_company").equalsIgnoreCase("true");
        if (company && (v.get("company_name").isEmpty() || v.get("company_vat").isEmpty())) throw new Fail(400, "Podaj nazwę firmy i NIP");
        find(hs.getAsJsonArray("countries"), "dig2", v.get("country_id"), "Nieznany kraj");
        if (v.get("country_id").equals("PL") && !v.get("postcode").matches("\\d{2}-\\d{3}")) throw new Fail(400, "Niepoprawny kod pocztowy");
        int province = v.get("province_id").isEmpty() ? 0 : num(v.get("province_id"));
        if (province > 0) find(hs.getAsJsonArray("provinces"), "id", "" + province, "Nieznane województwo");
        JsonObject a = obj("idc_address_aid", old != null ? i(old, "idc_address_aid") : nextAddressId++);
        for (String k : keys) a.addProperty(k, v.get(k));
        a.addProperty("is_company", company);
        a.addProperty("province_id", Math.max(province, 0));
        a.addProperty("mt_symkar", old != null ? str(old, "mt_symkar") : "");
        return a;
    }

    // ---- JSON helpers ----

    /** An object of key, value pairs; values that are not JSON already are turned into JSON (null is left out). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    private static JsonObject find(JsonArray list, String key, String value, String notFound) {
        if (value != null) for (JsonElement e : list) if (str(e.getAsJsonObject(), key).equalsIgnoreCase(value.trim())) return e.getAsJsonObject();
        throw new Fail(404, notFound);
    }

    private static JsonArray arr(JsonElement o, String key) {
        JsonObject object = o.getAsJsonObject();
        if (!object.has(key) || !object.get(key).isJsonArray()) object.add(key, new JsonArray());
        return object.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int i(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "Niepoprawna liczba: " + s);
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
