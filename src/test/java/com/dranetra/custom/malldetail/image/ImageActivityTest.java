package com.dranetra.custom.malldetail.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.dranetra.custom.StoragePaths;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    private static ImageActivity open(ArrayList<String> urls, int position, boolean download) {
        return Robolectric.buildActivity(ImageActivity.class, new Intent()
                .putStringArrayListExtra(ImageActivity.INFO_LIST, urls)
                .putExtra(ImageActivity.IMAGE_POSITION, position)
                .putExtra(ImageActivity.IS_DOWNLOAD, download)).setup().get();
    }

    @Test
    public void savesTheImageShown() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cloth.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = "file://" + picture.getAbsolutePath();
        ImageActivity activity = open(new ArrayList<String>(Arrays.asList("file:///nothing.png", url)), 1, true);
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.page_text)).getText().toString());

        activity.findViewById(R.id.download_img).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("保存成功", MallTests.toast());
        assertTrue(new File(StoragePaths.PURCHASE_DIR, new HashCodeFileNameGenerator().generate(url) + ".png").isFile());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_text).getVisibility());
    }

    @Test
    public void withoutDownloadThereIsNoSaveButton() {
        ImageActivity activity = open(new ArrayList<String>(Arrays.asList("file:///nothing.png")), 0, false);
        assertEquals(View.GONE, activity.findViewById(R.id.download_img).getVisibility());
    }
}
