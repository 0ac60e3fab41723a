/*
 * Shows a list of listings fetched from a fixed URL. onCreateView builds the list view and its
 * adapter over an empty listdata, then starts an XianhuoRequest. The request posts the reply text
 * to ttsHandler with what 105. If the fragment is still reachable, the handler passes the text to
 * initData, which parses the JSON, appends beans to listdata and notifies the adapter.
 */
package com.dranetra.custom.tab5.sellbu;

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
import com.dranetra.custom.bean.SellbuBean;
import com.dranetra.custom.http.RequestParams;
import com.mivefen.dranetra.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XianhuoFragment extends Fragment {
    static {
        fixHelper.fixfunc(new int[]{2572, 2573, 2574, 2575});
        // SDK_INT is never <= 0, so this branch never runs
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Must equal the what value XianhuoRequest sets on its message, which is the literal 105. The
     * handler drops messages with any other value.
     */
    private static final int HTTP_SUCCESS = 105;
    private View rootView;
    private ListView mListView;
    private List<SellbuBean> listdata;
    private SeLLBuAdapter adapter;

    /**
     * Created together with the fragment, so the handler binds to the looper of the thread that
     * constructs the fragment. Replies are handled on that thread.
     */
    XianhuoHandler ttsHandler = new XianhuoHandler(this);

    /**
     * Static bridge that lets the nested handler call the private initData.
     */
    static void callInitData(XianhuoFragment fragment, String s) {
        fragment.initData(s);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                    ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab5_list, container, false);
        // initListView must run first because it creates listdata and the adapter that reply
        // handling appends to; only then does init start the request.
        initListView();
        init();
        return rootView;
    }

    private void init() {
        RequestParams params = new RequestParams();
        params.setUrl("https://shop.example/uploads/wxxcx/html/api/test/demandtest2.php");
        new XianhuoRequest(this, params).execute();
    }

    private void initListView() {
        mListView = (ListView) rootView.findViewById(R.id.tab5_listview);
        listdata = new ArrayList<SellbuBean>();
        adapter = new SeLLBuAdapter(getActivity(), listdata);
        mListView.setAdapter(adapter);
    }

    /**
     * The listings of the reply's "content" go to the list.
     */
    private void initData(String str) {
        try {
            // getJSONArray throws if "content" is missing or is not an array; control then lands
            // in the catch with nothing added.
            JSONArray array = new JSONObject(str).getJSONArray("content");
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                SellbuBean bean = new SellbuBean();
                // optString yields an empty string for a missing key, so a partial entry still
                // becomes a bean with blank fields.
                bean.setBuName(json.optString("buName"));
                bean.setMeter(json.optString("meter"));
                bean.setAward(json.optString("award"));
                bean.setImage(json.optString("image"));
                bean.setAddress(json.optString("address"));
                bean.setTitle(json.optString("title"));
                bean.setTime(json.optString("time"));
                bean.setFavour(json.optString("favour"));
                bean.setDescribe(json.optString("describe"));
                bean.setPurchase(json.optString("purchase"));
                bean.setUser(json.optString("user"));
                // Beans are appended and never replace existing ones, so a second reply adds to
                // the list.
                listdata.add(bean);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            adapter.notifyDataSetChanged();
        }
    }

    static class XianhuoHandler extends Handler {
        static {
            fixHelper.fixfunc(new int[]{5021, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * Held softly, so a pending handler does not keep the fragment reachable on its own.
         */
        SoftReference<XianhuoFragment> fragmentRef;

        XianhuoHandler(XianhuoFragment fragment) {
            fragmentRef = new SoftReference<XianhuoFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            XianhuoFragment fragment = fragmentRef.get();
            // Messages with any other what, or arriving after the fragment has been collected, are
            // dropped.
            if (fragment != null && msg.what == HTTP_SUCCESS) {
                XianhuoFragment.callInitData(fragment, msg.obj.toString());
            }
        }

    }

}
