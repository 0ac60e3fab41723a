/*
 * Shows the withdraw-to-bank-card form. On creation it binds the views, wires the listeners and
 * queries the user's cards, and the reply fills the card list and picks the first card. Confirm
 * checks the form, asks for a pay code and posts the withdrawal. Both requests answer through
 * listener classes that post to ttsHandler, which dispatches on the four message codes. The
 * companion classes reach the private state only through the static accessors, and they share bean
 * and creditcard_id with the handler.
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
import com.dranetra.custom.bean.CreditCardBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.ToastUtil;
import com.dranetra.custom.tab4.purse.paycode.PayCodeDialog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardWithDrawFragment extends Fragment {
	static {
		fixHelper.fixfunc(new int[] { 4122, 4123, 4124, 4125, 4126, 4127 });
		// never true; refers to a class that is absent at runtime
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Reads rootView, so it can only run after onCreateView has inflated the layout. Confirm goes
	 * to $3, which checks the form before any request is made.
	 */
	private void initEvent() {
		// the card row and its arrow both open the card choice
		rootView.findViewById(R.id.withdraw_confirm).setOnClickListener(new CreditCardWithDrawFragment$3(this));
		rootView.findViewById(R.id.withdraw_card_row).setOnClickListener(new CreditCardWithDrawFragment$4(this));
		rootView.findViewById(R.id.withdraw_card_arrow).setOnClickListener(new CreditCardWithDrawFragment$5(this));
	}

	/**
	 * Binds the card text and amount field and installs the $2 amount watcher. The handler and
	 * both card dialogs later write into mEdtAliPayNumber, so this binding must exist before any
	 * reply arrives.
	 */
	private void initView() {
		mEdtAliPayNumber = (TextView) rootView.findViewById(R.id.withdraw_account);
		mWithDrawMoney = (EditText) rootView.findViewById(R.id.withdraw_money);
		mWithDrawMoney.addTextChangedListener(new CreditCardWithDrawFragment$2(this));
	}

	/**
	 * Opens the pay-code dialog, whose confirm listener $6 turns the digits into the code passed
	 * to httpDoPost.
	 */
	private void usePassword() {
		PayCodeDialog dialog = new PayCodeDialog(getActivity());
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.shadow);
		dialog.setYesOnclickListener(new CreditCardWithDrawFragment$6(this, dialog));
		dialog.show();
	}

	/**
	 * Asks for the user's cards using the stored uid and password. The answer arrives later
	 * through $1 as an HTTP_SUCCESS or HTTP_FAIL message.
	 */
	private void queryData() {
		UserBean user = UserBean.getCurrentUser(getActivity());
		RequestParams params = ApiRequestFactory.getCreditCards(user.getUid(), user.getPassword());
		new CreditCardWithDrawFragment$1(this, params).execute();
	}

	/**
	 * Withdraws the typed amount to the chosen card; json is the pay code.
	 */
	private void httpDoPost(String json) {
		// Sends the amount as typed, already held to two decimals by $2, with the currently chosen
		// card id. The answer comes back through $7 as HTTP_SUCCESS1 or HTTP_FAIL1.
		UserBean user = UserBean.getCurrentUser(getActivity());
		RequestParams params = ApiRequestFactory.withdrawToCreditCard(user.getUid(), user.getPassword(),
				mWithDrawMoney.getText().toString(), creditcard_id, json);
		new CreditCardWithDrawFragment$7(this, params).execute();
	}

	private View rootView;
	private TextView mEdtAliPayNumber;
	private EditText mWithDrawMoney;
	/**
	 * 101 and 102 carry the card query's reply and error, while 103 and 104 below carry the
	 * withdrawal's.
	 */
	static final int HTTP_SUCCESS = 101;
	static final int HTTP_FAIL = 102;
	/**
	 * The field starts empty, and only setCreditcardId replaces it.
	 */
	private String creditcard_id = "";
	static final int HTTP_SUCCESS1 = 103;
	static final int HTTP_FAIL1 = 104;
	/**
	 * Shared with the choice dialogs. handleSuccess clears and refills this same list object
	 * rather than replacing it.
	 */
	private List<CreditCardBean> bean = new ArrayList<>();
	/**
	 * Created along with the fragment, and it holds only a soft reference back to it.
	 */
	private CreditCardWithDrawHandler ttsHandler = new CreditCardWithDrawHandler(this);

	// Accessors used by the companion classes of this fragment
	static CreditCardWithDrawHandler handlerOf(CreditCardWithDrawFragment fragment) {
		return fragment.ttsHandler;
	}

	static EditText withDrawMoneyOf(CreditCardWithDrawFragment fragment) {
		return fragment.mWithDrawMoney;
	}

	static String creditcardIdOf(CreditCardWithDrawFragment fragment) {
		return fragment.creditcard_id;
	}

	static String setCreditcardId(CreditCardWithDrawFragment fragment, String creditcard_id) {
		fragment.creditcard_id = creditcard_id;
		return creditcard_id;
	}

	static void callUsePassword(CreditCardWithDrawFragment fragment) {
		fragment.usePassword();
	}

	/**
	 * Returned as a raw List, so each caller casts the elements to CreditCardBean.
	 */
	static List cardListOf(CreditCardWithDrawFragment fragment) {
		return fragment.bean;
	}

	static TextView cardTextOf(CreditCardWithDrawFragment fragment) {
		return fragment.mEdtAliPayNumber;
	}

	static void callHttpDoPost(CreditCardWithDrawFragment fragment, String json) {
		fragment.httpDoPost(json);
	}

	/**
	 * initView runs first because the listeners and the later query reply use the fields it binds.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tab4_purse_withdraw_creditcard, container, false);
		initView();
		initEvent();
		queryData();
		return rootView;
	}

	/**
	 * Uses the looper of the thread that constructs the fragment. It turns each message code into
	 * a list update, a toast or the end of the screen.
	 */
	static class CreditCardWithDrawHandler extends Handler {
		SoftReference<CreditCardWithDrawFragment> fragmentRef;

		static {
			fixHelper.fixfunc(new int[] { 3649, 3650, 3651 });
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		private CreditCardWithDrawHandler(CreditCardWithDrawFragment fragment) {
			fragmentRef = new SoftReference<CreditCardWithDrawFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			CreditCardWithDrawFragment fragment = fragmentRef.get();
			// Messages are ignored once the soft reference is cleared or the fragment has no
			// activity.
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
				// The withdrawal reply goes here for both outcomes; the method itself tells
				// success from failure.
				handleFailure(fragment, msg.obj.toString());
				break;
			case HTTP_FAIL1:
				ToastUtil.showToast("提现失败，请检查网络");
				break;
			}
		}

		/**
		 * The cards: the first one is chosen until another is picked.
		 */
		private void handleSuccess(CreditCardWithDrawFragment fragment, String message) {
			try {
				JSONObject json = new JSONObject(message);
				JSONArray content = json.optJSONArray("content");
				// Cleared before parsing, so any reply without type "1" and a content array leaves
				// the list empty.
				fragment.bean.clear();
				if (json.optString("type").equals("1") && content != null) {
					for (int i = 0; i < content.length(); i++) {
						// A non-object entry throws, and the catch below then discards every card.
						JSONObject card = content.getJSONObject(i);
						CreditCardBean creditCard = new CreditCardBean();
						creditCard.setCredit_card_bank(card.optString("credit_card_bank"));
						creditCard.setCredit_card_id(card.optString("credit_card_id"));
						creditCard.setCredit_card_number(card.optString("credit_card_number"));
						fragment.bean.add(creditCard);
					}
				}
				// Example: type "1" with one card whose id is "7" shows "bank (number)" and makes
				// "7" the current id. An empty list shows the add-card prompt and leaves
				// creditcard_id as it was.
				if (fragment.bean.isEmpty()) {
					fragment.mEdtAliPayNumber.setText("请添加银行卡");
				} else {
					CreditCardBean card = fragment.bean.get(0);
					fragment.mEdtAliPayNumber.setText(card.getCredit_card_bank() + " (" + card.getCredit_card_number() + ")");
					fragment.creditcard_id = card.getCredit_card_id();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				fragment.bean.clear();
				fragment.creditcard_id = "";
				fragment.mEdtAliPayNumber.setText("");
				ToastUtil.showToast("查询失败");
			}
		}

		/**
		 * The withdrawal's answer: type "1" closes the screen, anything else shows why it failed.
		 */
		private void handleFailure(CreditCardWithDrawFragment fragment, String message) {
			try {
				JSONObject json = new JSONObject(message);
				// Type "1" means the withdrawal went through: a success toast, then the hosting
				// activity finishes.
				if (json.optString("type").equals("1")) {
					ToastUtil.showToast("提现成功");
					fragment.getActivity().finish();
				} else {
					// Shows the server's Msg from content, falling back to a generic failure text
					// when content or Msg is missing.
					JSONObject content = json.optJSONObject("content");
					ToastUtil.showToast(content == null ? "提现失败" : content.optString("Msg", "提现失败"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showToast("提现失败");
			}
		}
	}

}
