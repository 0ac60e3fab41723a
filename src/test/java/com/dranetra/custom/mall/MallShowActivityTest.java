package com.dranetra.custom.mall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.malldetail.MallDetailActivity;
import com.dranetra.custom.malldetail.MallTests;
import com.mivefen.dranetra.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MallShowActivityTest {

    private static MallShowActivity open(String from, String title) {
        MallShowActivity activity = Robolectric.buildActivity(MallShowActivity.class, new Intent()
                .putExtra(MallShowActivity.FROM, from).putExtra(MallShowActivity.TITLE_A, title)).setup().visible().get();
        ServerCalls.settle();
        return activity;
    }

    private static GridView grid(MallShowActivity activity) {
        return (GridView) ((LinearLayout) activity.findViewById(R.id.activity_mallshow_gridview)).getChildAt(1);
    }

    private static String name(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.item_mallshow_content)).getText().toString();
    }

    @Test
    public void categoryPagesByTwentyAndPullUpLoadsTheRest() throws Exception {
        ShopServer server = ServerCalls.server();
        JSONArray products = server.catalogue.getJSONArray("products");
        int before = products.length();
        for (int i = 0; i < 25; i++) {
            products.put(new JSONObject(products.getJSONObject(0).toString()).put("pid", "9" + i).put("class", "里布"));
        }
        try {
            MallShowActivity activity = open(MallShowActivity.FROM_CLASS, "里布");
            GridView grid = grid(activity);
            assertEquals(20, grid.getAdapter().getCount());
            grid.setSelection(19);
            ShadowLooper.idleMainLooper();
            MallTests.drag(activity.findViewById(R.id.activity_mallshow_gridview), 400, 0);
            ServerCalls.settle();
            assertEquals(25, grid.getAdapter().getCount());
        } finally {
            while (products.length() > before) {
                products.remove(before);
            }
        }
    }

    @Test
    public void aPullDownThatFindsNothingLeavesOnlyTheNoResultsView() throws Exception {
        ShopServer server = ServerCalls.server();
        JSONArray products = server.catalogue.getJSONArray("products");
        int before = products.length();
        products.put(new JSONObject(products.getJSONObject(0).toString()).put("pid", "90").put("class", "网布"));
        try {
            MallShowActivity activity = open(MallShowActivity.FROM_CLASS, "网布");
            assertEquals(1, grid(activity).getAdapter().getCount());
            products.remove(before);
            MallTests.drag(activity.findViewById(R.id.activity_mallshow_gridview), 0, 400);
            ServerCalls.settle();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_mallshow_nomessage).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.activity_mallshow_gridview).getVisibility());
        } finally {
            while (products.length() > before) {
                products.remove(before);
            }
        }
    }

    @Test
    public void sortAndFilterRequeryAndACellOpensTheProduct() {
        ServerCalls.server();
        MallShowActivity activity = open(MallShowActivity.FROM_WORD, "梭织");
        GridView grid = grid(activity);
        assertEquals(3, grid.getAdapter().getCount());

        activity.findViewById(R.id.mallshow_default1).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_mallshow_jiagezuigao).performClick();
        ServerCalls.settle();
        assertEquals("价格最高", ((TextView) activity.findViewById(R.id.mallshow_default_txt)).getText().toString());
        assertEquals("羊毛呢 天丝斜纹 纯棉府绸", name(grid, 0) + " " + name(grid, 1) + " " + name(grid, 2));

        activity.findViewById(R.id.mallshow_price4).performClick();
        LinearLayout seasons = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.mall_search_seasons);
        ((CheckBox) seasons.getChildAt(3)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.mall_search_yes).performClick();
        ServerCalls.settle();
        assertEquals(1, grid.getAdapter().getCount());

        grid.getAdapter().getView(0, null, grid).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MallDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1005", next.getStringExtra(MallDetailActivity.PID_MALL_DETAIL));
    }

    @Test
    public void aPictureSearchShowsThePictureAndOnePage() throws Exception {
        ShopServer server = ServerCalls.server();
        MallShowActivity activity = open(MallShowActivity.FROM_IMG_URL, "http://img1.shop.example/uploads/search.jpg");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_mallshow_img).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mallshow_top_asd).getVisibility());
        assertEquals(Math.min(20, server.catalogue.getJSONArray("products").length()), grid(activity).getAdapter().getCount());
        activity.findViewById(R.id.activity_mallshow_img).performClick();
        assertEquals("http://img1.shop.example/uploads/search.jpg",
                Shadows.shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("infoList").get(0));
    }
}
