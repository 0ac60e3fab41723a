/*
 * Shows a bottom-styled dialog that previews a product (image, name and two price strings) and
 * shares it to a WeChat chat, WeChat Moments or QQ. Callers fill the payload through the setters
 * before the dialog is first shown, because onCreate reads those fields once in initView to fill
 * the views. The WeChat friend, WeChat Moments and QQ friend buttons each notify an optional
 * caller listener and then build and send the SDK request. Both WeChat paths reuse the image
 * already loaded into the preview as the thumbnail. Bitmap2Bytes and GetLocalOrNetBitmap are
 * static helpers that need no dialog instance.
 */
package com.dranetra.custom.tab4.recommend;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.KubuApplication;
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

public class ShareRecommendedDialog extends Dialog {
	/**
	 * Optional caller callbacks, one per share button; each may stay null, and the click handlers
	 * check for null before calling.
	 */
	private onWechatFriendListener WechatFriendListener;
	private WechatCircleListener WechatCircleListener;
	private onqAreaListener1 qqAreaListener;
	private onQQFriendListener1 QQFriendListener1;
	/**
	 * Kept as an Activity because shareToQQ takes an Activity; the WeChat API objects are created
	 * from it too.
	 */
	private Activity context;
	private View wechatFriend;
	private View wechatCircle;
	private View qqFriend;
	private View qqArea;
	/**
	 * The share payload. The setters only store values, so a value set after onCreate reaches the
	 * share requests but not the views.
	 */
	private String mStrProductName;
	private String mStrImgUrl;
	private String mStrShareUrl;
	private String mStrPriceFabric1;
	private String mStrPriceBig1;
	private ImageView mImgProduct;
	private TextView mTxtProductName;
	private TextView mTxtPriceFabric1;
	private TextView mTxtPriceBig1;
	private Tencent mTencent;
	/**
	 * Link used only by the QQ share; both WeChat shares use mStrShareUrl instead.
	 */
	private String qqShareUrl;

	public ShareRecommendedDialog(Activity context) {
		super(context, R.style.DialogStyleBottom);
		this.context = context;
	}

	public void setWechatCircleListener(
			WechatCircleListener wechatCircleListener) {
		WechatCircleListener = wechatCircleListener;
	}

	public void setWechatFriendListener(
			onWechatFriendListener wechatFriendListener) {
		WechatFriendListener = wechatFriendListener;
	}

	public void setqAreaListener1(onqAreaListener1 qqAreaListener) {
		this.qqAreaListener = qqAreaListener;
	}

