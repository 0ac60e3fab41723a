// Part of the shop server stand-in (see ShopServer): the category tab's list, GET
// Config.WEB_URL + "typelist": a JSON array of {tab_id, name, key_word, description}.
package shopserver;

class CategoryApi implements ShopServer.Api {
    @Override
    public void register(ShopServer server) {
        server.on("/typelist", null, body -> server.catalogue.getJSONArray("categories"));
    }
}
