// Stand-in for the app's shop server (the JSON API under http://www.shop.example/index.php/api and
// the PHP pages beside it): a small working replacement for tests and the launcher, on 127.0.0.1,
// in memory, seeded from catalogue.json. Not the real server. Every picture path it is asked for
// (.jpg, .png, ...) answers one small solid square.
//
// Each area's calls live in their own class (one Api per area, listed in AREAS); its register()
// adds them with on(path, type, call). The path is the one the app sends, less "/index.php/api";
// the parameters of its query come in the body.
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopServer {
    /** One area's calls. */
    public interface Api {
        void register(ShopServer server);
    }

    /** One call: the request's JSON body (empty for a GET) in, the reply (JSON or text) out. */
    public interface Call {
        Object answer(JSONObject body) throws Exception;
    }

    /** One Api class per area; a class not written yet is skipped. */
    private static final String[] AREAS = {
            "shopserver.StartApi",      // start and home: version check, home sections
            "shopserver.AccountApi",    // login, profile, phone
            "shopserver.CategoryApi",   // category tab
            "shopserver.HomeScreensApi", // screens opened from the home tab
            "shopserver.MallApi",       // product list, detail, evaluations
            "shopserver.CartApi",       // cart, placing an order, payment
            "shopserver.OrdersApi",     // orders, refunds, logistics
            "shopserver.WalletApi",     // wallet
            "shopserver.UserDataApi",   // addresses, labels, salesman
            "shopserver.DemandApi",     // demands and the cloth market
            "shopserver.MeApi",         // the me tab and its smaller screens
    };

    private static final String API = "/index.php/api";

    /** The colour of the one picture that answers every picture path (.jpg, .png, ...). */
    public static final int PICTURE_COLOUR = 0xFFFF00;
    private static final byte[] PICTURE = picture();

    /** The seed data, as read from catalogue.json. */
    public final JSONObject catalogue;
    private final HttpServer http;
    private final Map<String, Call> calls = new HashMap<>();
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    /** Starts a server on a free port and points the setting shop.server at it. */
    public static ShopServer start() {
        try {
            ShopServer server = new ShopServer();
            server.http.start();
            System.setProperty("shop.server", server.url());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private ShopServer() throws Exception {
        catalogue = new JSONObject(new String(readCatalogue(), StandardCharsets.UTF_8));
        for (String name : AREAS) {
            Class<?> area;
            try {
                area = Class.forName(name, true, ShopServer.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            ((Api) area.getDeclaredConstructor().newInstance()).register(this);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
    }

    private static byte[] readCatalogue() throws IOException {
        File file = new File("stubs/shopserver/catalogue.json");
        try (InputStream in = file.isFile() ? new FileInputStream(file)
                : ShopServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) {
                throw new IOException("catalogue.json not found");
            }
            return in.readAllBytes();
        }
    }

    /** A small square of PICTURE_COLOUR, as PNG. */
    private static byte[] picture() {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 16 * 16; i++) {
            image.setRGB(i % 16, i / 16, PICTURE_COLOUR);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    public void stop() {
        http.stop(0);
        if (url().equals(System.getProperty("shop.server"))) {
            System.clearProperty("shop.server");
        }
    }

    /** http://127.0.0.1:port */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Adds a call for a path and a request "type"; type null takes every type and GETs. */
    public void on(String path, String type, Call call) {
        String key = path + "#" + (type == null ? "*" : type);
        if (calls.putIfAbsent(key, call) != null) {
            throw new IllegalStateException("two calls for " + key);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.matches(".*\\.(jpg|jpeg|png|gif)")) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, PICTURE.length);
            exchange.getResponseBody().write(PICTURE);
            exchange.close();
            return;
        }
        if (path.startsWith(API)) {
            path = path.substring(API.length());
        }
        int status = 200;
        String text;
        try {
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JSONObject body = raw.isEmpty() ? new JSONObject() : new JSONObject(raw);
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                body.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            Call call = calls.get(path + "#" + body.optString("type"));
            if (call == null) {
                call = calls.get(path + "#*");
            }
            if (call == null) {
                status = 404;
                text = "no call " + path + " type " + body.optString("type");
            } else {
                synchronized (this) {
                    text = String.valueOf(call.answer(body));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            text = e.toString();
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** A named in-memory table (users, carts, orders, ...), made empty on first use. */
    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The user that the body's top-level uid and password name, or null. */
    public synchronized JSONObject user(JSONObject body) {
        for (JSONObject user : table("users")) {
            if (user.optString("uid").equals(body.optString("uid"))
                    && user.optString("password").equals(body.optString("password"))) {
                return user;
            }
        }
        return null;
    }

    /** The catalogue product with this pid, or null. */
    public JSONObject product(String pid) {
        JSONArray products = catalogue.optJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            if (products.optJSONObject(i).optString("pid").equals(pid)) {
                return products.optJSONObject(i);
            }
        }
        return null;
    }

    /** Makes a new SMS code for the phone and "sends" it: the log shows it. */
    public synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("ShopServer: SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last SMS code made for the phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when the code is the phone's last one; a code is good once. */
    public synchronized boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** {"type": type, "content": content} */
    public static JSONObject reply(String type, Object content) throws JSONException {
        return new JSONObject().put("type", type).put("content", content);
    }

    /** {"type": "2", "content": {"Msg": msg}}: the failure the app reads. */
    public static JSONObject fail(String msg) throws JSONException {
        return reply("2", new JSONObject().put("Msg", msg));
    }
}
