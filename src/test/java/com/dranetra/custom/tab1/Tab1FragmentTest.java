package com.dranetra.custom.tab1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.login.FirstOpenActivity;
import com.dranetra.custom.main.MainActivity;
import com.dranetra.custom.main.MainScreen;
import com.dranetra.custom.mall.MallShowActivity;
import com.dranetra.custom.malldetail.MallDetailActivity;
import com.dranetra.custom.mypulltorefresh.PullToRefreshScrollView2;
import com.dranetra.custom.tab1.ct.CaptureActivity;
import com.dranetra.custom.tab1.d3trycloth.D3TryClothActivity;
import com.dranetra.custom.tab1.explosion.ExplosionActivity;
import com.dranetra.custom.tab1.explosion2.Explosion2Activity;
import com.dranetra.custom.tab1.message.MessageActivity;
import com.dranetra.custom.tab1.style.StyleClassifyActivity;
import com.dranetra.custom.tab1.txtsearch.TxtSearchActivity;
import com.dranetra.custom.webview.WebViewActivity;
import com.mivefen.dranetra.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class Tab1FragmentTest {
    FragmentActivity activity;
    View root;

    /** Shows the home tab that the main screen holds. */
    View open() {
        activity = MainScreen.open(0);
        root = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_tab1).getView();
        return root;
    }

    int visibility(int id) {
        return root.findViewById(id).getVisibility();
    }

    String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    long countdown() {
        return Long.parseLong(text(R.id.tab1_xianshi_hour)) * 3600 + Long.parseLong(text(R.id.tab1_xianshi_min)) * 60
                + Long.parseLong(text(R.id.tab1_xianshi_second));
    }

    /** Every home section shows what the server sends; the flash-sale countdown ticks each second. */
    @Test
    public void homeShowsTheServerSections() {
        ServerCalls.server();
        open();
        ServerCalls.settle();
        ViewPager banner = (ViewPager) ((ViewGroup) root.findViewById(R.id.tab1_tab1fragment_adview)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(View.VISIBLE, visibility(R.id.tab1_xianshi_layout));
        assertEquals(2, ((GridView) root.findViewById(R.id.tab1_xianshi_gridview)).getAdapter().getCount());
        long left = countdown();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(left - 1, countdown());
        assertEquals(View.VISIBLE, visibility(R.id.tab1_show1_layout));
        assertEquals(View.VISIBLE, visibility(R.id.tab1_show1_img2));
        assertEquals(View.INVISIBLE, visibility(R.id.tab1_show1_img3));
        assertEquals(View.VISIBLE, visibility(R.id.tab1_show3_img1));
        assertEquals(View.INVISIBLE, visibility(R.id.tab1_show3_img2));
        GridView featured = (GridView) root.findViewById(R.id.tab1_zhutui_gridview);
        assertEquals(3, featured.getAdapter().getCount());
        View cell = featured.getAdapter().getView(0, null, featured);
        assertEquals("天丝斜纹", ((TextView) cell.findViewById(R.id.item_tab1_name)).getText().toString());
        ViewFlipper headlines = (ViewFlipper) root.findViewById(R.id.tab1_topline_flipper);
        assertEquals(3, headlines.getChildCount());
        assertEquals("春季新品面料上架", ((TextView) headlines.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.tab1_suspend_img));
    }

    /** With the server out of reach, the tab shows what the first-run guide cached, and says the network failed. */
    @Test
    public void cachedSectionsShowWhenTheServerIsOutOfReach() throws Exception {
        ServerCalls.server();
        Robolectric.buildActivity(FirstOpenActivity.class).setup();
        ServerCalls.settle();
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        System.setProperty("shop.server", "http://127.0.0.1:" + closed.getLocalPort());
        closed.close();
        try {
            open();
            ServerCalls.settle();
        } finally {
            ServerCalls.server();
        }
        assertEquals("请检查网络设置", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_normal_text))
                .getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.tab1_xianshi_layout));
        assertEquals(View.VISIBLE, visibility(R.id.tab1_show2_layout));
        assertEquals(3, ((GridView) root.findViewById(R.id.tab1_zhutui_gridview)).getAdapter().getCount());
        assertEquals("春季新品面料上架", ((TextView) ((ViewFlipper) root.findViewById(R.id.tab1_topline_flipper))
                .getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.tab1_suspend_img));
    }

    /** Pulling the page down asks the server again; the bar over the page grows opaque as the page scrolls. */
    @Test
    public void pullDownRefreshesAndTheBarFadesIn() throws Exception {
        ShopServer server = ServerCalls.server();
        open();
        ServerCalls.settle();
        PullToRefreshScrollView2 page = (PullToRefreshScrollView2) root.findViewById(R.id.tab1_tab1fragment_scrollview);
        View bar = root.findViewById(R.id.tab1_navbar);
        assertEquals(0, bar.getBackground().getAlpha());
        page.getRefreshableView().scrollTo(0, 100);
        assertEquals(100, bar.getBackground().getAlpha(), 1);
        page.getRefreshableView().scrollTo(0, 1000);
        assertEquals(180, bar.getBackground().getAlpha(), 1);
        page.getRefreshableView().scrollTo(0, 0);

        JSONArray headlines = server.catalogue.getJSONObject("home").getJSONArray("top_line");
        headlines.put(new JSONObject().put("title", "新到花型").put("url", "1004").put("redirect_type", "1"));
        try {
            long t = SystemClock.uptimeMillis();
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
            for (int i = 1; i <= 10; i++) {
                page.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + 60 * i, 0));
            }
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 700, 0));
            ServerCalls.settle();
        } finally {
            headlines.remove(headlines.length() - 1);
        }
        assertEquals(4, ((ViewFlipper) root.findViewById(R.id.tab1_topline_flipper)).getChildCount());
    }

    /**
     * A tap on a banner, a headline, an ad block or the floating ad goes where its redirect type says:
     * 1 the product's detail, 2 a web page, 3 the product list for a word.
     */
    @Test
    public void tapsGoWhereTheRedirectTypeSays() {
        ServerCalls.server();
        open();
        ServerCalls.settle();
        ((ViewGroup) ((ViewGroup) root.findViewById(R.id.tab1_tab1fragment_adview)).getChildAt(0)).getChildAt(0).performClick();
        assertProduct("1003");
        ViewFlipper headlines = (ViewFlipper) root.findViewById(R.id.tab1_topline_flipper);
        headlines.setDisplayedChild(1);
        headlines.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.shop.example/api/detail/skills", next.getStringExtra("url"));
        headlines.setDisplayedChild(2);
        headlines.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("雪纺", next.getStringExtra(MallShowActivity.TITLE_A));
        assertEquals(MallShowActivity.FROM_WORD, next.getStringExtra(MallShowActivity.FROM));
        root.findViewById(R.id.tab1_show1_img2).performClick();
        assertProduct("1004");
        root.findViewById(R.id.tab1_suspend_img).performClick();
        assertProduct("1005");
    }

    /** Banner and product pictures come from the server: each shows its picture, not the loading stub. */
    @Test
    public void bannerAndProductPicturesShow() throws Exception {
        ServerCalls.server();
        open();
        ServerCalls.settle();
        ImageView banner = (ImageView) ((ViewGroup) ((ViewGroup) root.findViewById(R.id.tab1_tab1fragment_adview)).getChildAt(0)).getChildAt(0);
        ImageView product = (ImageView) ((GridView) root.findViewById(R.id.tab1_zhutui_gridview)).getChildAt(0).findViewById(R.id.item_tab1_img);
        for (ImageView picture : new ImageView[] {banner, product}) {
            assertEquals(0xFF000000 | ShopServer.PICTURE_COLOUR, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
        }
    }

    /** A flash-sale or featured cell opens its product's detail. */
    @Test
    public void cellsOpenTheirProduct() {
        ServerCalls.server();
        open();
        ServerCalls.settle();
        GridView flash = (GridView) root.findViewById(R.id.tab1_xianshi_gridview);
        flash.getAdapter().getView(1, null, flash).performClick();
        assertProduct("1002");
        GridView featured = (GridView) root.findViewById(R.id.tab1_zhutui_gridview);
        featured.getAdapter().getView(2, null, featured).performClick();
        assertProduct("1005");
    }

    void assertProduct(String pid) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pid, next.getStringExtra(MallDetailActivity.PID_MALL_DETAIL));
    }

    /** The search box, the scan icon and the six entries open their screens; 3D try-on answers to MainActivity. */
    @Test
    public void entriesOpenTheirScreens() {
        ServerCalls.server();
        open();
        Object[][] entries = {{R.id.tab1_navbar_search, TxtSearchActivity.class}, {R.id.tab1_navbar_scan, CaptureActivity.class},
                {R.id.tab1_gold_explosion, ExplosionActivity.class}, {R.id.tab1_gold_style, StyleClassifyActivity.class},
                {R.id.tab1_gold_fabric, Explosion2Activity.class}, {R.id.tab1_gold_flower, Explosion2Activity.class},
                {R.id.tab1_gold_message, MessageActivity.class}};
        for (Object[] entry : entries) {
            root.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        root.findViewById(R.id.tab1_gold_fabric).performClick();
        assertEquals(Explosion2Activity.FROM_SHELL_FABRIC, shadowOf(activity).getNextStartedActivity().getStringExtra(Explosion2Activity.FROM));
        root.findViewById(R.id.tab1_gold_flower).performClick();
        assertEquals(Explosion2Activity.FROM_FLOWER_ZONE, shadowOf(activity).getNextStartedActivity().getStringExtra(Explosion2Activity.FROM));
        root.findViewById(R.id.tab1_gold_d3try).performClick();
        ShadowActivity.IntentForResult d3 = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(D3TryClothActivity.class.getName(), d3.intent.getComponent().getClassName());
        assertEquals(MainActivity.CODE_1_D3TRY, d3.requestCode);
        ServerCalls.settle();
    }
}
