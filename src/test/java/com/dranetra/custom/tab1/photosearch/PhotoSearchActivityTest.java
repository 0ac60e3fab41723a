package com.dranetra.custom.tab1.photosearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.dranetra.custom.view.photo.Camera;
import com.dranetra.custom.view.photo.util.BitmapSampler;
import com.dranetra.custom.view.photo.util.ImageItem;
import com.mivefen.dranetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoSearchActivityTest {

    @Test
    public void anAlbumOrCameraPictureIsCroppedUploadedAndSearched() throws Exception {
        PhotoSearchActivity activity = Robolectric.buildActivity(PhotoSearchActivity.class).setup().get();
        activity.findViewById(R.id.tab1_photosearch_xiangce).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranetra.custom.view.photo.activity.AlbumActivity", album.getComponent().getClassName());
        assertEquals("PhotoSearchActivity", album.getStringExtra("position"));

        ImageItem picked = new ImageItem();
        picked.setImagePath("/sdcard/DCIM/cloth.jpg");
        BitmapSampler.selectedDataList.add(picked);
        shadowOf(activity).receiveResult(album, Activity.RESULT_CANCELED, null);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals("/sdcard/DCIM/cloth.jpg", crop.getData().getPath());
        assertEquals(300, crop.getIntExtra("outputX", 0));
        assertTrue(BitmapSampler.selectedDataList.isEmpty());

        Camera.install();
        activity.findViewById(R.id.tab1_photosearch_paizhao).performClick();
        Uri shot = Camera.shoot(activity);
        crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(shot, crop.getData());

        Bitmap cropped = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        shadowOf(Looper.getMainLooper()).idle();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranetra.custom.mall.MallShowActivity", search.getComponent().getClassName());
        assertEquals("img", search.getStringExtra("from"));
        assertTrue(search.getStringExtra("title"), search.getStringExtra("title").endsWith("clip.jpg"));
    }
}
