package com.dranetra.custom.tab4.order;

import com.dranetra.custom.bean.CartBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.mypulltorefresh.PullToRefreshListView;
import com.mivefen.dranetra.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import shopserver.ShopServer;

/** Orders placed on the shop server stand-in as the cart places them, then moved on by the shop. */
public final class Orders {
    private Orders() {
    }

    /** An order of two metres of product 1001 (bulk, 18.00 a metre), in the given state. */
    public static JSONObject place(JSONObject user, String state) throws Exception {
        CartBean line = new CartBean();
        line.setPid("1001");
        line.setColor("1");
        line.setQuantity("2");
        line.setType("2");
        line.setCart_id("");
        line.setIsSelect(true);
        RequestParams params = ApiRequestFactory.createOrder(user.getString("uid"), Collections.singletonList(line),
                "", "张三", "13900000000", "浙江省", "杭州市", "西湖区", "文三路1号", user.getString("password"));
        ShopServer server = ServerCalls.server();
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + new URL(params.getUrl()).getFile())
                .openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(params.getMethod().getBytes(StandardCharsets.UTF_8));
        String reply = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        String oid = new JSONObject(reply).getJSONObject("content").getString("oid");
        for (JSONObject order : server.table("orders")) {
            if (order.optString("oid").equals(oid)) {
                return order.put("state", state);
            }
        }
        throw new AssertionError(reply);
    }

    /** The list of the page of 我的订单 with this index. */
    public static PullToRefreshListView page(MyOrderActivity activity, int index) {
        MyOrderFragment fragment = (MyOrderFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.tab4_order_myorder_viewpage + ":" + index);
        return (PullToRefreshListView) fragment.getView().findViewById(R.id.fragment_tab4_order_tab1_list);
    }

    /** The shop ships a paid order: state "2" with a carrier and two traces, the newest last. */
    public static JSONObject shipped(JSONObject user) throws Exception {
        JSONArray traces = new JSONArray()
                .put(new JSONObject().put("AcceptStation", "杭州 已揽收").put("AcceptTime", "2024-05-01 09:00:00"))
                .put(new JSONObject().put("AcceptStation", "上海 派送中").put("AcceptTime", "2024-05-02 10:00:00"));
        return place(user, "2").put("delivery_name", "顺丰速运")
                .put("delivery", new JSONObject().put("LogisticCode", "SF1001").put("State", "2").put("Traces", traces));
    }
}
