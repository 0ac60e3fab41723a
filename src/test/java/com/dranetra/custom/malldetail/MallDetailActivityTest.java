package com.dranetra.custom.malldetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.login.LoginActivity;
import com.dranetra.custom.main.MainActivity;
import com.dranetra.custom.malldetail.evaluate.EvaluateDetailActivity;
import com.dranetra.custom.tab4.MeUser;
import com.mivefen.dranetra.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MallDetailActivityTest {

    public static MallDetailActivity open(String pid) {
        MallDetailActivity activity = Robolectric.buildActivity(MallDetailActivity.class,
                new Intent().putExtra(MallDetailActivity.PID_MALL_DETAIL, pid)).setup().get();
        ServerCalls.settle();
        return activity;
    }

    private static String text(MallDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProductItsEvaluationsAndRecommendations() throws Exception {
        ShopServer server = ServerCalls.server();
        // newer than any review that another test leaves on the shared server
        server.table("evaluations").add(new JSONObject().put("pid", "1001").put("uid", "7").put("username", "Lin")
                .put("content", "手感很好").put("create_time", "4102444800000").put("type", "1"));
        MallDetailActivity activity = open("1001");

        assertEquals("纯棉府绸", text(activity, R.id.malldetail_name));
        assertEquals("￥25.00/M ￥18.00/M", text(activity, R.id.malldetail_marketPrice1) + text(activity, R.id.malldetail_marketPrice2)
                + " " + text(activity, R.id.malldetail_price1) + text(activity, R.id.malldetail_price2));
        assertEquals("大货31m起批", text(activity, R.id.malldetail_dahuo));
        assertEquals(View.GONE, activity.findViewById(R.id.include_shujujiazai).getVisibility());
        LinearLayout evaluations = (LinearLayout) activity.findViewById(R.id.malldetail_evaluate_list);
        assertEquals("手感很好", ((TextView) evaluations.getChildAt(0).findViewById(R.id.item_evaluate_content)).getText().toString());

        GridView recommend = (GridView) activity.findViewById(R.id.activity_malldetail_recommend);
        assertEquals(2, recommend.getAdapter().getCount());
        recommend.getAdapter().getView(0, null, recommend).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MallDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra(MallDetailActivity.PID_MALL_DETAIL));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favouriteTurnsOnAndOffOnTheServer() throws Exception {
        ShopServer server = ServerCalls.server();
        String uid = MeUser.login(RuntimeEnvironment.getApplication()).getString("uid");
        MallDetailActivity activity = open("1003");

        activity.findViewById(R.id.malldetail_shoucang).performClick();
        ServerCalls.settle();
        assertEquals("已收藏", text(activity, R.id.malldetail_shoucangTxt));
        assertEquals("加入收藏成功", MallTests.toast());
        assertEquals(1, collects(server, uid));

        activity.findViewById(R.id.malldetail_shoucang).performClick();
        ServerCalls.settle();
        assertEquals("收藏", text(activity, R.id.malldetail_shoucangTxt));
        assertEquals(0, collects(server, uid));
    }

    private static int collects(ShopServer server, String uid) {
        int n = 0;
        for (JSONObject collect : server.table("collects")) {
            n += collect.optString("uid").equals(uid) && collect.optString("pid").equals("1003") ? 1 : 0;
        }
        return n;
    }

    private static JSONObject cartItem(ShopServer server, String uid) {
        for (JSONObject item : server.table("carts")) {
            if (item.optString("uid").equals(uid)) {
                return item;
            }
        }
        return null;
    }

    /** Opens the purchase sheet with the given bottom button. */
    private static MallParameterDialog sheet(MallDetailActivity activity, int button) {
        activity.findViewById(button).performClick();
        MallParameterDialog dialog = (MallParameterDialog) ShadowDialog.getLatestDialog();
        return dialog;
    }

    private static void chooseColour(MallParameterDialog dialog, int position) {
        GridView colours = (GridView) dialog.findViewById(R.id.item_popup_malltype_colorimg);
        colours.getAdapter().getView(position, null, colours).findViewById(R.id.item_malldetail_colorimg).performClick();
    }

    @Test
    public void addToCartTakesTypeColourAndQuantity() throws Exception {
        ShopServer server = ServerCalls.server();
        String uid = MeUser.login(RuntimeEnvironment.getApplication()).getString("uid");
        MallDetailActivity activity = open("1001");
        MallParameterDialog dialog = sheet(activity, R.id.malldetail_addcart);

        chooseColour(dialog, 1);
        assertEquals("2", ((TextView) dialog.findViewById(R.id.item_popup_malltype_color)).getText().toString());
        dialog.findViewById(R.id.item_popup_malltype_add).performClick();
        dialog.findViewById(R.id.item_popup_malltype_goAddCar).performClick();
        ServerCalls.settle();

        JSONObject item = cartItem(server, uid);
        assertEquals("1001 1 2 2", item.optString("pid") + " " + item.optString("type") + " "
                + item.optString("color") + " " + item.optString("quantity"));
        assertEquals("加入购物车成功", MallTests.toast());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void buyNowAddsBulkAndOpensTheCartTab() throws Exception {
        ShopServer server = ServerCalls.server();
        String uid = MeUser.login(RuntimeEnvironment.getApplication()).getString("uid");
        MallDetailActivity activity = open("1003");
        MallParameterDialog dialog = sheet(activity, R.id.malldetail_buy);
        GridView types = (GridView) dialog.findViewById(R.id.gridView1);
        types.performItemClick(null, 2, 2);
        EditText quantity = (EditText) dialog.findViewById(R.id.item_popup_malltype_quantity);
        assertEquals("11", quantity.getText().toString());

        // bulk never goes below its minimum, and sample and bulk need a colour
        dialog.findViewById(R.id.item_popup_malltype_cut).performClick();
        assertEquals("11", quantity.getText().toString());
        assertEquals(" 大货数量不得低于11KG", MallTests.toast());
        dialog.findViewById(R.id.item_popup_malltype_goAddCar).performClick();
        assertEquals("请选择颜色", MallTests.toast());

        chooseColour(dialog, 0);
        dialog.findViewById(R.id.item_popup_malltype_goAddCar).performClick();
        ServerCalls.settle();
        JSONObject item = cartItem(server, uid);
        assertEquals("1003 2 1 11", item.optString("pid") + " " + item.optString("type") + " "
                + item.optString("color") + " " + item.optString("quantity"));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("malldetail", next.getStringExtra("from"));
    }

    @Test
    public void sampleQuantityStaysBelowBulk() throws Exception {
        MeUser.login(RuntimeEnvironment.getApplication());
        MallDetailActivity activity = open("1001");
        MallParameterDialog dialog = sheet(activity, R.id.malldetail_choose);
        EditText quantity = (EditText) dialog.findViewById(R.id.item_popup_malltype_quantity);
        quantity.setText("45");
        assertEquals("30", quantity.getText().toString());
        ((GridView) dialog.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        dialog.findViewById(R.id.item_popup_malltype_add).performClick();
        assertEquals("1", quantity.getText().toString());
    }

    @Test
    public void withoutLoginFavouriteAndCartGoToLogin() {
        ServerCalls.server();
        MallDetailActivity activity = open("1001");
        activity.findViewById(R.id.malldetail_addcart).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.malldetail_shoucang).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录", MallTests.toast());
    }

    @Test
    public void entriesOpenNotesTryOnChatEvaluationsAndCart() throws Exception {
        MeUser.login(RuntimeEnvironment.getApplication());
        // as the login screen does once signed in
        KubuApplication.getInstance().initIMKit();
        MallDetailActivity activity = open("1002");
        ShadowActivity shadow = Shadows.shadowOf(activity);

        activity.findViewById(R.id.malldetail_notes).performClick();
        assertTrue(shadow.getNextStartedActivity().getStringExtra("url").endsWith("purchase_notes.html"));
        activity.findViewById(R.id.malldetail_try).performClick();
        assertEquals("KB1002", shadow.getNextStartedActivity().getStringExtra("kbid"));
        activity.findViewById(R.id.malldetail_kefu).performClick();
        assertEquals("天丝斜纹", shadow.getNextStartedActivity().getStringExtra("product_name"));
        activity.findViewById(R.id.malldetail_evaluate_all).performClick();
        Intent evaluations = shadow.getNextStartedActivity();
        assertEquals(EvaluateDetailActivity.class.getName(), evaluations.getComponent().getClassName());
        assertEquals("1002", evaluations.getStringExtra(EvaluateDetailActivity.PRODUCT_ID));
        activity.findViewById(R.id.malldetail_cart).performClick();
        assertEquals("malldetail", shadow.getNextStartedActivity().getStringExtra("from"));
    }

    @Test
    public void unknownProductShowsNotFoundAndBackCloses() {
        ServerCalls.server();
        MallDetailActivity activity = open("9999");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_tab4_order_tab1_nomessage).getVisibility());
        activity.findViewById(R.id.actionbar_left2).performClick();
        assertTrue(activity.isFinishing());
    }
}
