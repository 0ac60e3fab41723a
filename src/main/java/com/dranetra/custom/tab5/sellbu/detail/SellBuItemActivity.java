/*
 * Shows the detail of one listing named by the "name" intent extra: a banner strip, the listing's
 * fields and a list of seller quotes. onCreate sets the layout, finds the banner view, builds the
 * quote list over an empty listdata, and then requests the detail URL with the name appended. The
 * reply is posted to ttsHandler, and on its thread initData parses the "content" object. It fills
 * the text views, appends one SellerQuoteBean per seller, and hands the banner pictures to the
 * ImageCycleView with mAdCycleViewListener. The banner view gets startImageCycle on resume and
 * pushImageCycle on pause and destroy.
 */
package com.dranetra.custom.tab5.sellbu.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.ADInfo;
import com.dranetra.custom.bean.SellerQuoteBean;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.view.ImageCycleView;
import com.dranetra.custom.view.MListView;
import com.dranetra.custom.view.MRatingBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellBuItemActivity extends Activity {

	/**
	 * Found in onCreate; onResume, onPause, onDestroy and initData all rely on it being set.
	 */
	private ImageCycleView imgdas;
    /**
     * Banner entries built from the reply's "banners" and handed to imgdas.
     */
    private ArrayList<ADInfo> infos_1 = new ArrayList<ADInfo>();
    private SellerQuoteAdapter adapter;
    private MListView mListView;
    private List<SellerQuoteBean> listdata;
    /**
     * The what value the request's handleResponse sets and the handler tests for.
     */
    private static final int  HTTP_SUCCESS = 105;
    TextView meter;
    TextView award;
    ImageView userImg;
    TextView username;
    TextView buName;
    TextView describe;
    TextView purchase_hsy;
    TextView favour;
    TextView address;
    MRatingBar credit;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the init steps, since they all look up views in it.
		setContentView(R.layout.item_main_sellbu);

		initView();
        initImageads();
        initlistview();
        // init runs last so listdata and adapter already exist when the reply is handled.
        init();
	}

	private void initImageads() {
        imgdas = (ImageCycleView) findViewById(R.id.sellBu_adaview);

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreate, so imgdas is already found here.
        imgdas.startImageCycle();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with startImageCycle in onResume.
        imgdas.pushImageCycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        imgdas.pushImageCycle();
    }

    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {

        }


        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Banner pictures load through ImageLoader with the same shared options the listing
            // rows use.
            ImageLoader.getInstance().displayImage(imageURL, imageView, KubuApplication
                    .getInstance().getOptions());
        }
    };

    private void initlistview() {
        listdata = new ArrayList<>();
        mListView = (MListView) findViewById(R.id.offer_seller);
        // The adapter keeps this same list, so initData's appends show after notifyDataSetChanged.
        adapter=new SellerQuoteAdapter(this,listdata);
        mListView.setAdapter(adapter);

    }

    private void initView(){


    }/*
	 * 获取传入的卖步名称
		 */
    public String getbuName(){
        // getStringExtra returns null when the activity was started without a "name" extra.
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        return name;
    }
    /**
     * Built as a field initializer, before onCreate, so it binds to the looper of the thread
     * creating the activity. It holds the activity only softly.
     */
    SellBuItemHandler ttsHandler = new SellBuItemHandler(this);
    private void initData(String str) {
        Log.e("ContentValues", str);
        try {
            // optJSONObject returns null when "content" is missing or is not an object; in that
            // case nothing on screen changes.
            JSONObject obj = new JSONObject(str).optJSONObject("content");
            if (obj == null) {
                return;
            }

            // Views are looked up again on every reply rather than once up front.
            meter=(TextView) findViewById(R.id.to_amount);
            String m= obj.optString("meter");
            meter.setText(m);

            award=(TextView) findViewById(R.id.reword);
            String w=obj.optString("award");
            award.setText(w);

            buName=(TextView) findViewById(R.id.to_buName);
            // The displayed name comes from "cltName" in the reply, not from the name extra the
            // screen was opened with.
            String name=obj.optString("cltName");
            buName.setText(name);

            describe=(TextView) findViewById(R.id.to_miaoshu);
            String desc= obj.optString("describe");
            describe.setText(desc);


            userImg=(ImageView) findViewById(R.id.to_touxiang);
            String img = obj.optString("adavar");
            if(img != null){
                ImageLoader.getInstance().displayImage(img, userImg,
                        KubuApplication.getInstance().getOptions());
            }else{
                ImageLoader.getInstance().displayImage("", userImg,
                        KubuApplication.getInstance().getOptions());
            }

            username=(TextView) findViewById(R.id.to_nickname);
            String user =obj.optString("username");
            username.setText(user);

            purchase_hsy=(TextView) findViewById(R.id.to_offer_hsy);
            String hsy= obj.optString("purchase_hsy");
            purchase_hsy.setText(hsy);

            favour=(TextView) findViewById(R.id.to_favour);
            String fav = obj.optString("favourNum");
            favour.setText(fav);
                    /*卖家信息*/
            JSONArray sellers=obj.optJSONArray("sellers");
            // A missing "sellers" key becomes an empty array, so the loop is skipped and no quotes
            // are added.
            if (sellers == null) {
                sellers = new JSONArray();
            }
            for (int i = 0; i < sellers.length(); i++) {
                // Each element is read as {"seller": {"msg": {...}, "cltImgs": [...]}}. The shop
                // text comes from "msg" and the pictures from "cltImgs".
                JSONObject seller=sellers.optJSONObject(i).optJSONObject("seller");
                JSONObject info=seller.optJSONObject("msg");
                String sellbuName = info.optString("username");
                String shop = info.optString("shopName");
                String shopads = info.optString("shopAds");
                info.optString("shopState");
                String ramark=info.optString("remark");
                String phone = info.optString("phone");

                    /*获取卖步图片*/
                List<String> buImgs =new ArrayList<String>();
                JSONArray sellbuimgs=seller.optJSONArray("cltImgs");
                // A missing "cltImgs" gives the seller an empty picture list rather than null.
                if (sellbuimgs == null) {
                    sellbuimgs = new JSONArray();
                }
                Log.e("ContentValues", sellbuimgs.toString());
                for (int j = 0; j < sellbuimgs.length(); j++) {
                    JSONObject buImg=sellbuimgs.optJSONObject(j);
                    // Each picture element contributes its "cltImg" string in array order; two
                    // elements give a two-entry list.
                    String oneImg=buImg.optString("cltImg");
                    buImgs.add(oneImg);
                }

                SellerQuoteBean bean= new SellerQuoteBean();
                bean.setShopAds(shopads);
                bean.setShop(shop);
                // The seller's "remark" becomes the quote's description through setGuigeDesc.
                bean.setGuigeDesc(ramark);
                bean.setUser(sellbuName);
                bean.setPhone(phone);
                bean.setBuImgs(buImgs);
                listdata.add(bean);
                // The adapter is notified after each seller, so the list grows row by row during
                // the loop.
                adapter.notifyDataSetChanged();
            }

            /*广告条*/
            JSONArray banners=obj.optJSONArray("banners");
            for (int i = 0; i < banners.length(); i++) {
                JSONObject bannerObj=banners.optJSONObject(i);
                String p_url=bannerObj.optString("banner");
                ADInfo info = new ADInfo();
                info.setImg(p_url);
                infos_1.add(info);
            }
            // All banner entries are handed over in one call, after the loop.
            imgdas.setImageResources(infos_1, mAdCycleViewListener);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    static class SellBuItemHandler extends Handler {
        SoftReference<SellBuItemActivity> activityRef;

        SellBuItemHandler(SellBuItemActivity activity) {
            // Held softly, so a queued message does not keep the activity reachable on its own; if
            // the activity is gone, the message is dropped.
            activityRef = new SoftReference<SellBuItemActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SellBuItemActivity activity = activityRef.get();
            if (activity != null) {
                // Only HTTP_SUCCESS is handled; any other what is ignored.
                switch (msg.what) {

                    case HTTP_SUCCESS:
                        activity.initData(msg.obj.toString());
                        break;
                }

            }
        }
    }
    private void init() {
        // Uri.encode percent-escapes the name so that spaces or & stay inside the query value; "a
        // b&c" becomes "a%20b%26c".
        RequestParams params = new RequestParams();
        // The listing is named by the "name" it was opened with.
        params.setUrl("https://shop.example/uploads/wxxcx/html/api/test/demandtest1.php?name=" + Uri.encode(getbuName()));

        HttpRequest request = new HttpRequest(params) {
            // On error nothing is posted, so the screen keeps its empty views and list.
            @Override
            public void handleError(String errorMsg) {

            }

            @Override
            public void handleResponse(final String responseStr) {
                // The reply is not parsed here. It is passed to ttsHandler so that initData runs
                // on the handler's looper thread, where the views are touched.
                Message msg = ttsHandler.obtainMessage();
                msg.obj = responseStr;
                msg.what = HTTP_SUCCESS;
                ttsHandler.sendMessage(msg);
            }
        };
        request.execute();
    }
}
