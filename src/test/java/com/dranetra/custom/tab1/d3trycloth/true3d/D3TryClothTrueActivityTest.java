package com.dranetra.custom.tab1.d3trycloth.true3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.main.MainActivity;
import com.dranetra.custom.tab1.d3trycloth.D3TryClothActivity;
import com.mivefen.dranetra.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class D3TryClothTrueActivityTest {

    @Test
    public void theIntroLeadsToTheCategoryTab() {
        ServerCalls.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        D3TryClothActivity intro = Robolectric.buildActivity(D3TryClothActivity.class).setup().get();
        intro.findViewById(R.id.tab4_exit_btn).performClick();
        assertTrue(intro.isFinishing());
        main.onActivityResult(MainActivity.CODE_1_D3TRY, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.mFragments[1].isHidden());
        assertTrue(main.mFragments[0].isHidden());
    }

    @Test
    public void aModelOpensHerTryOnOfTheProduct() {
        ServerCalls.server();
        Intent intent = new Intent().putExtra(D3TryClothTrueActivity.KBID, "KB1001");
        D3TryClothTrueActivity activity = Robolectric.buildActivity(D3TryClothTrueActivity.class, intent).setup().get();
        ServerCalls.settle();
        ViewPager pager = activity.findViewById(R.id.tab1_d3tryclothtrue_viewpage);
        assertEquals(4, pager.getAdapter().getCount());
        activity.findViewById(R.id.d3trycloth_img3).performClick();
        assertEquals(2, pager.getCurrentItem());

        D3TryClothFragment first = (D3TryClothFragment) activity.getSupportFragmentManager().getFragments().get(0);
        GridView motes = first.getView().findViewById(R.id.d3trycloth_gridview);
        motes.getAdapter().getView(0, null, motes).findViewById(R.id.d3trycloth_item_img).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", open.getStringExtra(MoteD3tryActivity.MOTE_ID));
        assertEquals("KB1001", open.getStringExtra(MoteD3tryActivity.KBID));

        MoteD3tryActivity mote = Robolectric.buildActivity(MoteD3tryActivity.class, open).setup().get();
        ServerCalls.settle();
        assertNotNull(DiskCacheUtils.findInCache("http://www.fitting.example/fitting/1-kb1001.jpg", ImageLoader.getInstance().getDiskCache()));

        // a product the fitting has no picture for
        open.putExtra(MoteD3tryActivity.KBID, "KB9999");
        Robolectric.buildActivity(MoteD3tryActivity.class, open).setup();
        ServerCalls.settle();
        assertTrue(ShadowToast.showedCustomToast("暂无模特图，晚点再来吧", R.id.toast_normal_text));
    }

    @Test
    public void fewerThanFourModelsShowTheFailure() throws Exception {
        ShopServer server = ServerCalls.server();
        JSONArray motes = server.catalogue.getJSONArray("motes");
        Object last = motes.remove(3);
        try {
            Robolectric.buildActivity(D3TryClothTrueActivity.class, new Intent().putExtra(D3TryClothTrueActivity.KBID, "KB1001")).setup();
            ServerCalls.settle();
            assertTrue(ShadowToast.showedCustomToast("数据加载失败，请重试", R.id.toast_normal_text));
        } finally {
            motes.put(last);
        }
    }
}
