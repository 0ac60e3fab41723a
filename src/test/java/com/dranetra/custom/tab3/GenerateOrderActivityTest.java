package com.dranetra.custom.tab3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetra.custom.bean.AddressBean;
import com.dranetra.custom.bean.CartBean;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.malldetail.MallDetailActivity;
import com.dranetra.custom.mallpay.ShouYinTaiActivity;
import com.dranetra.custom.tab4.order.MyOrderActivity;
import com.dranetra.custom.tab4.order.Orders;
import com.dranetra.custom.tab4.userdata.address.ManageAddressActivity;
import com.mivefen.dranetra.R;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GenerateOrderActivityTest {
    private String uid;
    private JSONObject line;

    private static CartBean bean(String cid, String pid, String type, String quantity, boolean selected) {
        CartBean bean = new CartBean();
        bean.setCart_id(cid);
        bean.setPid(pid);
        bean.setType(type);
        bean.setQuantity(quantity);
        bean.setColor("1");
        bean.setPrice("18.00");
        bean.setMarket_price("25.00");
        bean.setUnit("M");
        bean.setName("纯棉府绸");
        bean.setImg("http://img1.shop.example/uploads/product/" + pid + ".jpg");
        bean.setColor_img("http://www.shop.example/uploads/color/" + pid + "-1.jpg");
        bean.setIsSelect(selected);
        return bean;
    }

    /** The order screen as the cart's checkout opens it: 2 of 1001 of the type given chosen, one bulk line not. */
    private Activity open(boolean savedAddress, String type) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        uid = Shop.signIn(context);
        line = Shop.addToCart(uid, "c" + uid, "1001", type, "2");
        if (savedAddress) {
            context.getSharedPreferences("userAddress", Context.MODE_PRIVATE).edit().putString("address_default",
                    "{\"content\":{\"name\":\"李四\",\"phone\":\"13900000000\",\"province\":\"浙江\",\"city\":\"杭州\","
                            + "\"county\":\"西湖\",\"detail\":\"文三路1号\"}}").commit();
        }
        ArrayList<CartBean> cart = new ArrayList<>();
        cart.add(bean("c" + uid, "1001", type, "2", true));
        cart.add(bean("x" + uid, "1002", "2", "31", false));
        Intent intent = new Intent(context, GenerateOrderActivity.class).putExtra("data", cart);
        return Robolectric.buildActivity(GenerateOrderActivity.class, intent).setup().visible().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void placesTheOrderOfTheChosenItemsAndGoesToTheCashier() throws Exception {
        Activity activity = open(true, "1");
        assertEquals("李四", text(activity, R.id.tab4_demand__name));
        assertEquals("浙江杭州西湖文三路1号", text(activity, R.id.tab4_demand_detailaddress));
        assertEquals(1, ((ListView) activity.findViewById(R.id.tab4_order_comfirm_produc)).getAdapter().getCount());
        assertEquals("￥50.00", text(activity, R.id.tab4_order_comfirm_allpay));

        activity.findViewById(R.id.tab4_order_comfirm_goPay).performClick();
        ServerCalls.settle();
        JSONObject order = null;
        for (JSONObject o : ServerCalls.server().table("orders")) {
            if (o.getString("uid").equals(uid)) {
                order = o;
            }
        }
        assertEquals("1001", order.getJSONArray("product").getJSONObject(0).getString("pid"));
        assertEquals(1, order.getJSONArray("product").length());
        assertEquals("李四", order.getJSONObject("address").getString("name"));
        assertFalse(ServerCalls.server().table("carts").contains(line));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShouYinTaiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.getString("oid"), next.getStringExtra("oid"));
        assertEquals("￥50.00", next.getStringExtra("total_money"));
    }

    @Test
    public void aPriceWithOneDecimalCountsInTheTotal() {
        ArrayList<CartBean> cart = new ArrayList<>();
        cart.add(bean("c1", "1001", "1", "2", true));
        cart.get(0).setMarket_price("12.5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenerateOrderActivity.class).putExtra("data", cart);
        Activity activity = Robolectric.buildActivity(GenerateOrderActivity.class, intent).setup().get();
        assertEquals("￥25.00", text(activity, R.id.tab4_order_comfirm_allpay));
    }

    @Test
    public void aFreeOrderOfColourCardsWaitsForShipping() throws Exception {
        Activity activity = open(true, "0");
        assertEquals("提交订单", text(activity, R.id.tab4_order_comfirm_goPay));
        activity.findViewById(R.id.tab4_order_comfirm_goPay).performClick();
        ServerCalls.settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, next).setup().get();
        ServerCalls.settle();
        ListView shipping = Orders.page(orders, 1).getRefreshableView();
        assertEquals(1, shipping.getAdapter().getCount());
    }

    @Test
    public void withoutAnAddressNoOrderIsSent() throws Exception {
        Activity activity = open(false, "1");
        int orders = ServerCalls.server().table("orders").size();
        activity.findViewById(R.id.tab4_order_comfirm_goPay).performClick();
        ServerCalls.settle();
        assertEquals("请选择收货地址", Shop.toast());
        assertEquals(orders, ServerCalls.server().table("orders").size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anAddressPickedInTheAddressBookIsShown() throws Exception {
        Activity activity = open(false, "1");
        activity.findViewById(R.id.tab4_demand_choiceAddress).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManageAddressActivity.class.getName(), pick.getComponent().getClassName());
        AddressBean address = new AddressBean();
        address.setName("王五");
        address.setPhone("13700000000");
        address.setProvince("江苏");
        address.setCity("苏州");
        address.setCounty("吴中");
        address.setDetail("2号");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", address));
        assertEquals("王五", text(activity, R.id.tab4_demand__name));
        assertEquals("江苏苏州吴中2号", text(activity, R.id.tab4_demand_detailaddress));
    }

    @Test
    public void aProductRowOpensTheProduct() throws Exception {
        Activity activity = open(true, "1");
        ListView list = (ListView) activity.findViewById(R.id.tab4_order_comfirm_produc);
        list.getAdapter().getView(0, null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("productId"));
    }
}
