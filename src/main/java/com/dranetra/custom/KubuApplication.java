/*
 * Sets up process-wide services when the app process starts. MultiDex is installed in
 * attachBaseContext. onCreate then registers a connectivity receiver, the shared ImageLoader and
 * an illegal-login receiver. Only outside the TCMS service process does it go on to the YW IM SDK,
 * AlibabaSDK and, for a stored uid other than "0", an IMKit. The static mInstance and sContext let
 * other code reach the application and its context once onCreate has set them. getOptions supplies
 * display options for ImageLoader calls, which need initImageLoader to have run first.
 */
package com.dranetra.custom;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.WindowManager;

import com.ali.fixHelper;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.media.MediaService;
import com.alibaba.wxlib.util.SysUtil;
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.custom.ChattingOperationCustomSample;
import com.dranetra.custom.custom.CustomInitializer;
import com.dranetra.custom.custom.UserProfileSampleHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.util.MyReceiver;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class KubuApplication extends Application{
	private static final String TAG = KubuApplication.class.getSimpleName();
	/**
	 * Set in onCreate; before that it is null, so an earlier getInstance call returns null.
	 */
	public static KubuApplication mInstance;
  
	@Override
	protected void attachBaseContext(Context base) {
	    super.attachBaseContext(base);
		// MultiDex.install runs here, before onCreate, so classes outside the main dex can be
		// loaded by any later startup code.
		MultiDex.install(this);
	}
    
	// 获取Context
	public static Context getContext() {
		// Null until mustRunFirstInsideApplicationOnCreate runs inside onCreate; after that it is
		// the application context, in every process.
		return sContext;
	}

	private static Context sContext;

	@Override
	public void onCreate() {
		Context ctx = getApplicationContext();
        // Falls back to the base context when the application context is not yet available.
        if (ctx == null) {
            ctx = getBaseContext();
        }
        fixHelper.prepareForWalkaroundPreVerify(ctx);
		super.onCreate();
		mInstance = this;
		// A new MyReceiver is registered for the connectivity-change action; no reference to it is
		// kept, so it cannot be unregistered later.
		IntentFilter intent = new IntentFilter();
		intent.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		MyReceiver receiver = new MyReceiver();
        registerReceiver(receiver, intent);
        // init runs in every process, including the TCMS service process, because it comes before
        // the early return below.
        init();
        // In the TCMS service process the rest of startup is skipped, so that process gets no YW
        // SDK, AlibabaSDK or IMKit setup.
        if(mustRunFirstInsideApplicationOnCreate()){
        	return;
        }
        initYWSDK(this);
        // AlibabaSDK starts asynchronously; onCreate goes on without waiting, and the callback
        // reports the outcome later.
        AlibabaSDK.asyncInit(this, new InitResultCallback() {
            
            @Override
            public void onSuccess() {
                Log.e(TAG, "-----initTaeSDK----onSuccess()-------");
				MediaService mediaService = AlibabaSDK.getService(MediaService.class);
				// On success, HTTP DNS and logging are switched on through static MediaService
				// calls.
				MediaService.enableHttpDNS();
				MediaService mediaService2 = AlibabaSDK.getService(MediaService.class);
				MediaService.enableLog();
            }

			@Override
			public void onFailure(int code, String msg) {
				// A failure is only logged; startup carries on without those media settings.
				Log.e(TAG, "-------onFailure----msg:"+msg+"  code:"+code);
			}
        });
		// A stored uid of "0" means no user. It is both the default getCurrentUser returns when
		// nothing is saved and the value logout writes. In that case IMKit is skipped and mIMKit
		// stays null.
		if(!UserBean.getCurrentUser(this).getUid().equals("0")) {
			initIMKit();
		}
	}
	private void init() {
		initImageLoader(getApplicationContext());
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.login.illegal");
		// receiver is the field built when the object was constructed, before onCreate, so it is
		// non-null here.
		registerReceiver(receiver, filter);
	}
	public static KubuApplication getInstance(){
		return mInstance;
	}
	/**
	 * 初始化ImageLoader
	 */
	public void initImageLoader(Context context) {

		// The disk cache lives in a kubu/ImgCache folder under the app's own cache directory, as
		// resolved by StorageUtils.
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "kubu/ImgCache");

		// The weak-reference memory cache lets bitmaps be dropped under memory pressure, and only
		// one size per image is kept in memory. Disk file names are MD5 hashes of the URI, and
		// LIFO order loads the most recently requested image first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.memoryCache(new WeakMemoryCache()).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
				// Pictures come from the server that the setting shop.server names, as requests do.
				.imageDownloader(new BaseImageDownloader(context) {
					@Override
					protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
						return super.getStreamFromNetwork(HttpRequest.onServer(imageUri), extra);
					}
				})
				.diskCacheFileCount(2048).build();
		// ImageLoader is a singleton; it must be initialized before any display call, or the
		// loader throws.
		ImageLoader.getInstance().init(config);
	}
	public DisplayImageOptions getOptions() {
		// Builds a new options object on every call. Stub, empty and error drawables cover
		// loading, a null URI and failure. The view is reset before each load, and images are
		// cached in memory and on disk. They are subsampled by an integer factor, rotated per
		// EXIF, decoded as RGB_565 at 2 bytes per pixel instead of 4, and shown without animation.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_stub).showImageForEmptyUri(R.drawable.icon_empty)
				.showImageOnFail(R.drawable.icon_error).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
				.cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(0)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
	} 
	public ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}
    private boolean mustRunFirstInsideApplicationOnCreate() {
        // SysUtil needs the application set before isTCMSServiceProcess can answer. sContext is
        // assigned before the check, so getContext works even in the service process.
        SysUtil.setApplication(this);

        sContext = getApplicationContext();
        if (SysUtil.isTCMSServiceProcess(sContext)) {
        	return true;
        }
        return false;
    }
    private void initBaichuan() {
        SysUtil.setApplication(this);
        // 仅在非 TCMS 服务进程的主进程中初始化
        if (SysUtil.isTCMSServiceProcess(this)) {
        	return;
        }
        if (SysUtil.isMainProcess()) {
        	YWAPI.init(this, "YOUR_YW_APP_KEY");
        }
    }
    public void initYWSDK(Application application) {
        if (SysUtil.isMainProcess()) {
            // 仅在主进程初始化云旺 SDK 并绑定聊天界面的扩展
            CustomInitializer.init();
            // CustomInitializer.init runs before YWAPI.init, and the chatting-fragment advice is
            // bound after it.
            YWAPI.init(application,"YOUR_YW_APP_KEY");
            AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, ChattingOperationCustomSample.class);
        }
    }
    /**
     * 用当前登录用户的 uid 获取 IMKit 实例
     */
    public void initIMKit(){
        // Reads the current uid from preferences on each call, so calling it again after a new
        // login builds a kit for that uid and replaces mIMKit.
        mIMKit = YWAPI.getIMKitInstance(UserBean.getCurrentUser(this).getUid(), "YOUR_YW_APP_KEY");
        UserProfileSampleHelper.initContactCallbacks();
    }
	/**
	 * Null until initIMKit runs; onCreate calls that only for a stored uid other than "0".
	 */
	public YWIMKit mIMKit;

	// 接收非法登录广播，提示 pc 端已断开连接
	public class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the action that init registers for is handled; a null intent or any other
			// action is ignored.
			if (intent != null && "action.login.illegal".equals(intent.getAction())) {
				// Built on the application context, which has no activity window, so the window
				// type is set to TYPE_SYSTEM_ALERT before show. That type needs the
				// system-alert-window permission.
				AlertDialog alertDialog = new AlertDialog.Builder(getApplicationContext())
						.setMessage("pc端断开连接，请及时保存编辑文档!")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							// The button adds no action of its own; the dialog dismisses itself on
							// click.
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).create();
				alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				// Touches outside the dialog do not dismiss it.
				alertDialog.setCanceledOnTouchOutside(false);
				if (!alertDialog.isShowing()) {
					alertDialog.show();
				}
			}
		}
	}

	private MyBroadcastReceiver receiver = new MyBroadcastReceiver();

}
