// Part of the shop server stand-in (see ShopServer): the category tab's calls.
//   GET Config.WEB_URL + "typelist": a JSON array of {tab_id, name, key_word, description}.
//   /category/get "0" the categories, "1" their sub-categories (the product words of each
//   category): {"type":"1","content":[{id, name, path}]} (BeanParser.parseTab2Item); the picture is
//   that of the first product in it.
package shopserver;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

class CategoryApi implements ShopServer.Api {
    private ShopServer server;

    @Override
    public void register(ShopServer server) {
        this.server = server;
        server.on("/typelist", null, body -> server.catalogue.getJSONArray("categories"));
        server.on("/category/get", "0", body -> ShopServer.reply("1", categories(false)));
        server.on("/category/get", "1", body -> ShopServer.reply("1", categories(true)));
    }

    /** Every category (sub false), or every product word of each category (sub true). */
    private JSONArray categories(boolean sub) throws Exception {
        JSONArray categories = server.catalogue.getJSONArray("categories");
        JSONArray products = server.catalogue.getJSONArray("products");
        JSONArray items = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            String id = category.getString("tab_id");
            String path = "";
            Set<String> words = new HashSet<>();
            for (int j = 0; j < products.length(); j++) {
                JSONObject product = products.getJSONObject(j);
                if (product.getString("class").equals(category.getString("key_word"))) {
                    path = path.isEmpty() ? product.getString("img") : path;
                    if (sub && words.add(product.getString("word"))) {
                        items.put(item(id + "-" + words.size(), product.getString("word"), product.getString("img")));
                    }
                }
            }
            if (!sub) {
                items.put(item(id, category.getString("name"), path));
            }
        }
        return items;
    }

    private static JSONObject item(String id, String name, String path) throws Exception {
        return new JSONObject().put("id", id).put("name", name).put("path", path);
    }
}
