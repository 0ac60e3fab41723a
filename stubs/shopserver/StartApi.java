// Part of the shop server stand-in (see ShopServer): the start calls, that is the version check
// and the home sections that FirstOpenActivity caches and the home tab shows.
//
// Home replies: {"type":"1","content":[items]}.
//   /index/get "0"  banners: {img, url, redirect_type, order} (BeanParser.parseAd)
//   /index/get "1"  flash sale: {img, pid, price, discount_price, start_time, end_time, order}
//                   (parseTab1), times in epoch seconds (today's sale), plus top-level "now_time"
//   /index/get "2".."5" product blocks: {img, pid, name, price, market_price, order} (parseTab3)
//                   with url = pid and redirect_type "1" (parseAd), so either parser reads them
//   top_line.php    headlines: {title, url, redirect_type}
//   tab1_suspend.php the floating promo: content {img, url, redirect_type}
// redirect_type: "1" url is a product id, "2" url is a web page, "3" url is a search word
// (the product list).
package shopserver;

import java.time.LocalDate;
import java.time.ZoneId;

import org.json.JSONArray;
import org.json.JSONObject;

class StartApi implements ShopServer.Api {
    private ShopServer server;

    @Override
    public void register(ShopServer server) {
        this.server = server;
        server.on("/version/check", "2", this::checkVersion);
        server.on("/index/get", "0", body -> ShopServer.reply("1", home().getJSONArray("banners")));
        server.on("/index/get", "1", body -> flashSale());
        for (String type : new String[]{"2", "3", "4", "5"}) {
            server.on("/index/get", type, body -> section(body.getString("type")));
        }
        server.on("/uploads/wxxcx/html/api/top_line.php", null,
                body -> ShopServer.reply("1", home().getJSONArray("top_line")));
        server.on("/uploads/wxxcx/html/api/tab1_suspend.php", null,
                body -> ShopServer.reply("1", home().getJSONObject("suspend")));
    }

    private JSONObject home() {
        return server.catalogue.optJSONObject("home");
    }

    /**
     * is_update 0 when the app has the latest version, else 1 with the upgrade text and apk, or 2 (an
     * update that must be taken) when the catalogue's version says "forced".
     */
    private Object checkVersion(JSONObject body) throws Exception {
        JSONObject latest = server.catalogue.getJSONObject("version");
        JSONObject asked = body.optJSONObject("content");
        boolean current = asked != null && latest.getString("version").equals(asked.optString("version"));
        JSONObject content = new JSONObject();
        content.put("is_update", current ? 0 : latest.optBoolean("forced") ? 2 : 1);
        content.put("upgrade_point", latest.optString("upgrade_point"));
        content.put("apk_url", latest.optString("apk_url"));
        return ShopServer.reply("1", content);
    }

    private Object flashSale() throws Exception {
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        JSONArray sale = home().getJSONArray("flash");
        JSONArray items = new JSONArray();
        for (int i = 0; i < sale.length(); i++) {
            JSONObject entry = sale.getJSONObject(i);
            JSONObject product = server.product(entry.getString("pid"));
            JSONObject item = new JSONObject();
            item.put("pid", product.getString("pid"));
            item.put("img", product.getString("img"));
            item.put("price", product.getString("price"));
            item.put("discount_price", entry.getString("discount_price"));
            item.put("start_time", String.valueOf(start));
            item.put("end_time", String.valueOf(start + 24 * 3600));
            item.put("order", i + 1);
            items.put(item);
        }
        return ShopServer.reply("1", items).put("now_time", String.valueOf(System.currentTimeMillis() / 1000));
    }

    private Object section(String type) throws Exception {
        JSONArray pids = home().getJSONObject("sections").getJSONArray(type);
        JSONArray items = new JSONArray();
        for (int i = 0; i < pids.length(); i++) {
            JSONObject product = server.product(pids.getString(i));
            JSONObject item = new JSONObject();
            for (String key : new String[]{"pid", "name", "price", "market_price", "img"}) {
                item.put(key, product.getString(key));
            }
            item.put("url", product.getString("pid"));
            item.put("redirect_type", "1");
            item.put("order", i + 1);
            items.put(item);
        }
        return ShopServer.reply("1", items);
    }
}
