package com.dranetra.custom.tab1.ct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.TextView;

import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.tab4.MeUser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivefen.dranetra.R;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private static CaptureActivity open() {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SurfaceView preview = activity.findViewById(R.id.capture_preview);
        activity.surfaceCreated(preview.getHolder());
        return activity;
    }

    /** A camera frame (landscape, as the camera gives it) showing the text as a QR code in the scan frame. */
    private static byte[] frame(CaptureActivity activity, String text) throws Exception {
        int width = activity.getCameraManager().getCameraResolution().x;
        int height = activity.getCameraManager().getCameraResolution().y;
        Rect crop = activity.getCropRect();
        int size = Math.min(crop.width(), crop.height());
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] data = new byte[width * height * 3 / 2];
        Arrays.fill(data, (byte) 255);
        // upright pixel (column, row) is camera pixel (x = row, y = height - 1 - column)
        for (int row = 0; row < size; row++) {
            for (int column = 0; column < size; column++) {
                if (code.get(column, row)) {
                    data[crop.top + row + (height - 1 - crop.left - column) * width] = 0;
                }
            }
        }
        return data;
    }

    private static Camera camera(CaptureActivity activity) throws Exception {
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(activity.getCameraManager());
    }

    @Test
    public void aScannedProductLinkOpensTheProduct() throws Exception {
        CaptureActivity activity = open();
        assertTrue(activity.getCameraManager().isOpen());
        ShadowCamera camera = shadowOf(camera(activity));
        assertTrue(camera.isPreviewing());

        TextView torch = activity.findViewById(R.id.capture_mask_bottom);
        torch.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera(activity).getParameters().getFlashMode());
        assertEquals(activity.getString(R.string.dengpaokai), torch.getText().toString());
        torch.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera(activity).getParameters().getFlashMode());

        camera.invokePreviewCallback(frame(activity, "http://www.shop.example/index/product/detail/1/1003.html"));
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals("com.dranetra.custom.malldetail.MallDetailActivity", next.getComponent().getClassName());
        assertEquals("1003", next.getStringExtra("productId"));

        activity.onPause();
        assertTrue(camera.isReleased());
    }

    @Test
    public void aSalesmanCodeIsBoundAfterAskingAndOtherCodesAreRefused() throws Exception {
        JSONObject user = MeUser.login(RuntimeEnvironment.getApplication());
        CaptureActivity activity = open();
        activity.handleDecode(new Result("shop-salesman-shop01", null, null, null), null);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dialog_normal_confirm).performClick();
        ServerCalls.settle();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowToast.showedCustomToast("关联成功", R.id.toast_normal_text));
        assertEquals("shop01", UserBean.getCurrentUser(activity).getCurrentSalesmanNumber());
        JSONObject bind = null;
        for (JSONObject row : ServerCalls.server().table("salesman_binds")) {
            bind = row.getString("uid").equals(user.getString("uid")) ? row : bind;
        }
        assertEquals("shop01", bind.getString("salesman_number"));

        CaptureActivity other = open();
        other.handleDecode(new Result("hello", null, null, null), null);
        assertTrue(ShadowToast.showedCustomToast("请扫描示例商城二维码", R.id.toast_normal_text));
        assertTrue(other.isFinishing());
    }

    @Test
    public void signedOutASalesmanCodeAsksForTheLogin() throws Exception {
        ServerCalls.server();
        CaptureActivity activity = open();
        activity.handleDecode(new Result("shop-salesman-shop01", null, null, null), null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_confirm).performClick();
        ServerCalls.settle();
        assertTrue(ShadowToast.showedCustomToast("请先登录", R.id.toast_normal_text));
    }
}
