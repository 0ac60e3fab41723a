/*
 * Runs a QR scanning screen. In onResume it creates a CameraManager and opens it with the preview
 * surface: at once if the surface outlived a pause, otherwise once surfaceCreated arrives. It then
 * creates a CaptureActivityHandler and maps the on-screen frame to camera coordinates for
 * getCropRect. handleDecode receives each result and opens a product page, offers to bind a
 * salesman, or rejects the code. For a binding, the HTTP callbacks go through the UI thread as
 * SUCCESS1 or FAIL1 messages to BindHandler, which dismisses the progress dialog and applies or
 * reports the result.
 */
package com.dranetra.custom.tab1.ct;

import a.does.not.Exists0;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.google.zxing.Result;
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.malldetail.MallDetailActivity;
import com.dranetra.custom.view.NormalDialog;
import com.dranetra.custom.view.OKDialog;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity opens the camera and does the actual scanning on a surface in its
 * viewfinder.
 */
public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback{
    private static final String TAG = CaptureActivity.class.getSimpleName();
    /**
     * Told about resume, pause, activity and shutdown through onResume, onPause, handleDecode and
     * onDestroy.
     */
    private InactivityTimer inactivityTimer;
    /**
     * 为了实现震动与声音效果而创建
     */
    private BeepManager beepManager;
    private SurfaceView scanPreview = null;
    private RelativeLayout scanContainer;
    private RelativeLayout scanCropView;
    private ImageView scanLine;
    private CameraManager cameraManager;
    /**
     * The handler is null before the camera opens and after onPause, and is rebuilt by initCamera
     * after each resume.
     */
    private CaptureActivityHandler handler;
    /**
     * This stays null until initCrop runs after the camera driver has opened.
     */
    private Rect mCropRect = null;
    /**
     * Tracks whether the preview surface exists, which decides whether onResume opens the camera
     * directly or waits for surfaceCreated.
     */
    private boolean isHasSurface = false;
    /**
     * Tracks whether the torch is on, for the toggle in onCreate and the reset in onResume.
     */
    private boolean isOpen = false;
    /**
     * Message codes that bindSalesman's callbacks send to BindHandler.
     */
    private static final int SUCCESS1 = 3;
    private static final int FAIL1 = 4;
    /**
     * Created with the activity; its SoftReference lets the activity be collected while requests
     * are still pending.
     */
    private BindHandler ttsHandler = new BindHandler(this);

    static BindHandler bindHandlerOf(CaptureActivity activity) {
        return activity.ttsHandler;
    }

    /**
     * This may return null before the camera starts or after a pause.
     */
    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Keeps the screen on while the activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);
        InitActionBar("二维码搜布");
        scanPreview = (SurfaceView) findViewById(R.id.capture_preview);
        scanContainer = (RelativeLayout) findViewById(R.id.capture_container);
        scanCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        // The scan line moves from the top of its parent down to 90% of its height, taking 4500 ms
        // per pass. It restarts from the top forever, because a repeat count of -1 means infinite.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(4500);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);

        // Each tap flips the torch and swaps the label between two string resources, keeping
        // isOpen in step.
        findViewById(R.id.capture_mask_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开关闪光灯
                if (!isOpen) {
                    ((TextView) findViewById(R.id.capture_mask_bottom)).setText(getString(R.string.dengpaokai));
                    getCameraManager().openLight();
                    isOpen = true;
                } else {
                    ((TextView) findViewById(R.id.capture_mask_bottom)).setText(getString(R.string.dengpaoguan));
                    getCameraManager().closeLight();
                    isOpen = false;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh CameraManager is needed because onPause closed the previous driver.
        cameraManager = new CameraManager(getApplication());
        // Clearing the handler makes initCamera build a new one for the new CameraManager.
        handler = null;

        if (isHasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(scanPreview.getHolder());
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            scanPreview.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
        // If the torch was on before the pause, the label and flag are reset to off.
        if (isOpen) {
            ((TextView) findViewById(R.id.capture_mask_bottom)).setText(getString(R.string.dengpaoguan));
            getCameraManager().closeLight();
            isOpen = false;
        }
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            // The handler is stopped before closeDriver, so no decode or preview message runs
            // against a closed camera.
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // The callback is added in onResume only when there was no surface, so it is removed only
        // in that case.
        if (!isHasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            // A null holder is only logged here; initCamera then throws IllegalStateException for
            // it.
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us demo_talk_pop_l_bg null surface!");
        }
        // The guard makes the camera start once per surface; surfaceDestroyed clears the flag.
        if (!isHasSurface) {
            isHasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag means the next onResume waits for surfaceCreated instead of using a
        // dead surface.
        isHasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * A valid barcode has been found, so give an indication of success and show the results.
     *
     * @param rawResult The contents of the barcode.
     * @param bundle    The extras
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        //这里开始显示扫描到的页面
        final String code = rawResult.getText();
        // The code must split into exactly eight slash-separated parts, part 2 the compared host
        // and part 4 "product". For example, "http:", "", host, "a", "product", "b", "c",
        // "123.html" has part 7 "123.html", and the cut at the first dot yields "123" for the
        // "productId" extra.
        String url[] = code.split("/");
        if (url.length == 8 && url[2].equals("www.shop.example") && url[4].equals("product")) {
            String split = url[7].split("\\.")[0];
            startActivity(new Intent(CaptureActivity.this, MallDetailActivity.class).putExtra("productId", split));
        } else if (code.startsWith("shop-salesman-")){
            // The prefix is stripped, so "shop-salesman-shop123" yields "shop123", which then
            // passes bindSalesman's checks.
            final String salesmanNumber = code.substring("shop-salesman-".length(), code.length());
            final NormalDialog normalDialog = new NormalDialog(this);
            normalDialog.setMessage("亲确定要绑定该业务员"+salesmanNumber+"？");
            normalDialog.setYesOnclickListener(new NormalDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    // bindSalesman starts the request and returns at once, and the activity then
                    // finishes. The reply is delivered through BindHandler.
                    bindSalesman(salesmanNumber);
                    normalDialog.dismiss();
                    finish();
                }
            });
            normalDialog.setNoOnclickListener(new NormalDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        normalDialog.dismiss();
                        // Scanning stopped at the read; it goes on for the next code.
                        restartPreviewAfterDelay(0);
                    }
                });
                normalDialog.show();
        } else {
            // Any other code shows a toast and closes the scanner.
            Toast("请扫描示例商城二维码");
            finish();
        }
    }

    /**
     * Requires a non-null holder; returns early if this CameraManager is already open.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // The handler is built only once per resume, because onResume set it to null.
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager, 768);
            }
            // This runs after openDriver because initCrop reads the camera resolution, which is
            // only available once the driver is open.
            initCrop();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            // e.g. java.lang.RuntimeException: Fail to connect to camera service
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }
    }

    /**
     * Shows an OK dialog asking for camera permission. Pressing OK only dismisses the dialog; this
     * method does not finish the activity.
     */
    private void displayFrameworkBugMessageAndExit() {
        OKDialog dialog = new OKDialog(CaptureActivity.this);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shadow);
        dialog.setMessage("请在设置中允许示例商城拍照权限");
        final OKDialog finalDialog = dialog;
        dialog.setYesOnclickListener(new OKDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                finalDialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Does nothing when there is no handler, before the camera starts or after a pause.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    /**
     * 返回截取的矩形区域
     *
     * @return
     */
    public Rect getCropRect() {
        return mCropRect;
    }

    /**
     * 初始化截取的矩形区域
     */
    private void initCrop() {
        // The resolution's y becomes the width and its x the height, so the camera size is used
        // with its axes swapped.
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;

        /** 获取布局中扫描框的位置信息 */
        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);

        // The status bar height is subtracted so the top is measured inside the content area
        // rather than the whole window.
        int cropLeft = location[0];
        int cropTop = location[1] - getStatusBarHeight(); // 减去状态栏高度

        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();

        /** 获取布局容器的宽高 */
        int containerWidth = scanContainer.getWidth();
        // The container must already be laid out, because a zero width or height makes the
        // divisions below throw ArithmeticException.
        int containerHeight = scanContainer.getHeight();

        /** 计算最终截取的矩形的左上角顶点x坐标 */
        int x = cropLeft * cameraWidth / containerWidth;

        /** 计算最终截取的矩形的左上角顶点y坐标 */
        int y = cropTop * cameraHeight / containerHeight;

        /** 计算最终截取的矩形的宽度 */
        int width = cropWidth * cameraWidth / containerWidth;

        /** 计算最终截取的矩形的高度 */
        int height = cropHeight * cameraHeight / containerHeight;

        /** 生成最终的截取的矩形 */
        mCropRect = new Rect(x, y, width + x, height + y);
    }

    /**
     * Reads the status bar dimension id by reflection from the platform's internal resource class.
     * Any failure prints the stack trace and returns 0, so the crop top is then not adjusted.
     */
    private int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void bindSalesman(String number) {
        // The number must have at least five characters and start with "shop": "shop1" passes,
        // while "shop" and "abc12" are rejected with the same toast.
        if (number.length() < 5) {
            Toast("不是正规的业务员编号");
            return;
        }
        if (!number.substring(0, 4).equals("shop")) {
            Toast("不是正规的业务员编号");
            return;
        }
        // The progress dialog belongs to the activity and is dismissed by BindHandler on success
        // or failure.
        dialog.show();
        // Saved so that bindResult can store this number on the user after a successful reply.
        mStrCurrentNumber = number;
        UserBean user = UserBean.getCurrentUser(CaptureActivity.this);

        RequestParams params = ApiRequestFactory.getSalesmanUser(
                user.getUid(), number, user.getPassword());
        new HttpRequest(params) {
            @Override
            public void handleResponse(String response) {
                // The callbacks hop to the UI thread and are then passed as messages to
                // BindHandler, which handles them on the thread whose looper it was created with.
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{4425, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = SUCCESS1;
                        // The raw response string travels in obj and is parsed later by
                        // bindResult.
                        message.obj = response;
                        bindHandlerOf(CaptureActivity.this).sendMessage(message);
                    }
                });
            }

            @Override
            public void handleError(String error) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{4399, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        bindHandlerOf(CaptureActivity.this).sendEmptyMessage(FAIL1);
                    }
                });
            }
        }.execute();
    }

    /**
     * The salesman number most recently sent for binding; it is read by BindHandler on success.
     */
    String mStrCurrentNumber;

    /**
     * It holds the activity only through a SoftReference, so messages that arrive after the
     * activity has been collected are dropped.
     */
    static class BindHandler extends Handler {

        SoftReference<CaptureActivity> activityRef;

        BindHandler(CaptureActivity activity) {
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CaptureActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Message codes other than SUCCESS1 and FAIL1 are ignored.
            switch (msg.what) {
                case SUCCESS1:
                    activity.dialog.dismiss();
                    try {
                        bindResult(activity,(String) msg.obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case FAIL1:
                    activity.dialog.dismiss();
                    activity.Toast("关联失败，请检查网络设置");
                    break;
            }
        }

        /**
         * Type "1" means success: the pending number is saved to the current user and the user
         * data is stored. Type "2" shows content.errorMsg, or a generic error when it is empty.
         * Any other type does nothing.
         */
        private void bindResult(CaptureActivity activity,String s) throws JSONException {
            JSONObject jsonObject = new JSONObject(s);
            String type = jsonObject.optString("type");
            if (type == null) {
                return;
            }
            if (type.equals("1")) {
                activity.Toast("关联成功");
                UserBean user = UserBean.getCurrentUser(activity);
                user.setCurrentSalesmanNumber(activity.mStrCurrentNumber);
                user.setUserData(activity);
            } else if (type.equals("2")) {
                JSONObject content = jsonObject.optJSONObject("content");
                String errorMsg = content.optString("errorMsg");
                if (!errorMsg.isEmpty()) {
                    activity.Toast(errorMsg);
                } else {
                    activity.Toast("系统发生错误");
                }
            }
        }
    }

}
