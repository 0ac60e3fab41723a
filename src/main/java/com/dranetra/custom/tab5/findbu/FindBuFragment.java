/*
 * Loads a list of posts over HTTP and shows them with FindBuAdapter. onCreateView builds the list
 * and its empty backing list before sending the request, so the adapter exists when the reply
 * arrives. The request's response callback posts the raw reply as message 105 to ttsHandler, whose
 * handleMessage parses it through callInitData on the handler's looper thread. Each onCreateView
 * inflates a new view, starts from a new empty list and sends a new request.
 */
package com.dranetra.custom.tab5.findbu;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.FindBubean;
import com.dranetra.custom.http.RequestParams;
import com.mivefen.dranetra.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindBuFragment extends Fragment {

	static {
		fixHelper.fixfunc(new int[]{4074, 4075, 4076, 4077});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}	

	/**
	 * Static entry point letting the nested static handler call the private initData.
	 */
	static void callInitData(FindBuFragment fragment, String s) {
		fragment.initData(s);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tab5_list, container, false);
		initListview();
		initHttp();
		return rootView;
	}

	/**
	 * The posts of the reply's "content", each with its pictures, go to the list.
	 */
	private void initData(String response) {
		try {
			// A reply without a "content" array throws into the catch; an item failing mid-array
			// keeps the beans added before it.
			JSONArray array = new JSONObject(response).getJSONArray("content");
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				FindBubean bean = new FindBubean();
				bean.setUsername(json.optString("username"));
				bean.setUserAdavar(json.optString("userAdavar"));
				bean.setCompany(json.optString("company"));
				bean.setIsTuiguang(json.optString("isTuiguang"));
				bean.setAddress(json.optString("address"));
				bean.setMainContent(json.optString("mainContent"));
				bean.setIsSeller(json.optString("isSeller"));
				List<String> buImgs = new ArrayList<String>();
				JSONArray imgs = json.optJSONArray("buImgs");
				// A missing or non-array "buImgs" gives an empty picture list rather than null.
				for (int j = 0; imgs != null && j < imgs.length(); j++) {
					buImgs.add(imgs.optString(j));
				}
				bean.setBuImgs(buImgs);
				// Appended to whatever the list already holds.
				listdata.add(bean);
			}
			adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
			// Refreshed even on a parse error, so beans added before the failure appear.
			adapter.notifyDataSetChanged();
		}
	}

	private void initHttp() {
		RequestParams params = new RequestParams();
		params.setUrl("https://shop.example/uploads/wxxcx/html/api/test/demandtest3.php");
		new FindBuFragment$1(this, params).execute();
	}

	private void initListview() {
		mListView = (ListView) rootView.findViewById(R.id.tab5_listview);
		listdata = new ArrayList<FindBubean>();
		adapter = new FindBuAdapter(getActivity(), listdata);
		mListView.setAdapter(adapter);
	}
	private ListView mListView;

	private FindBuAdapter adapter;
	
	private View rootView;

	private static final int HTTP_SUCCESS = 105;
	
	private List<FindBubean> listdata;
	
	 static class FragmentHandler extends Handler{
		
		static {
			fixHelper.fixfunc(new int[]{3338, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		/**
		 * A soft reference lets the fragment be collected while a reply is pending; a cleared
		 * reference drops the message.
		 */
		SoftReference<FindBuFragment> fragmentRef;
	
		 FragmentHandler(FindBuFragment fragment){
			 this.fragmentRef = new SoftReference<FindBuFragment>(fragment);
		}	 
		 
		 @Override
		public void handleMessage(Message msg) {
			FindBuFragment fragment = fragmentRef.get();
			// Only message 105 is handled; msg.obj must then be non-null, since toString is called
			// on it.
			if (fragment != null && msg.what == HTTP_SUCCESS) {
				FindBuFragment.callInitData(fragment, msg.obj.toString());
			}
		}
	}
	 
	FragmentHandler ttsHandler = new FragmentHandler(this);

}