	public void setQQFriendListener1(onQQFriendListener1 qQFriendListener1) {
		QQFriendListener1 = qQFriendListener1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop_tuijian);
		// initView must run first, because initEvent attaches listeners to the views that initView
		// looks up.
		initView();
		initEvent();
	}

	public void setImageUrl(String url) {
		mStrImgUrl = url;
	}

	public void setProductName(String name) {
		mStrProductName = name;
	}

	public void setShareUrl(String url) {
		mStrShareUrl = url;
	}

	public void setPrice(String price, String bigPrice) {
		mStrPriceFabric1 = price;
		mStrPriceBig1 = bigPrice;
	}

	public void setQqShareUrl(String qqShareUrl) {
		this.qqShareUrl = qqShareUrl;
	}

	/**
	 * For each of the first three buttons the caller's listener runs first, then the share request
	 * is built from the current field values.
	 */
	private void initEvent() {
		wechatFriend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (WechatFriendListener != null) {
					WechatFriendListener.onYesClick();
				}
				shareToWXFriend();
			}
		});
		wechatCircle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (WechatCircleListener != null) {
					WechatCircleListener.onNoClick();
				}
				shareToWXZONE();
			}
		});
		qqFriend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (QQFriendListener1 != null) {
					QQFriendListener1.onYesClick1();
				}
				shareToQQFriend();
			}
		});
		qqArea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (qqAreaListener != null) {
					qqAreaListener.onNoClick1();
				}
			}
		});
	}

	/**
	 * ImageLoader loads asynchronously with the application's shared display options, so the
	 * preview may still lack a bitmap when a share button is pressed.
	 */
	private void initView() {
		wechatFriend = findViewById(R.id.pop_malldetail_shareWechat);
		wechatCircle = findViewById(R.id.pop_malldetail_shareWechatCircle);
		qqFriend = findViewById(R.id.pop_malldetail_qqFriend);
		qqArea = findViewById(R.id.pop_malldetail_qqArea);
		mImgProduct = (ImageView) findViewById(R.id.pop_malldetail_shareImg);
		ImageLoader.getInstance().displayImage(mStrImgUrl, mImgProduct,
				KubuApplication.getInstance().getOptions());
		mTxtProductName = (TextView) findViewById(R.id.pop_malldetail_shareName);
		mTxtProductName.setText(mStrProductName);

		mTxtPriceFabric1 = (TextView) findViewById(R.id.pop_malldetail_shareMarketprice1);
		mTxtPriceFabric1.setText(mStrPriceBig1);
		mTxtPriceBig1 = (TextView) findViewById(R.id.pop_malldetail_sharePrice11);
		mTxtPriceBig1.setText(mStrPriceFabric1);

		// The cancel button and the two pop_malldetail_all views each only dismiss the dialog.
		findViewById(R.id.pop_malldetail_cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ShareRecommendedDialog.this.dismiss();
					}
				});
		findViewById(R.id.pop_malldetail_all).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ShareRecommendedDialog.this.dismiss();
					}
				});
		findViewById(R.id.pop_malldetail_all1).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ShareRecommendedDialog.this.dismiss();
					}
				});
	}

	/**
	 * A new Tencent instance is created on every click. The summary puts the two price strings on
	 * separate lines, and QQShareListener receives the result.
	 */
	private void shareToQQFriend() {
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getContext());
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", mStrProductName);
		params.putString("summary", mStrPriceBig1 + "\n"
				+ mStrPriceFabric1);
		params.putString("targetUrl", qqShareUrl);
		params.putString("imageUrl", mStrImgUrl);
		params.putString("appName", "示例商城");
		mTencent.shareToQQ(context, params, new QQShareListener());

	}

	/**
	 * Builds a web-page message that points at mStrShareUrl and sends it to a chat session
	 * (WXSceneSession). The API is created and registered again on every click.
	 */
	private void shareToWXFriend() {
		IWXAPI api = WXAPIFactory.createWXAPI(context,
				"YOUR_WX_APP_ID", true); // 第一步：将自己应用的id注册到微信
		api.registerApp("YOUR_WX_APP_ID");
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = mStrShareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = mStrProductName;
		msg.description = mStrPriceBig1 + "\n" + mStrPriceFabric1;

		// The product image is used as the thumbnail only once it has loaded into mImgProduct as
		// a BitmapDrawable; otherwise the message is sent without a thumbnail.
		if (mImgProduct.getDrawable() instanceof BitmapDrawable) {
			Bitmap thumb = ((BitmapDrawable) mImgProduct.getDrawable()).getBitmap();

			// Scales to exactly 80 by 80 without keeping the aspect ratio, so a non-square image
			// is stretched; the small fixed size keeps the PNG bytes small.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 80, 80, true);
			msg.thumbData = Bitmap2Bytes(thumbBmp);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The tag is "webpage" followed by the current time in milliseconds, so requests made in
		// different milliseconds get different tags.
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	/**
	 * Same flow as shareToWXFriend, but it posts to Moments (WXSceneTimeline). The title adds the
	 * first price line after the name, and the description puts a label before mStrPriceBig1.
	 */
	private void shareToWXZONE() {
		IWXAPI api = WXAPIFactory.createWXAPI(context,
				"YOUR_WX_APP_ID", true); // 第一步：将自己应用的id注册到微信
		api.registerApp("YOUR_WX_APP_ID");
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = mStrShareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = mStrProductName + "\n" + mStrPriceFabric1;
		msg.description = "样布：￥" + mStrPriceBig1 + "\n" + mStrPriceFabric1;

		if (mImgProduct.getDrawable() instanceof BitmapDrawable) {
			Bitmap thumb = ((BitmapDrawable) mImgProduct.getDrawable()).getBitmap();

			Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 80, 80, true);
			msg.thumbData = Bitmap2Bytes(thumbBmp);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}

	/**
	 * All three callbacks are empty, so the dialog neither reports nor reacts to the QQ share
	 * outcome.
	 */
	private class QQShareListener implements IUiListener {

		@Override
		public void onCancel() {
		}

		@Override
		public void onComplete(Object arg0) {
		}

		@Override
		public void onError(UiError arg0) {
		}

	}

	/**
	 * Encodes as PNG. PNG is lossless, so the quality argument of 100 has no effect.
	 */
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	private String buildTransaction(final String type) {

		// A null type yields only the millisecond count as text.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Reads the whole response from the URL into memory through 1 KB buffers and decodes it. Any
	 * IOException returns null, and decodeByteArray also returns null for bytes that are not an
	 * image. Because it opens a network stream, it must be called off the main thread, where
	 * Android forbids network access.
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
			// Without this flush, up to the last 1 KB of the download would still sit in the
			// buffer and be missing from data.
			out.flush();
			byte[] data = dataStream.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Closing in the finally block means the input stream is also closed on the error
			// path.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Copies until read returns -1 at end of stream. It neither flushes nor closes either stream,
	 * so the caller has to flush out.
	 */
	private static void copy(InputStream in, OutputStream out)
			throws IOException {
		byte[] b = new byte[1024];
		int read;
		while ((read = in.read(b)) != -1) {
			out.write(b, 0, read);
		}
	}

	/**
	 * Each callback method takes no arguments, so a caller learns only that its button was
	 * pressed.
	 */
	public interface onWechatFriendListener {
		public void onYesClick();
	}

	public interface WechatCircleListener {
		public void onNoClick();
	}

	public interface onqAreaListener1 {
		public void onNoClick1();
	}

	public interface onQQFriendListener1 {
		public void onYesClick1();
	}
}
