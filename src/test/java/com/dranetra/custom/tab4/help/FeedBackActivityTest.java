package com.dranetra.custom.tab4.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.tab4.MeUser;
import com.dranetra.custom.view.photo.Camera;
import com.dranetra.custom.view.photo.activity.AlbumActivity;
import com.dranetra.custom.view.photo.util.BitmapSampler;
import com.dranetra.custom.view.photo.util.ImageItem;
import com.mivefen.dranetra.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @After
    public void clearChosenPictures() {
        BitmapSampler.selectedDataList.clear();
    }

    private static void choosePicture(FeedBackActivity activity) throws Exception {
        File file = new File(activity.getFilesDir(), "shot" + BitmapSampler.selectedDataList.size() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.setImagePath(file.getPath());
        BitmapSampler.selectedDataList.add(item);
    }

    private static List<JSONObject> feedback() {
        return ServerCalls.server().table("feedback");
    }

    @Test
    public void sendsTextPhoneTypeAndPicture() throws Exception {
        JSONObject user = MeUser.login(org.robolectric.RuntimeEnvironment.getApplication());
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        Camera.addToGrid(activity);
        ((EditText) activity.findViewById(R.id.tab5_setting_feedback_content)).setText("颜色与图片不符");
        ((EditText) activity.findViewById(R.id.tab5_setting_feedback_phone)).setText("13900000000");
        activity.findViewById(R.id.tab4_helpfeedback_feedback_rb2).performClick();
        activity.findViewById(R.id.actionbar_right).performClick();
        // the upload answers on the main looper, and then the feedback is sent
        shadowOf(Looper.getMainLooper()).idle();
        ServerCalls.settle();

        JSONObject sent = feedback().get(feedback().size() - 1);
        assertEquals(user.getString("uid"), sent.getString("uid"));
        assertEquals("颜色与图片不符", sent.getString("content"));
        assertEquals("使用建议", sent.getString("type"));
        assertEquals(1, sent.getJSONArray("imgs").length());
        assertTrue(activity.isFinishing());
        assertTrue(BitmapSampler.selectedDataList.isEmpty());
    }

    @Test
    public void noTextIsAskedForAndTheAlbumOpensOnlyBelowTheLimit() throws Exception {
        MeUser.login(org.robolectric.RuntimeEnvironment.getApplication());
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        int before = feedback().size();
        activity.findViewById(R.id.actionbar_right).performClick();
        ServerCalls.settle();
        assertTrue(ShadowToast.showedCustomToast("建议尚未填写", R.id.toast_normal_text));
        assertEquals(before, feedback().size());

        GridView grid = (GridView) activity.findViewById(R.id.oldhand_send_noScrollgridview);
        grid.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("FeedBackActivity", album.getStringExtra("position"));

        for (int i = 0; i < 3; i++) {
            choosePicture(activity);
        }
        grid.performItemClick(null, 3, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        assertTrue(ShadowToast.showedCustomToast("最多可选择三张图片", R.id.toast_normal_text));
    }
}
