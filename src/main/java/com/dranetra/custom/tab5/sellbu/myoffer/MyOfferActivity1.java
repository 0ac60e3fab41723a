/*
 * Shows a list of offers fetched from a remote API. onCreate first binds an empty list to
 * MyOfferAdapter and then starts the request. The response string is posted to ActivityHandler,
 * which runs on the main thread and calls initData to parse it into MyOfferBean rows appended to
 * that same list. Because initData writes into listdata and adapter, initlistview must run before
 * any response can arrive.
 */
package com.dranetra.custom.tab5.sellbu.myoffer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ListView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.MyOfferBean;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOfferActivity1 extends Activity {
    /**
     * Message code shared by handleResponse and ActivityHandler.handleMessage; any value works as
     * long as both sides use the same one.
     */
    private static final int HTTP_SUCCESS = 105;
    private ListView mListView;
    private MyOfferAdapter adapter;
    private List<MyOfferBean> listdata;
    /**
     * The handler is created while the activity is constructed on the main thread, so its messages
     * are handled on the main looper whatever thread HttpRequest reports from; that lets initData
     * update the adapter.
     */
    ActivityHandler ttsHandler = new ActivityHandler(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myoffer);
        initlistview();
        initHttp();

    }

    //绑定listview
    private void initlistview() {
        mListView = (ListView) findViewById(R.id.my_offer);
        // The adapter keeps this same list instance, so rows appended later in initData show up
        // once notifyDataSetChanged is called.
        listdata = new ArrayList<MyOfferBean>();
        adapter = new MyOfferAdapter(this, listdata);
        mListView.setAdapter(adapter);


    }

    //网络连接，获取数据
    private void initHttp() {
        RequestParams params = new RequestParams();
        params.setUrl("http://api.example/uploads/wxxcx/html/api/test/demandtest4.php");
        new HttpRequest(params) {
            @Override
            public void handleResponse(String response) {
                // obtainMessage reuses a pooled Message that is already targeted at this handler.
                Message message = ttsHandler.obtainMessage();
                message.obj = response;
                message.what = HTTP_SUCCESS;
                ttsHandler.sendMessage(message);

            }

            @Override
            public void handleError(String error) {

            }
        }.execute();
    }

    /**
     * Expects a JSON object whose "content" key holds an array of objects, and turns each one into
     * a MyOfferBean appended to listdata, so calling this twice adds rows rather than replacing
     * them. Missing keys become empty strings through optString. Malformed JSON, or a missing or
     * non-array "content", throws JSONException before anything is added; it is caught and the
     * list is left as it was.
     */
    private void initData(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray array = obj.getJSONArray("content");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obje = array.optJSONObject(i);
                //得到图片
                String buImg = obje.optString("buImg");
                //获取商铺名字
                String buName = obje.optString("buName");
                Log.e("ContentValues", buName);
                //商铺标号
                String bianhao=obje.optString("bianHao");
                //联系方式
                String phone=obje.optString("phone");
                //拼购状态
                String isPuchasing=obje.optString("is_puchasing");
                //大货价格
                String daHuoPrice=obje.optString("daHuoPrice");
                //剪样价格
                String jianYangPrice=obje.optString("jianYangPrice");



                MyOfferBean myOffer= new MyOfferBean();
                myOffer.setBuImg(buImg);
                myOffer.setBianHao(bianhao);
                myOffer.setPhone(phone);
                myOffer.setIs_puchasing(isPuchasing);
                myOffer.setDaHuo(daHuoPrice);
                myOffer.setJianYang(jianYangPrice);
                myOffer.setBuName(buName);
                listdata.add(myOffer);
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //自定义handler类
    static class ActivityHandler extends Handler {
        /**
         * Soft reference so a pending message does not keep the activity strongly reachable; if it
         * has been cleared, the response is dropped.
         */
        SoftReference<MyOfferActivity1> activityRef;

        ActivityHandler(MyOfferActivity1 activity) {
            this.activityRef = new SoftReference<MyOfferActivity1>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MyOfferActivity1 acti = activityRef.get();
            if (acti != null) {
                switch (msg.what) {
                    case HTTP_SUCCESS:
                        acti.initData(msg.obj.toString());
                        break;
                }
            }

        }
    }
}
