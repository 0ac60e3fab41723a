package com.dranetra.custom.tab1.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetra.custom.http.ServerCalls;
import com.mivefen.dranetra.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class StyleClassifyActivityTest {

    @Test
    public void stylesLeadToAThemeCategoryAndItsProducts() {
        ServerCalls.server();
        StyleClassifyActivity styles = Robolectric.buildActivity(StyleClassifyActivity.class).setup().get();
        ServerCalls.settle();
        assertEquals(3, ((GridView) styles.findViewById(R.id.tab1_style_gridview)).getAdapter().getCount());
        assertEquals("主题推荐", ((TextView) styles.findViewById(R.id.include_horizontal_line_text)).getText().toString());
        assertEquals(View.GONE, styles.findViewById(R.id.include_shujujiazai).getVisibility());

        styles.findViewById(R.id.tab1_style_man).performClick();
        Intent man = shadowOf(styles).getNextStartedActivity();
        assertEquals(WomanActivity.class.getName(), man.getComponent().getClassName());

        WomanActivity woman = Robolectric.buildActivity(WomanActivity.class, man).setup().get();
        ServerCalls.settle();
        assertEquals("男装面料", ((TextView) woman.findViewById(R.id.actionbar_center)).getText().toString());
        ListView themes = woman.findViewById(R.id.tab1_style_gridview);
        assertEquals(1, themes.getAdapter().getCount());
        View theme = themes.getAdapter().getView(0, null, themes);
        assertEquals("休闲男装", ((TextView) theme.findViewById(R.id.item_theme_name)).getText().toString());
        GridView categories = theme.findViewById(R.id.tab2_tab2fragment_fenlei1_gridview1);
        categories.getAdapter().getView(0, null, categories).performClick();

        Intent list = shadowOf(woman).getNextStartedActivity();
        assertEquals("com.dranetra.custom.mall.MallShowActivity", list.getComponent().getClassName());
        assertEquals("WomanActivity", list.getStringExtra("from"));
        assertEquals("T恤", list.getStringExtra("title"));
        assertEquals("男装", list.getStringExtra("topstyle"));
    }

    @Test
    public void aFailedLoadIsRetriedFromTheTip() {
        ServerCalls.server();
        System.setProperty("shop.server", "http://127.0.0.1:9");
        StyleClassifyActivity styles = Robolectric.buildActivity(StyleClassifyActivity.class).setup().get();
        ServerCalls.settle();
        assertTrue(ShadowToast.showedCustomToast("查询失败", R.id.toast_normal_text));
        TextView tip = styles.findViewById(R.id.include_shujujiazai_txt);
        assertEquals("数据加载失败", tip.getText().toString());

        ServerCalls.server();
        tip.performClick();
        ServerCalls.settle();
        assertEquals(3, ((GridView) styles.findViewById(R.id.tab1_style_gridview)).getAdapter().getCount());
    }

    @Test
    public void aThemeWithoutCategoriesIsStillListed() throws Exception {
        ShopServer server = ServerCalls.server();
        JSONObject suits = server.catalogue.getJSONObject("styles").getJSONArray("themes").getJSONObject(2);
        Object categories = suits.remove("categorys");
        try {
            Intent intent = new Intent().putExtra(WomanActivity.FROM, WomanActivity.SUIT);
            WomanActivity woman = Robolectric.buildActivity(WomanActivity.class, intent).setup().get();
            ServerCalls.settle();
            ListView themes = woman.findViewById(R.id.tab1_style_gridview);
            assertEquals(1, themes.getAdapter().getCount());
            assertEquals("秋冬套装", ((TextView) themes.getAdapter().getView(0, null, themes).findViewById(R.id.item_theme_name)).getText().toString());
        } finally {
            suits.put("categorys", categories);
        }
    }
}
