/*
 * Shows the tracking record of one shipment from intent extras. onCreate sets the layout and
 * title, binds the header views and creates the list with its adapter before initData runs,
 * because initData writes into collect_list and adapter1. The DATA extra is parsed as a JSON
 * object: LogisticCode and State fill the header and Traces fills the list. The URL extra is
 * loaded into the product image.
 */
package com.dranetra.custom.tab4.order.logisitc;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.main.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticActivity extends BaseActivity{
/**
 * Intent extra keys read by initData: URL is the image address, DATA the JSON text and
 * DELIVERY_NAME the carrier name, which is shown as is.
 */
public static final String URL = "url";
public static final String DATA = "data";
public static final String DELIVERY_NAME = "delivery_name";
	
private TextView mTxtState;
private ImageView mImgProduct;
private TextView mTxtLogisticCompany;
private TextView mTxtId;
/**
 * Backing list shared by reference with adapter1; initData clears and refills it in place, and the
 * adapter shows the change once notifyDataSetChanged is called.
 */
private List<LogisticTrace> collect_list;
private ImageLoadingListener animateFirstListener = new FadeInImageListener();

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tab4_logistic);
    
    InitActionBar("查看物流");
    initView();
    initListView();
    initData();
}

private void initData() {
	String json = getIntent().getStringExtra(DATA);
	try {
		JSONObject data = new JSONObject(json);
		mTxtLogisticCompany.setText(getIntent().getStringExtra(DELIVERY_NAME));
		String id = data.optString("LogisticCode");
		mTxtId.setText(id);
		String state = data.optString("State");
		// Only the states "2", "3" and "4" set a label; any other value, or a missing State,
		// leaves the text the layout gave it.
		if(state.equals("2"))
			mTxtState.setText("运输中");
		else if(state.equals("3"))
			mTxtState.setText("已签收");
		else if(state.equals("4"))
			mTxtState.setText("问题件");
		
		JSONArray traces = data.optJSONArray("Traces");
		// A missing or empty Traces array leaves the list untouched instead of clearing it.
		int len = traces == null ? 0 : traces.length();
		if(len!=0){
			collect_list.clear();
			// Traces are appended in array order and reversed afterwards, so entries A, B, C are
			// shown as C, B, A.
			for(int i=0;i<len;i++){
				JSONObject one = traces.optJSONObject(i);
				LogisticTrace trace = new LogisticTrace();
				trace.setStation(one.optString("AcceptStation"));
				trace.setTime(one.optString("AcceptTime"));
				collect_list.add(trace);
			}
			// newest trace first
			Collections.reverse(collect_list);
			adapter1.notifyDataSetChanged();
		}
	} catch (JSONException e) {
		// A malformed DATA string is only logged; header fields not reached keep their old text,
		// and the image below still loads.
		e.printStackTrace();
	}
	
	String url = getIntent().getStringExtra(URL);
	// Runs after the try block whatever the parse did; the image loads asynchronously with the
	// application's shared display options and appears through animateFirstListener.
	ImageLoader.getInstance().displayImage(url, mImgProduct, KubuApplication.getInstance().getOptions(), animateFirstListener);
}

private void initView() {
	mTxtState = (TextView) findViewById(R.id.item_tab4_order_tab1_state);
	mImgProduct = (ImageView) findViewById(R.id.item_tab4_order_tab1_img);
	mTxtLogisticCompany = (TextView) findViewById(R.id.item_tab4_order_tab1_type);
	mTxtId = (TextView) findViewById(R.id.item_tab4_order_tab1_id);
}

private ListView mListView;
private LogisticAdapter adapter1;
private void initListView() {
	mListView = (ListView) findViewById(R.id.logistic_listview);
	collect_list = new ArrayList<LogisticTrace>();
	adapter1 = new LogisticAdapter(this, collect_list);
	mListView.setAdapter(adapter1);
}

}
