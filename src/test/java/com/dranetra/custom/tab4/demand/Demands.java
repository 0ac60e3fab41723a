package com.dranetra.custom.tab4.demand;

import com.dranetra.custom.bean.DemandBean;
import com.dranetra.custom.http.BeanParser;
import com.dranetra.custom.http.ServerCalls;

import org.json.JSONArray;
import org.json.JSONObject;

/** Test data: a demand of the user on the shop server stand-in, as its list call answers it. */
final class Demands {
    private Demands() {
    }

    static JSONObject add(JSONObject user, String status) throws Exception {
        int did = 9000 + ServerCalls.server().table("demands").size();
        JSONObject address = new JSONObject().put("name", "林小姐").put("phone", "13900000000").put("province", "广东")
                .put("city", "广州").put("county", "天河").put("address", "天河路1号").put("detail", "天河路1号");
        JSONObject demand = new JSONObject().put("uid", user.getString("uid")).put("did", String.valueOf(did))
                .put("content", "藏青斜纹布" + did).put("demand_type", "定做").put("fabric_type", "梭织")
                .put("similar_type", "一样").put("quantity", "300").put("unit", "M").put("status", status)
                .put("create_time", String.valueOf(System.currentTimeMillis() / 1000 - did)).put("address", address)
                .put("back_content", "").put("imgs", new JSONArray().put(new JSONObject().put("img", "/d/" + did + ".jpg")))
                .put("pictures", new JSONArray());
        ServerCalls.server().table("demands").add(demand);
        return demand;
    }

    static DemandBean bean(JSONObject demand) throws Exception {
        return BeanParser.parseDemand(demand.toString());
    }
}
