package com.dranetra.custom.tab4.refund;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写退货物流: the carrier and the tracking number of the goods sent back for the return (退货,
 * refund_type "1") of the order in the ORDER_BEAN extra, sent as type "12" on /product/order.
 */
public class FillInDetailActivity extends BaseActivity {
	public static final String ORDER_BEAN = "orderBean";
	private OrderBean orderBean;
	private EditText mEdtCompany;
	private EditText mEdtCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_refund_fillin);
		InitActionBar("填写退货物流");
		orderBean = (OrderBean) getIntent().getSerializableExtra(ORDER_BEAN);
		((TextView) findViewById(R.id.tab4_refund_fillin_oid)).setText("订单号：" + orderBean.getOid());
		mEdtCompany = (EditText) findViewById(R.id.tab4_refund_fillin_company);
		mEdtCode = (EditText) findViewById(R.id.tab4_refund_fillin_code);
		findViewById(R.id.tab4_refund_fillin_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	private void submit() {
		String company = mEdtCompany.getText().toString().trim();
		String code = mEdtCode.getText().toString().trim();
		if (company.equals("") || code.equals("")) {
			Toast("请填写物流公司和物流单号");
			return;
		}
		// the last return of the order
		String refundId = "";
		for (OrderBean.Refunds refund : orderBean.getRefunds()) {
			if (refund.getRefund_type().equals("1")) {
				refundId = refund.getRefund_id();
			}
		}
		JSONObject root = new JSONObject();
		try {
			root.put("type", "12");
			root.put("uid", UserBean.getCurrentUser(this).getUid());
			root.put("password", UserBean.getCurrentUser(this).getPassword());
			JSONObject content = new JSONObject();
			content.put("oid", orderBean.getOid());
			content.put("refund_id", refundId);
			content.put("delivery_name", company);
			content.put("logistic_code", code);
			root.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.setMethod(root.toString());
		params.setPath("/product/order");
		dialog.show();
		new HttpRequest(params) {
			@Override
			public void handleResponse(final String response) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						JSONObject reply = new JSONObject();
						try {
							reply = new JSONObject(response);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if ("1".equals(reply.optString("type"))) {
							Toast("提交成功");
							finish();
						} else {
							JSONObject content = reply.optJSONObject("content");
							Toast(content == null ? "提交失败" : content.optString("Msg"));
						}
					}
				});
			}

			@Override
			public void handleError(String error) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						Toast("请检查网络设置");
					}
				});
			}
		}.execute();
	}
}
