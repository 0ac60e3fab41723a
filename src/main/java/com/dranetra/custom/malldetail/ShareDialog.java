/*
 * Bottom sheet that shows a product's picture, name, and sample and bulk prices, and shares the
 * product page to a WeChat chat, WeChat moments or QQ. The setters only store values. setPrice,
 * setProductName and setImageUrl must run before show(), because initView copies them into the
 * views once during onCreate; setShareUrl must run before any share tap. initView also wires the
 * views that close the sheet. initEvent then gives the share buttons their listeners: three call
 * an optional host callback and then a share method, and the fourth only calls its callback. Only
 * the QQ share reports its outcome, through ShareCallback's toasts.
 */
package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.main.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ShareDialog extends Dialog {

	// the native method bodies are bound at runtime by fixHelper
	static {
		fixHelper.fixfunc(new int[]{4154, 4155, 4156, 4157, 4158, 4159, 4160, 4161, 4162, 4163, 4164, 4165});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Used twice: loaded into the sheet's picture, and passed as the QQ imageUrl.
	 */
	private String mStrImgUrl;

	private TextView mTxtPriceBig1;
	private TextView mTxtPriceBig2;
	private TextView mTxtPriceFabric1;
	private TextView mTxtPriceFabric2;

	private TextView mTxtProductName;
	private ImageView mImgProduct;

	private String mStrPriceBig1;
	private String mStrPriceBig2;
	private String mStrPriceFabric1;
	private String mStrPriceFabric2;

	private String mStrProductName;

	private View qqFriend;
	private View wechatCircle;
	private View wechatFriend;
	private View qqArea;
	/**
	 * Null until setShareUrl runs. It is sent as the QQ targetUrl and the WeChat webpageUrl.
	 */
	private String mStrShareUrl;
	/**
	 * The product's share page; a product's kbid completes it.
	 */
	static final String SHARE_URL = "https://shop.example/uploads/wxxcx/html/1.10version/normalHtml/product.html?kbid=";
	/**
	 * Uses the button fields assigned in initView, so it has to run after it, as onCreate does.
	 */
	private void initEvent() {
		wechatFriend.setOnClickListener(new ShareDialog$1(this));
		wechatCircle.setOnClickListener(new ShareDialog$2(this));
		qqFriend.setOnClickListener(new ShareDialog$3(this));
		qqArea.setOnClickListener(new ShareDialog$4(this));
	}

	/**
	 * The sample price in two parts (amount, unit), then the bulk price in two parts.
	 */
	public void setPrice(String strPriceBig1,String strPriceBig2,String strPriceFabric1,String strPriceFabric2) {
		mStrPriceBig1 = strPriceBig1;
		mStrPriceBig2 = strPriceBig2;
		mStrPriceFabric1 = strPriceFabric1;
		mStrPriceFabric2 = strPriceFabric2;
	}

	public interface onqAreaListener1 {
		void onNoClick1();
	}
	/**
	 * The only action of the fourth button; ShareDialog$4 calls it when it is set.
	 */
	onqAreaListener1 qqAreaListener;
	public void setqAreaListener1(onqAreaListener1 listener) {
		this.qqAreaListener = listener;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop_malldetail_share);
		// Pins the window to the bottom edge at full width with content height, so the sheet spans
		// the bottom of the screen.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		initView();
		initEvent();
	}
	private Tencent mTencent;
	public void setProductName(String strProductName) {
		mStrProductName = strProductName;
	}


	public void setImageUrl(String strImgUrl) {
		mStrImgUrl = strImgUrl;
	}

	private void initView() {
		wechatFriend = findViewById(R.id.pop_malldetail_shareWechat);
		wechatCircle = findViewById(R.id.pop_malldetail_shareWechatCircle);
		qqFriend = findViewById(R.id.pop_malldetail_qqFriend);
		qqArea = findViewById(R.id.pop_malldetail_qqArea);
		// The loaded picture is also the WeChat thumbnail.
		mImgProduct = (ImageView) findViewById(R.id.pop_malldetail_shareImg);
		// Display options come from the application object; the loaded bitmap later becomes the
		// WeChat thumbnail.
		ImageLoader.getInstance().displayImage(mStrImgUrl, mImgProduct, KubuApplication.getInstance().getOptions());
		mTxtProductName = (TextView) findViewById(R.id.pop_malldetail_shareName);
		mTxtProductName.setText(mStrProductName);
		mTxtPriceBig1 = (TextView) findViewById(R.id.pop_malldetail_shareMarketprice1);
		mTxtPriceBig1.setText(mStrPriceBig1);
		mTxtPriceBig2 = (TextView) findViewById(R.id.pop_malldetail_shareMarketprice2);
		mTxtPriceBig2.setText(mStrPriceBig2);
		mTxtPriceFabric1 = (TextView) findViewById(R.id.pop_malldetail_sharePrice11);
		mTxtPriceFabric1.setText(mStrPriceFabric1);
		mTxtPriceFabric2 = (TextView) findViewById(R.id.pop_malldetail_sharePrice12);
		mTxtPriceFabric2.setText(mStrPriceFabric2);
		findViewById(R.id.pop_malldetail_cancel).setOnClickListener(new ShareDialog$5(this));
		findViewById(R.id.pop_malldetail_all).setOnClickListener(new ShareDialog$6(this));
		findViewById(R.id.pop_malldetail_all1).setOnClickListener(new ShareDialog$7(this));
	}

	/**
	 * Takes the product's kbid and keeps the share page address built from it.
	 */
	public void setShareUrl(String url) {
		// Appends the given kbid to SHARE_URL; each call replaces the previous address.
		mStrShareUrl = SHARE_URL + url;
	}

	void shareToQQFriend() {
		// A new Tencent instance is created on each QQ share.
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getContext());
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", mStrProductName);
		// Same text as the WeChat description. Each price is its amount part followed by its unit
		// part, and a price never set appears as "null" through string concatenation.
		params.putString("summary", "样布" + mStrPriceBig1 + mStrPriceBig2 + "\n大货" + mStrPriceFabric1 + mStrPriceFabric2);
		params.putString("targetUrl", mStrShareUrl);
		params.putString("imageUrl", mStrImgUrl);
		params.putString("appName", getContext().getString(R.string.app_name));
		// The outcome comes back through ShareCallback, which only shows a toast.
		mTencent.shareToQQ(context, params, new ShareCallback());
	}

	void shareToWXZONE() {
		shareToWX(SendMessageToWX.Req.WXSceneTimeline);
	}

	void shareToWXFriend() {
		shareToWX(SendMessageToWX.Req.WXSceneSession);
	}

	/**
	 * Sends the share page to WeChat, with the loaded picture as an 80x80 thumbnail once it is
	 * there.
	 */
	private void shareToWX(int scene) {
		// The WeChat API object is created and registered anew on every share.
		IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
		api.registerApp("YOUR_WX_APP_ID");
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = mStrShareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = mStrProductName;
		msg.description = "样布" + mStrPriceBig1 + mStrPriceBig2 + "\n大货" + mStrPriceFabric1 + mStrPriceFabric2;
		// While the view holds no BitmapDrawable, the message goes out without thumbData.
		if (mImgProduct.getDrawable() instanceof BitmapDrawable) {
			Bitmap thumb = ((BitmapDrawable) mImgProduct.getDrawable()).getBitmap();
			// Scaled to exactly 80x80, whatever the aspect ratio, and encoded as PNG bytes.
			msg.thumbData = Bitmap2Bytes(Bitmap.createScaledBitmap(thumb, 80, 80, true));
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// WXSceneSession sends to a chat and WXSceneTimeline to moments, as chosen by the two
		// wrappers above.
		req.scene = scene;
		api.sendReq(req);
	}

    private String buildTransaction(final String type) {
		// Appends the current millisecond clock to the type, for example "webpage" followed by the
		// millis; a null type gives the millis alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	WechatCircleListener WechatCircleListener;
	public void setWechatCircleListener(WechatCircleListener listener){
		this.WechatCircleListener = listener;
	}
	onWechatFriendListener WechatFriendListener;
	public void setWechatFriendListener(onWechatFriendListener listener){
		this.WechatFriendListener = listener;
	}
	onQQFriendListener1 QQFriendListener1;
	public void setQQFriendListener1(onQQFriendListener1 listener){
		this.QQFriendListener1 = listener;
	}
	public interface WechatCircleListener {
		void onNoClick();
	}
	public interface onWechatFriendListener {
		void onYesClick();
	}
	public interface onQQFriendListener1 {
		void onYesClick1();
	}

	/**
	 * Outcome of the QQ share; each of the three results only shows its own toast.
	 */
	private class ShareCallback implements IUiListener {
		static {
			fixHelper.fixfunc(new int[]{1236, 1237, 1238});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public void onComplete(Object o) {
			ToastUtil.showToast("分享成功");
		}

		@Override
		public void onError(UiError uiError) {
			ToastUtil.showToast("分享失败");
		}

		@Override
		public void onCancel() {
			ToastUtil.showToast("取消分享");
		}
	}


	/**
	 * The Activity is kept for the WeChat API and the QQ share call, which both take it as their
	 * context.
	 */
	public ShareDialog(Activity context) {
		super(context, R.style.DialogStyleBottom);
		this.context = context;
	}

	private Activity context;
	/**
	 * 将Bitmap转化为byte数组
	 */
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		// Encodes the whole bitmap as PNG; PNG is lossless, so the quality value 100 has no
		// effect.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	/**
	 * 获取网络图片
	 */
	public static Bitmap GetLocalOrNetBitmap(String url) {
		Bitmap bitmap = null;
		InputStream in = null;
		BufferedOutputStream out = null;
		try {
			in = new BufferedInputStream(new URL(url).openStream(), 1024);
			final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			out = new BufferedOutputStream(dataStream, 1024);
			copy(in, out);
			out.flush();
			byte[] data = dataStream.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read each
	 * time.
	 */
	private static void copy(InputStream in, OutputStream out)
			throws IOException {
		byte[] b = new byte[1024];
		int read;
		while ((read = in.read(b)) != -1) {
			out.write(b, 0, read);
		}
	}
}
