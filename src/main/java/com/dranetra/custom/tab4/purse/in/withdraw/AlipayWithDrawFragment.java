package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;

import java.lang.ref.SoftReference;

/**
 * 支付宝提现
 * 
 * 
 */
public class AlipayWithDrawFragment extends Fragment {

	/**
	 * Message codes for this fragment's handler. The values 103 and 104 also appear in
	 * IdVerifySuccessActivity, but each class has its own handler.
	 */
	private static final int HTTP_SUCCESS = 101;
	private static final int HTTP_FAIL = 102;
	private static final int HTTP_SUCCESS1 = 103;
	private static final int HTTP_FAIL1 = 104;

	private View rootView;
	private TextView mEdtAliPayNumber;
	/**
	 * Starts as an empty string rather than null.
	 */
	private String alipay_id = "";

	private EditText mWithDrawMoney;

	/**
	 * The SoftReference inside the handler keeps the handler from holding the fragment strongly.
	 */
	private AlipayWithDrawHandler ttsHandler = new AlipayWithDrawHandler(this);

	static {
		fixHelper.fixfunc(new int[] { 4257, 4258, 4259, 4260, 4261, 4262 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Static accessors that let the listener and request classes in this package read fields and
	 * call private methods.
	 */
	static AlipayWithDrawHandler access$000(AlipayWithDrawFragment fragment) {
		return fragment.ttsHandler;
	}

	static EditText access$100(AlipayWithDrawFragment fragment) {
		return fragment.mWithDrawMoney;
	}

	static String access$200(AlipayWithDrawFragment fragment) {
		return fragment.alipay_id;
	}

	/**
	 * Returns the value it stored, so the assignment can be used as an expression.
	 */
	static String access$202(AlipayWithDrawFragment fragment, String alipay_id) {
		fragment.alipay_id = alipay_id;
		return alipay_id;
	}

	static void access$300(AlipayWithDrawFragment fragment) {
		fragment.usePassword();
	}

	static void access$400(AlipayWithDrawFragment fragment, String password) {
		fragment.httpDoPost(password);
	}

	static TextView access$600(AlipayWithDrawFragment fragment) {
		return fragment.mEdtAliPayNumber;
	}

	static class AlipayWithDrawHandler extends Handler {
		SoftReference<AlipayWithDrawFragment> fragmentRef;

		static {
			fixHelper.fixfunc(new int[] { 2609, 2610, 2611 });
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		private AlipayWithDrawHandler(AlipayWithDrawFragment fragment) {
			fragmentRef = new SoftReference<AlipayWithDrawFragment>(fragment);
		}

		private native void handleSuccess(AlipayWithDrawFragment fragment,
				String message);

		private native void handleError(AlipayWithDrawFragment fragment,
				String message);

		@Override
		public native void handleMessage(Message msg);
	}

	@Override
	public native View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	private native void queryData();

	private native void initView();

	private native void initEvent();

	private native void usePassword();

	private native void httpDoPost(String password);
}
