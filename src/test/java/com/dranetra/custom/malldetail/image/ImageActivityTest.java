package com.dranetra.custom.malldetail.image;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranetra.custom.StoragePaths;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.malldetail.MallDetailActivity;
import com.dranetra.custom.malldetail.MallDetailActivityTest;
import com.dranetra.custom.malldetail.MallTests;
import com.mivefen.dranetra.R;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    private static ImageActivity open(ArrayList<String> urls, int position, boolean download) {
        return Robolectric.buildActivity(ImageActivity.class, new Intent()
                .putStringArrayListExtra(ImageActivity.INFO_LIST, urls)
                .putExtra(ImageActivity.IMAGE_POSITION, position)
                .putExtra(ImageActivity.IS_DOWNLOAD, download)).setup().get();
    }

    /** A tap on the product's second picture opens the viewer there; 保存 writes that picture from the server. */
    @Test
    public void savesTheImageShown() throws Exception {
        ServerCalls.server();
        MallDetailActivity detail = MallDetailActivityTest.open("1001");
        ViewPager pictures = (ViewPager) ((ViewGroup) detail.findViewById(R.id.malldetail_ad)).getChildAt(0);
        pictures.setCurrentItem(1);
        pictures.getChildAt(1).performClick();
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.page_text)).getText().toString());

        activity.findViewById(R.id.download_img).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("保存成功", MallTests.toast());
        String url = activity.getIntent().getStringArrayListExtra(ImageActivity.INFO_LIST).get(1);
        Bitmap saved = BitmapFactory.decodeFile(new File(StoragePaths.PURCHASE_DIR, new HashCodeFileNameGenerator().generate(url) + ".png").getPath());
        assertEquals(0xFF000000 | ShopServer.PICTURE_COLOUR, saved.getPixel(0, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_text).getVisibility());
    }

    /** 保存 tapped on the first picture, then a swipe to the second before the save runs: the first is saved. */
    @Test
    public void savesThePictureShownAtTheTap() throws Exception {
        ArrayList<String> urls = new ArrayList<String>();
        for (int colour : new int[]{Color.RED, Color.BLUE}) {
            File file = File.createTempFile("picture", ".png");
            Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            picture.eraseColor(colour);
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            urls.add(Uri.fromFile(file).toString());
        }
        ImageActivity activity = open(urls, 0, true);
        activity.findViewById(R.id.download_img).performClick();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        Bitmap saved = BitmapFactory.decodeFile(new File(StoragePaths.PURCHASE_DIR, new HashCodeFileNameGenerator().generate(urls.get(0)) + ".png").getPath());
        assertEquals(Color.RED, saved.getPixel(0, 0));
    }

    @Test
    public void withoutDownloadThereIsNoSaveButton() {
        ImageActivity activity = open(new ArrayList<String>(Arrays.asList("file:///nothing.png")), 0, false);
        assertEquals(View.GONE, activity.findViewById(R.id.download_img).getVisibility());
    }
}
