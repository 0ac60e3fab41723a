package com.dranetra.custom.view.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.dranetra.custom.StoragePaths;
import com.dranetra.custom.view.photo.util.BitmapSampler;
import com.mivefen.dranetra.R;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The phone's camera app: it answers 拍照 by writing a small JPEG to the Uri it is given. */
public final class Camera {
    private Camera() {
    }

    /** Installs the camera app, mounts the memory card and lets the app use the camera. */
    public static void install() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // one card while the app runs, as on a phone: the one StoragePaths (and FileProvider after it)
        // resolved when the first test loaded them
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(StoragePaths.IMG_DIR).getParent().getParent());
        Application app = RuntimeEnvironment.getApplication();
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Answers the capture the screen started: a JPEG written through the app's resolver, then RESULT_OK. */
    public static Uri shoot(Activity activity) throws Exception {
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the JDK stream closes the file: ParcelFileDescriptor's own close needs java.io opened to
        // Robolectric, which the test JVM does not do
        ParcelFileDescriptor file = activity.getContentResolver().openFileDescriptor(uri, "w");
        try (FileOutputStream out = new FileOutputStream(file.getFileDescriptor())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        return uri;
    }

    /** Taps the grid's add cell and 拍照, takes the picture and checks that the grid shows it. */
    public static void addToGrid(Activity activity) throws Exception {
        install();
        GridView grid = (GridView) activity.findViewById(R.id.oldhand_send_noScrollgridview);
        int cell = BitmapSampler.selectedDataList.size();
        grid.performItemClick(null, cell, cell);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
        shoot(activity);
        ImageView shown = (ImageView) grid.getAdapter().getView(cell, null, grid).findViewById(R.id.item_grida_image);
        // the camera's 8-pixel JPEG; an empty file would show as Robolectric's 100-pixel stand-in
        assertEquals(8, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }
}
