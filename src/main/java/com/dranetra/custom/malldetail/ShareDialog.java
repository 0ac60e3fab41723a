package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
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

/**
 * Share sheet with QQ and WeChat targets. Each target has its own listener interface and setter.
 */
public class ShareDialog extends Dialog {

	// the native method bodies are bound at runtime by fixHelper
	static {
		fixHelper.fixfunc(new int[]{4154, 4155, 4156, 4157, 4158, 4159, 4160, 4161, 4162, 4163, 4164, 4165});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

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
	private String mStrShareUrl;
	private native void initEvent();

	public native void setPrice(String strPriceBig1,String strPriceBig2,String strPriceFabric1,String strPriceFabric2);

	public interface onqAreaListener1 {
		void onNoClick1();
	}
	private onqAreaListener1 qqAreaListener;
	public native void setqAreaListener1(onqAreaListener1 bb);


	@Override
	protected native void onCreate(Bundle savedInstanceState);
	private Tencent mTencent;
	public native void setProductName(String strProductName);


	public native void setImageUrl(String strImgUrl);

	private native void initView();

	public native void setShareUrl(String url);

	private native void shareToQQFriend();
	private native void shareToWXZONE();
    private native void shareToWXFriend();

    private native String buildTransaction(final String type);
	private WechatCircleListener WechatCircleListener;
	public void setWechatCircleListener(WechatCircleListener bb){
		this.WechatCircleListener = bb;
	}
	private onWechatFriendListener WechatFriendListener;
	public void setWechatFriendListener(onWechatFriendListener bb){
		this.WechatFriendListener = bb;
	}
	private onQQFriendListener1 QQFriendListener1;
	public void setQQFriendListener1(onQQFriendListener1 bb){
		this.QQFriendListener1 = bb;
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
	 * Receives the Tencent SDK's result for a share: completion, error or cancel.
	 */
	private class ShareCallback implements IUiListener {
		static {
			fixHelper.fixfunc(new int[]{1236, 1237, 1238});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public native void onComplete(Object o);

		@Override
		public native void onError(UiError uiError);

		@Override
		public native void onCancel();
	}


	public ShareDialog(Activity context) {
		super(context, R.style.DialogStyleBottom);
		this.context = context;
	}

	private Activity context;
	/**
	 * 将Bitmap转化为byte数组
	 */
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 is ignored. A null bitmap throws.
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
			// Flush before toByteArray, since up to 1024 bytes may still sit in the buffer.
			out.flush();
			byte[] data = dataStream.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	private static void copy(InputStream in, OutputStream out)
			throws IOException {
		byte[] b = new byte[1024];
		int read;
		// Writes only the bytes read on each pass and stops at end of stream (-1).
		while ((read = in.read(b)) != -1) {
			out.write(b, 0, read);
		}
	}
}
