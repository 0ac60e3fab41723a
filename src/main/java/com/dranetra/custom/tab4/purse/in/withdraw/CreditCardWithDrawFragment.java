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
import com.dranetra.custom.bean.CreditCardBean;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Withdrawal tab at pager position 0. Its numbered companion classes reach private state only
 * through the static access methods below.
 */
public class CreditCardWithDrawFragment extends Fragment {
	static {
		// This runs once when the class loads, before any instance or native method is used.
		fixHelper.fixfunc(new int[] { 4122, 4123, 4124, 4125, 4126, 4127 });
		// never true; refers to a class that is absent at runtime
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	private native void initEvent();

	private native void initView();

	private native void usePassword();

	private native void queryData();

	private native void httpDoPost(String json);

	private View rootView;
	private TextView mEdtAliPayNumber;
	private EditText mWithDrawMoney;
	/**
	 * Four message codes share one handler, so they must stay distinct from each other.
	 */
	private static final int HTTP_SUCCESS = 101;
	private static final int HTTP_FAIL = 102;
	/**
	 * The field starts empty, and only access$202 replaces it.
	 */
	private String creditcard_id = "";
	private static final int HTTP_SUCCESS1 = 103;
	private static final int HTTP_FAIL1 = 104;
	private List<CreditCardBean> bean = new ArrayList<>();
	/**
	 * The handler is created together with the fragment and holds it only through a SoftReference.
	 */
	private CreditCardWithDrawHandler ttsHandler = new CreditCardWithDrawHandler(this);

	// Accessors used by the companion classes of this fragment
	static CreditCardWithDrawHandler access$000(CreditCardWithDrawFragment fragment) {
		return fragment.ttsHandler;
	}

	static EditText access$100(CreditCardWithDrawFragment fragment) {
		return fragment.mWithDrawMoney;
	}

	static String access$200(CreditCardWithDrawFragment fragment) {
		return fragment.creditcard_id;
	}

	/**
	 * Assigns the field and returns the same value, so a caller can use the assignment inside an
	 * expression.
	 */
	static String access$202(CreditCardWithDrawFragment fragment, String creditcard_id) {
		fragment.creditcard_id = creditcard_id;
		return creditcard_id;
	}

	static void access$300(CreditCardWithDrawFragment fragment) {
		fragment.usePassword();
	}

	static List access$400(CreditCardWithDrawFragment fragment) {
		return fragment.bean;
	}

	static TextView access$500(CreditCardWithDrawFragment fragment) {
		return fragment.mEdtAliPayNumber;
	}

	static void access$600(CreditCardWithDrawFragment fragment, String json) {
		fragment.httpDoPost(json);
	}

	@Override
	public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	static class CreditCardWithDrawHandler extends Handler {
		/**
		 * A soft reference lets a pending message avoid keeping a discarded fragment alive. get()
		 * may return null once the fragment is collected.
		 */
		SoftReference<CreditCardWithDrawFragment> fragmentRef;

		static {
			fixHelper.fixfunc(new int[] { 3649, 3650, 3651 });
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		/**
		 * Private, so only the enclosing fragment creates handlers.
		 */
		private CreditCardWithDrawHandler(CreditCardWithDrawFragment fragment) {
			fragmentRef = new SoftReference<CreditCardWithDrawFragment>(fragment);
		}

		@Override
		public native void handleMessage(Message msg);

		private native void handleSuccess(CreditCardWithDrawFragment fragment, String message);
		private native void handleFailure(CreditCardWithDrawFragment fragment, String message);
	}

}
