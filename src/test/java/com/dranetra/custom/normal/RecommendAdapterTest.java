package com.dranetra.custom.normal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.dranetra.custom.bean.Tab3Bean;
import com.dranetra.custom.malldetail.MallDetailActivity;
import com.dranetra.custom.tab1.explosion2.Explosion2Activity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RecommendAdapterTest {

    private static String opened(Activity activity) {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MallDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra(MallDetailActivity.PID_MALL_DETAIL);
    }

    @Test
    public void cellsOpenTheirProduct() {
        Tab3Bean first = new Tab3Bean();
        first.setPid("1001");
        first.setImg("http://img1.shop.example/a.jpg");
        Tab3Bean second = new Tab3Bean();
        second.setPid("1002");
        second.setImg("http://img1.shop.example/b.jpg");
        List<Tab3Bean> list = Arrays.asList(first, second);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new RecommendAdapter(activity, list).getView(1, null, new FrameLayout(activity)).performClick();
        assertEquals("1002", opened(activity));

        Explosion2Activity explosion = Robolectric.buildActivity(Explosion2Activity.class).get();
        new RecommendAdapter1(explosion, list).getView(0, null, new FrameLayout(activity)).performClick();
        assertEquals("1001", opened(explosion));
    }
}
