/*
 * Withdraws money to an Alipay account. Creating the view looks up the account text and the amount
 * field, attaches the amount watcher and four click listeners, and queries the bound accounts.
 * Both server requests report to ttsHandler on the UI thread. The query result fills the account
 * text and alipay_id; the withdrawal result either finishes the activity or shows the server's
 * message. Static accessor methods let the numbered helper classes in this package reach private
 * fields and methods.
 */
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
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.ToastUtil;
import com.dranetra.custom.tab4.purse.paycode.PayCodeDialog;

import java.lang.ref.SoftReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝提现
 * 
 * 
 */
public class AlipayWithDrawFragment extends Fragment {

	/**
	 * HTTP_SUCCESS and HTTP_FAIL belong to the account query ($1); HTTP_SUCCESS1 and HTTP_FAIL1
	 * belong to the withdrawal ($8).
	 */
	static final int HTTP_SUCCESS = 101;
	static final int HTTP_FAIL = 102;
	static final int HTTP_SUCCESS1 = 103;
	static final int HTTP_FAIL1 = 104;

	private View rootView;
	private TextView mEdtAliPayNumber;
	/**
	 * "" means no account; confirm ($3) refuses to go on while it is empty, and httpDoPost sends
	 * the current value.
	 */
	private String alipay_id = "";

	private EditText mWithDrawMoney;

	/**
	 * Shared by both requests; the numbered Runnables reach it through handlerOf.
	 */
	private AlipayWithDrawHandler ttsHandler = new AlipayWithDrawHandler(this);

	static {
		fixHelper.fixfunc(new int[] { 4257, 4258, 4259, 4260, 4261, 4262 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	static AlipayWithDrawHandler handlerOf(AlipayWithDrawFragment fragment) {
		return fragment.ttsHandler;
	}

	static EditText withDrawMoneyOf(AlipayWithDrawFragment fragment) {
		return fragment.mWithDrawMoney;
	}

	static String alipayIdOf(AlipayWithDrawFragment fragment) {
		return fragment.alipay_id;
	}

	static String setAlipayId(AlipayWithDrawFragment fragment, String alipay_id) {
		fragment.alipay_id = alipay_id;
		return alipay_id;
	}

	static void callUsePassword(AlipayWithDrawFragment fragment) {
		fragment.usePassword();
	}

	static void callHttpDoPost(AlipayWithDrawFragment fragment, String password) {
		fragment.httpDoPost(password);
	}

	static TextView aliPayNumberTextOf(AlipayWithDrawFragment fragment) {
		return fragment.mEdtAliPayNumber;
	}

	static class AlipayWithDrawHandler extends Handler {
		/**
		 * Soft reference, so pending messages do not keep the fragment alive; once it is cleared,
		 * messages are ignored.
		 */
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

		/**
		 * The bound account: the first one the server lists.
		 */
		private void handleSuccess(AlipayWithDrawFragment fragment,
				String message) {
			try {
				JSONObject json = new JSONObject(message);
				// optJSONArray returns null when "content" is missing or is not an array, so the
				// null check covers both cases. An empty array also shows the unbound text.
				JSONArray content = json.optJSONArray("content");
				if (json.optString("type").equals("1") && content != null
						&& content.length() != 0) {
					JSONObject account = content.getJSONObject(0);
					fragment.mEdtAliPayNumber.setText(account.optString("alipay_number"));
					// alipay_id is written only here; the unbound branch changes only the
					// displayed text.
					fragment.alipay_id = account.optString("alipay_id");
				} else {
					fragment.mEdtAliPayNumber.setText("未绑定支付宝");
				}
			} catch (JSONException e) {
				// A body that is not JSON leaves the account text and alipay_id as they were.
				e.printStackTrace();
			}
		}

		/**
		 * The withdrawal's answer: type "1" closes the screen, anything else shows why it failed.
		 */
		private void handleError(AlipayWithDrawFragment fragment,
				String message) {
			try {
				JSONObject json = new JSONObject(message);
				if (json.optString("type").equals("1")) {
					ToastUtil.showToast("提现成功");
					// This finishes the whole host activity, not only this fragment.
					fragment.getActivity().finish();
				} else {
					JSONObject content = json.optJSONObject("content");
					// Shows content.Msg, and falls back to "提现失败" when content or Msg is missing.
					ToastUtil.showToast(content == null ? "提现失败" : content.optString("Msg", "提现失败"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showToast("提现失败");
			}
		}

		@Override
		public void handleMessage(Message msg) {
			AlipayWithDrawFragment fragment = fragmentRef.get();
			// The attached-activity check also guards the getActivity().finish() call and the view
			// writes further down.
			if (fragment == null || fragment.getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case HTTP_SUCCESS:
				handleSuccess(fragment, msg.obj.toString());
				break;
			case HTTP_FAIL:
				ToastUtil.showToast("查询失败");
				break;
			case HTTP_SUCCESS1:
				handleError(fragment, msg.obj.toString());
				break;
			case HTTP_FAIL1:
				ToastUtil.showToast("提现失败");
				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_tab4_purse_withdraw_alipay, container, false);
		// initView runs before initEvent, since the listeners and watcher are attached to views
		// inside rootView; queryData's answer arrives later and writes into mEdtAliPayNumber.
		initView();
		initEvent();
		queryData();
		return rootView;
	}

	private void queryData() {
		UserBean user = UserBean.getCurrentUser(getActivity());
		RequestParams params = ApiRequestFactory.getAlipayAccounts(user.getUid(), user.getPassword());
		// Runs asynchronously; the result comes back through $1 as an HTTP_SUCCESS or HTTP_FAIL
		// message.
		new AlipayWithDrawFragment$1(this, params).execute();
	}

	private void initView() {
		mEdtAliPayNumber = (TextView) rootView.findViewById(R.id.withdraw_account);
		mWithDrawMoney = (EditText) rootView.findViewById(R.id.withdraw_money);
		mWithDrawMoney.addTextChangedListener(new AlipayWithDrawFragment$2(this));
	}

	private void initEvent() {
		rootView.findViewById(R.id.withdraw_confirm).setOnClickListener(new AlipayWithDrawFragment$3(this));
		// The account text is both where the bound account is shown and the tap target for the
		// binding screen.
		rootView.findViewById(R.id.withdraw_account).setOnClickListener(new AlipayWithDrawFragment$4(this));
		rootView.findViewById(R.id.withdraw_all).setOnClickListener(new AlipayWithDrawFragment$5(this));
		rootView.findViewById(R.id.withdraw_message).setOnClickListener(new AlipayWithDrawFragment$6(this));
	}

	private void usePassword() {
		PayCodeDialog dialog = new PayCodeDialog(getActivity());
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.shadow);
		// $7 receives the dialog so it can dismiss it before the request starts.
		dialog.setYesOnclickListener(new AlipayWithDrawFragment$7(this, dialog));
		dialog.show();
	}

	/**
	 * Withdraws the typed amount to the bound account, with the pay code just entered.
	 */
	private void httpDoPost(String password) {
		UserBean user = UserBean.getCurrentUser(getActivity());
		// Sends the amount as typed, already shaped by the watcher, together with alipay_id from
		// the last successful query and the joined pay code.
		RequestParams params = ApiRequestFactory.withdrawToAlipay(user.getUid(), user.getPassword(),
				mWithDrawMoney.getText().toString(), alipay_id, password);
		new AlipayWithDrawFragment$8(this, params).execute();
	}
}
