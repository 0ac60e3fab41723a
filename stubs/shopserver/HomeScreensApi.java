// Part of the shop server stand-in (see ShopServer): the screens opened from the home tab.
//   /style/hot_search "0" {page}: the hot words (the catalogue's product words, then its styles),
//       6 a page -> "1" [{word}]
//   /style/get "0": the style screen -> "1" {banners: [{path, order}], products: [product]}
//   /style/get "1" | "2" | "3" (woman, man, suit): -> "1" {banners, themes: [{theme_name, order,
//       categorys: [{name, path}]}]}
//   /explosion/get "0" {page, name}: the products by top style (女装, 男装, 套装), best sellers first,
//       2 a page. Name "" -> "1" {explosions: [{name, order, top_products, products}]}, page 1 of
//       each; a name -> "1" {top_products (page 1 only), products} of that one.
//       A top product: {pid, name, price, market_price, order, imgs: [{img, order}]}, its picture
//       and then its other pictures.
//   /explosion/get "1" {page} every product, "2" the printed ones (class 印花), best sellers first,
//       2 a page -> "1" {banners (page 1), products}
//   /trycloth/get "0": the four models -> {"type":"1","mote":[picture]}
//   /trycloth/get "1" {filename "<model>-<kbid lower-cased>"}: -> {"type":"1","filepath":
//       "/fitting/<filename>.jpg"}, "" when there is no such model or product; "2" without a name
// A product: {pid, name, price, market_price, img, order}. Binding a salesman is MeApi's.
package shopserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeScreensApi implements ShopServer.Api {
    private static final int WORDS_PAGE = 6;
    private static final int PAGE = 2;
    private static final String[] TOP_STYLES = {"女装", "男装", "套装"};

    private ShopServer server;

    @Override
    public void register(ShopServer server) {
        this.server = server;
        server.on("/style/hot_search", "0", this::hotWords);
        server.on("/style/get", "0", body -> ShopServer.reply("1", new JSONObject()
                .put("banners", styles().getJSONArray("banners")).put("products", products(styleProducts()))));
        for (String type : new String[]{"1", "2", "3"}) {
            server.on("/style/get", type, this::themes);
        }
        server.on("/explosion/get", "0", this::explosions);
        server.on("/explosion/get", "1", body -> zone(body, null));
        server.on("/explosion/get", "2", body -> zone(body, "印花"));
        server.on("/trycloth/get", "0", body -> new JSONObject().put("type", "1").put("mote", server.catalogue.getJSONArray("motes")));
        server.on("/trycloth/get", "1", this::tryClothFile);
    }

    private JSONObject styles() {
        return server.catalogue.optJSONObject("styles");
    }

    private List<JSONObject> catalogueProducts() throws Exception {
        List<JSONObject> products = new ArrayList<>();
        JSONArray all = server.catalogue.getJSONArray("products");
        for (int i = 0; i < all.length(); i++) {
            products.add(all.getJSONObject(i));
        }
        return products;
    }

    private List<JSONObject> styleProducts() throws Exception {
        List<JSONObject> products = new ArrayList<>();
        JSONArray pids = styles().getJSONArray("products");
        for (int i = 0; i < pids.length(); i++) {
            products.add(server.product(pids.getString(i)));
        }
        return products;
    }

    /** The products with this value under key (every product for a null value), best sellers first. */
    private List<JSONObject> bestSellers(String key, String value) throws Exception {
        List<JSONObject> products = new ArrayList<>();
        for (JSONObject product : catalogueProducts()) {
            if (value == null || product.getString(key).equals(value)) {
                products.add(product);
            }
        }
        products.sort((a, b) -> Integer.compare(b.optInt("sale_count"), a.optInt("sale_count")));
        return products;
    }

    private static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.min((Math.max(page, 1) - 1) * size, items.size());
        return items.subList(from, Math.min(from + size, items.size()));
    }

    private static JSONArray products(List<JSONObject> products) throws Exception {
        JSONArray items = new JSONArray();
        for (JSONObject product : products) {
            items.put(new JSONObject().put("pid", product.getString("pid")).put("name", product.getString("name"))
                    .put("price", product.getString("price")).put("market_price", product.getString("market_price"))
                    .put("img", product.getString("img")).put("order", items.length() + 1));
        }
        return items;
    }

    private Object hotWords(JSONObject body) throws Exception {
        List<String> words = new ArrayList<>();
        for (String key : new String[]{"word", "style"}) {
            for (JSONObject product : catalogueProducts()) {
                if (!words.contains(product.getString(key))) {
                    words.add(product.getString(key));
                }
            }
        }
        JSONArray items = new JSONArray();
        for (String word : page(words, body.getJSONObject("content").optInt("page"), WORDS_PAGE)) {
            items.put(new JSONObject().put("word", word));
        }
        return ShopServer.reply("1", items);
    }

    private Object themes(JSONObject body) throws Exception {
        JSONArray themes = new JSONArray();
        JSONArray all = styles().getJSONArray("themes");
        for (int i = 0; i < all.length(); i++) {
            JSONObject theme = all.getJSONObject(i);
            if (theme.getString("type").equals(body.getString("type"))) {
                themes.put(new JSONObject().put("theme_name", theme.getString("theme_name"))
                        .put("order", theme.getInt("order")).put("categorys", theme.optJSONArray("categorys")));
            }
        }
        return ShopServer.reply("1", new JSONObject().put("banners", styles().getJSONArray("banners")).put("themes", themes));
    }

    /** One top style's products of a page; the top products (its best seller) come on page 1. */
    private JSONObject explosion(String name, int page) throws Exception {
        List<JSONObject> products = bestSellers("topstyle", name);
        JSONArray top = new JSONArray();
        if (page <= 1 && !products.isEmpty()) {
            JSONObject product = products.get(0);
            JSONArray imgs = new JSONArray().put(new JSONObject().put("img", product.getString("img")).put("order", 1));
            JSONArray more = product.getJSONArray("imgs");
            for (int i = 0; i < more.length(); i++) {
                imgs.put(new JSONObject().put("img", more.getJSONObject(i).getString("img")).put("order", i + 2));
            }
            top.put(products(products.subList(0, 1)).getJSONObject(0).put("imgs", imgs));
        }
        return new JSONObject().put("name", name).put("top_products", top).put("products", products(page(products, page, PAGE)));
    }

    private Object explosions(JSONObject body) throws Exception {
        JSONObject content = body.getJSONObject("content");
        if (!content.optString("name").isEmpty()) {
            return ShopServer.reply("1", explosion(content.getString("name"), content.optInt("page")));
        }
        JSONArray groups = new JSONArray();
        for (String name : TOP_STYLES) {
            groups.put(explosion(name, 1).put("order", groups.length() + 1));
        }
        return ShopServer.reply("1", new JSONObject().put("explosions", groups));
    }

    private Object zone(JSONObject body, String productClass) throws Exception {
        int page = body.getJSONObject("content").optInt("page");
        JSONObject content = new JSONObject().put("products", products(page(bestSellers("class", productClass), page, PAGE)));
        if (page <= 1) {
            content.put("banners", styles().getJSONArray("banners"));
        }
        return ShopServer.reply("1", content);
    }

    private Object tryClothFile(JSONObject body) throws Exception {
        JSONObject content = body.optJSONObject("content");
        if (content == null || content.optString("filename").isEmpty()) {
            return new JSONObject().put("type", "2");
        }
        String filename = content.getString("filename");
        String[] parts = filename.split("-", 2);
        boolean found = false;
        if (parts.length == 2 && parts[0].matches("[1-9][0-9]*")
                && Integer.parseInt(parts[0]) <= server.catalogue.getJSONArray("motes").length()) {
            for (JSONObject product : catalogueProducts()) {
                found |= product.getString("kbid").toLowerCase().equals(parts[1]);
            }
        }
        return new JSONObject().put("type", "1").put("filepath", found ? "/fitting/" + filename + ".jpg" : "");
    }
}
