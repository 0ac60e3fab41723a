package com.dranetra.custom.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dranetra.custom.bean.ADInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageCycleViewTest {

    /** The banner shows each ad, turns a page every 3 s back round to the first, stops when pushed, and reports clicks. */
    @Test
    public void bannerCyclesAndReportsClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageCycleView banner = new ImageCycleView(activity, null);
        activity.setContentView(banner);
        ArrayList<ADInfo> infos = new ArrayList<ADInfo>();
        for (String img : new String[] {"a.jpg", "b.jpg", "c.jpg"}) {
            ADInfo info = new ADInfo();
            info.setImg(img);
            infos.add(info);
        }
        final List<String> shown = new ArrayList<String>();
        final List<ImageView> images = new ArrayList<ImageView>();
        final List<Object> clicks = new ArrayList<Object>();
        banner.setImageResources(infos, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                shown.add(imageURL);
                images.add(imageView);
            }

            @Override
            public void onImageClick(ADInfo info, int position, View imageView) {
                clicks.add(info);
                clicks.add(position);
            }
        });
        assertEquals(Arrays.asList("a.jpg", "b.jpg", "c.jpg"), shown);

        ViewPager pager = (ViewPager) banner.getChildAt(0);
        List<Integer> pages = new ArrayList<Integer>();
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            pages.add(pager.getCurrentItem());
        }
        assertEquals(Arrays.asList(1, 2, 0), pages);

        banner.pushImageCycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(0, pager.getCurrentItem());

        images.get(1).performClick();
        assertEquals(Arrays.asList(infos.get(1), 1), clicks);
    }
}
