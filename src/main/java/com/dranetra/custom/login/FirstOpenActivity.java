/*
 * Shows a full-screen swipeable guide of five images and, while the user swipes, prefetches
 * home-screen data into SharedPreferences. Each upData method fires one HttpRequest. Its callback
 * switches to the UI thread and posts a Message whose what code names the result. TabCacheHandler
 * turns that code into a write under a fixed key: the response on success, or an empty string on
 * failure. The start button appears only on the last guide page; tapping it records the app's
 * version name, opens MainActivity and finishes this screen.
 */
package com.dranetra.custom.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own page-change listener, so onPageSelected can toggle the start button
 * declared in R.layout.activity_guide.
 */
public class FirstOpenActivity extends Activity implements ViewPager.OnPageChangeListener{
    /**
     * One guide page per entry. Its length also decides which index counts as the last page in
     * onPageSelected; with five entries that is index 4.
     */
    private int[] imageIdArray = new int[] {R.drawable.guide1,R.drawable.guide2,R.drawable.guide3,R.drawable.guide4,R.drawable.guide5};//图片资源的数组
    /**
     * Start button assigned in initView; onPageSelected shows or hides it, and tapping it runs
     * goNext.
     */
    private View mView;

    /**
     * Message what codes for TabCacheHandler. Each success code carries the response string in obj
     * and selects a preference key; the matching fail code writes an empty string under that same
     * key. All twenty values are distinct, so the switch can tell them apart.
     */
    private final static int GET_DATA_BANNER=1;
    private final static int GET_DATA_BANNER_FAIL=11;
    public final static int TAB_ONE_DATA_FLASH_SALE=2;
    public final static int TAB_ONE_DATA_FLASH_SALE_FAIL=12;
    public final static int TAB_ONE_DATA_CURRENT_LABEL=3;
    public final static int TAB_ONE_DATA_CURRENT_LABEL_FAIL=13;
    public final static int TAB_ONE_DATA_FABRIC_BURST=4;
    public final static int TAB_ONE_DATA_FABRIC_BURST_FAIL=14;
    public final static int TAB_ONE_DATA_FLOWER_AREA=5;
    public final static int TAB_ONE_DATA_FLOWER_AREA_FAIL=15;
    public final static int TAB_ONE_DATA_MAIN_PUSH=6;
    public final static int TAB_ONE_DATA_MAIN_PUSH_FAIL=16;

    /**
     * Codes handled by TabCacheHandler for the tab2data preference file, under the keys tab2fabric
     * and tab2flower.
     */
    public final static int TAB_TWO_DATA_FABRIC=7;
    public final static int TAB_TWO_DATA_FABRIC_FAIL=17;
    public final static int TAB_TWO_DATA_FLOWER=8;
    public final static int TAB_TWO_DATA_FLOWER_FAIL=18;

    /**
     * Top line pair: the fail code is 10 instead of following the success-plus-ten pattern of
     * codes 1 to 8.
     */
    public final static int TAB_ONE_DATA_TOP_LINE=9;
    public final static int TAB_ONE_DATA_TOP_LINE_FAIL=10;

    /**
     * Written under the bottom_ad key of tab1data by TabCacheHandler.
     */
    public final static int TAB_ONE_DATA_TOP_SUPSEND_AD=20;
    public final static int TAB_ONE_DATA_TOP_SUPSEND_AD_FAIL=21;

    /**
     * Created in a field initializer, so the no-argument Handler binds to the looper of the thread
     * that constructs the activity, which is the main thread. Every cache write therefore runs
     * there, one message at a time, in arrival order.
     */
    private TabCacheHandler ttsHandler= new TabCacheHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the guide images are laid out without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        // initView must run before any page change, because onPageSelected reads mView, which
        // initView assigns.
        initView();
        initViewPager();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These run on every onStart, so returning to this screen from the background fires all
        // eight requests again. The new results overwrite the cached values. Results arrive in
        // whatever order the requests finish, but each one writes its own key, so the order does
        // not matter.
        upData0();
        upData1();
        upData2();
        upData3();
        upData4();
        upData5();
        upData6();
        upData7();
    }

    /**
     * 初始化控件
     */
    private void initView(){
        //开始按钮的逻辑处理
        mView =findViewById(R.id.guide_bt);
        // Tapping the button is the path from this screen to MainActivity; Back leaves the screen
        // without recording the version.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                goNext();
            }
        });
    }

    /**
     * Leaves the guide for good. The version name goes to firststart/lastVersion, then
     * MainActivity is started, and finish removes this activity from the back stack so Back does
     * not return to the guide.
     */
    private void goNext(){
        //标记已经打开
        SharedPreferences preferences =getSharedPreferences("firststart", MODE_PRIVATE);
        SharedPreferences.Editor     editor=preferences.edit();
        // If getVersion's lookup fails, the stored value is the literal cannotFound.
        editor.putString("lastVersion", getVersion());
        // commit writes synchronously before the next screen starts; its boolean result is not
        // checked.
        editor.commit();
        UserBean.getCurrentUser(this);
        Intent intent = new Intent(FirstOpenActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 初始化ViewPager控件
     */
    private void initViewPager() {
        List<View> viewList =new ArrayList<View>();// 将要分页显示的View装入数组中
        // FILL_PARENT on both axes makes each ImageView take the whole page. Because the image is
        // set as a background, it is stretched to the page bounds rather than scaled to keep its
        // aspect ratio.
        LinearLayout.LayoutParams mParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        // Builds all five page views up front. GuidePageAdapter reuses these same instances and
        // never creates pages on demand.
        for (int i = 0; i <imageIdArray.length; i++) {
            ImageView iv =new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setBackgroundResource(imageIdArray[i]);
            viewList.add(iv);
        }
        ViewPager vp = (ViewPager)findViewById(R.id.guide_vp);
        GuidePageAdapter adapter =new GuidePageAdapter(viewList);// 构造adapter
        vp.setAdapter(adapter);// 设置适配器
        // No page-selected event fires for the initial page 0, so the button's state on the first
        // page comes from the layout.
        vp.addOnPageChangeListener(this);// 设置监听

    }

    /**
     * 当滑动状态改变时调用
     */
    @Override
    public void onPageScrollStateChanged(int index) {}
    // 当当前页面被滑动时调用
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {}
    // 当新的页面被选中时调用，只在最后一页显示开始按钮
    @Override
    public void onPageSelected(int position) {
        // Example with five images: swiping to index 4 shows the button and swiping back to 3
        // hides it. GONE also removes the button from the layout.
        if(position==imageIdArray.length-1){
            mView.setVisibility(View.VISIBLE);
        }else{
            mView.setVisibility(View.GONE);
        }
    }


    /**
     *  This tab1 轮播进行缓存
     */
    private void upData0(){
        // Each upData method follows the same path: build request parameters, override both
        // callbacks, then execute. The callbacks only forward a result code to ttsHandler, which
        // keeps all preference writing in TabCacheHandler. This one caches the banner under
        // tab1banner.
        RequestParams para8=ApiRequestFactory.getHomeIndex();
        new HttpRequest(para8) {
            @Override
            public void handleResponse(final String response) {
                // runOnUiThread runs the block at once if already on the UI thread and otherwise
                // posts it there. Either way the message reaches the main-thread handler.
                FirstOpenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //首页缓存
                        Message msg = new Message();
                        msg.what=GET_DATA_BANNER;
                        // The raw response text travels in obj; the handler casts it back to
                        // String.
                        msg.obj = response;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void handleError(String error) {
                FirstOpenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        // A failure carries no obj. The handler stores an empty string, replacing
                        // any banner cached earlier.
                        msg.what=GET_DATA_BANNER_FAIL;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }
        }.execute();
    }

    /**
     *  This tab1 限时抢购进行缓存
     */
    private void upData1(){
        // Flash sale section, cached under tab1flash in tab1data.
        RequestParams para1=ApiRequestFactory.getHomeSection1();
        new HttpRequest(para1) {
            @Override
            public void handleResponse(final String response) {
                FirstOpenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //首页缓存
                        Message msg = new Message();
                        msg.what=TAB_ONE_DATA_FLASH_SALE;
                        msg.obj = response;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void handleError(String error) {
                FirstOpenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what=TAB_ONE_DATA_FLASH_SALE_FAIL;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }
        }.execute();
    }

    /**
     *  This tab1 本期主打进行缓存
     */
    private void upData2(){
        // Current label section, cached under tab1current in tab1data.
        RequestParams para2=ApiRequestFactory.getHomeSection2();
        new HttpRequest(para2) {
            @Override
            public void handleResponse(final String response) {
                FirstOpenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //首页缓存
                        Message msg = new Message();
                        msg.what=TAB_ONE_DATA_CURRENT_LABEL;
                        msg.obj = response;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void handleError(String error) {
                FirstOpenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what=TAB_ONE_DATA_CURRENT_LABEL_FAIL;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }
        }.execute();
    }
    /**
     *  This tab1 面料抢购进行缓存
     */
    private void upData3(){
        // Fabric burst section, cached under tab1fabric in tab1data.
        RequestParams para3=ApiRequestFactory.getHomeSection3();
        new HttpRequest(para3) {
            @Override
            public void handleResponse(final String response) {
                FirstOpenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //首页缓存
                        Message msg = new Message();
                        msg.what=TAB_ONE_DATA_FABRIC_BURST;
                        msg.obj = response;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void handleError(String error) {
                FirstOpenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what=TAB_ONE_DATA_FABRIC_BURST_FAIL;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }
        }.execute();
    }

    /**
     *  This tab1 花卉专区进行缓存
     */
    private void upData4(){
        // Flower area section, cached under tab1flower in tab1data.
        RequestParams para4=ApiRequestFactory.getHomeSection4();
        new HttpRequest(para4) {
            @Override
            public void handleResponse(final String response) {
                FirstOpenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //首页缓存
                        Message msg = new Message();
                        msg.what=TAB_ONE_DATA_FLOWER_AREA;
                        msg.obj = response;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void handleError(String error) {
                FirstOpenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what=TAB_ONE_DATA_FLOWER_AREA_FAIL;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }
        }.execute();
    }
    /**
     *  This tab1 主推进行缓存
     */
    private void upData5(){
        // Main push section, cached under tab1main in tab1data.
        RequestParams para5=ApiRequestFactory.getHomeSection5();
        new HttpRequest(para5) {
            @Override
            public void handleResponse(final String response) {
                FirstOpenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //首页缓存
                        Message msg = new Message();
                        msg.what=TAB_ONE_DATA_MAIN_PUSH;
                        msg.obj = response;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void handleError(String error) {
                FirstOpenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what=TAB_ONE_DATA_MAIN_PUSH_FAIL;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }
        }.execute();
    }

    /**
     *  This tab1 top_line 进行缓存
     */
    private void upData6(){
        // Top line, cached under top_line in tab1data; its failure uses code 10.
        RequestParams para6= ApiRequestFactory.getTopLineUrl();
        new HttpRequest(para6) {
            @Override
            public void handleResponse(final String response) {
                FirstOpenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //首页缓存
                        Message msg = new Message();
                        msg.what=TAB_ONE_DATA_TOP_LINE;
                        msg.obj = response;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void handleError(String error) {
                FirstOpenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what=TAB_ONE_DATA_TOP_LINE_FAIL;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }
        }.execute();
    }
    /**
     *  This tab1 bottom_ad 广告栏进行缓存
     */
    private void upData7(){
        // Suspended ad, cached under bottom_ad in tab1data.
        RequestParams para7= ApiRequestFactory.getTab1SuspendUrl();
        new HttpRequest(para7) {
            @Override
            public void handleResponse(final String response) {
                FirstOpenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //首页缓存
                        Message msg = new Message();
                        msg.what=TAB_ONE_DATA_TOP_SUPSEND_AD;
                        msg.obj=response;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void handleError(String error) {
                FirstOpenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what=TAB_ONE_DATA_TOP_SUPSEND_AD_FAIL;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }
        }.execute();
    }

    /**
     * Static nested class that holds only a weak reference to the activity, so queued messages do
     * not keep a destroyed activity strongly reachable.
     */
    private static class TabCacheHandler extends  Handler{
        WeakReference<FirstOpenActivity> activityRef;
        TabCacheHandler(FirstOpenActivity activity){
            activityRef=new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            // The activity is looked up for each message; its Context supplies the
            // SharedPreferences files that are written.
            final FirstOpenActivity activity=activityRef.get();
             // Each case picks a file and a key, writes either the cast response string or an
             // empty string, and commits synchronously on the main thread. Tab1 keys: banner to
             // tab1banner, flash to tab1flash, current to tab1current, fabric burst to tab1fabric,
             // flower area to tab1flower, main push to tab1main, top line to top_line, ad to
             // bottom_ad.
             switch (msg.what){
                case TAB_TWO_DATA_FABRIC:
                    // preferences and editor are declared in this first case and reused by every
                    // later case, because all cases share one switch scope.
                    SharedPreferences preferences =activity.getSharedPreferences("tab2data", MODE_PRIVATE);
                     SharedPreferences.Editor     editor=preferences.edit();
                    editor.putString("tab2fabric",(String)msg.obj);
                    editor.commit();
                    break;
                case TAB_TWO_DATA_FABRIC_FAIL:
                    preferences =activity.getSharedPreferences("tab2data", MODE_PRIVATE);
                    editor=preferences.edit();
                    // A failed fetch is marked by an empty string rather than a removed key, so
                    // readers see a present but empty value.
                    editor.putString("tab2fabric","");
                    editor.commit();
                    break;
                case TAB_TWO_DATA_FLOWER:
                    preferences =activity.getSharedPreferences("tab2data", MODE_PRIVATE);
                    editor=preferences.edit();
                    editor.putString("tab2flower",(String)msg.obj);
                    editor.commit();
                    break;
                case TAB_TWO_DATA_FLOWER_FAIL:
                    preferences =activity.getSharedPreferences("tab2data", MODE_PRIVATE);
                    editor=preferences.edit();
                    editor.putString("tab2flower","");
                    editor.commit();
                    break;
                case TAB_ONE_DATA_TOP_LINE:
                    preferences =activity.getSharedPreferences("tab1data", MODE_PRIVATE);
                    editor=preferences.edit();
                    editor.putString("top_line",(String)msg.obj);
                    editor.commit();
                    break;
                case TAB_ONE_DATA_TOP_LINE_FAIL:
                    preferences =activity.getSharedPreferences("tab1data", MODE_PRIVATE);
                    editor=preferences.edit();
                    editor.putString("top_line","");
                    editor.commit();
                    break;
                case GET_DATA_BANNER:
                    preferences =activity.getSharedPreferences("tab1data", MODE_PRIVATE);
                    editor=preferences.edit();
                    editor.putString("tab1banner",(String)msg.obj);
                    editor.commit();
                    break;
                case GET_DATA_BANNER_FAIL:
                    preferences =activity.getSharedPreferences("tab1data", MODE_PRIVATE);
                    editor=preferences.edit();
                    editor.putString("tab1banner","");
                    editor.commit();
                    break;
                case TAB_ONE_DATA_FLASH_SALE:
                    preferences =activity.getSharedPreferences("tab1data", MODE_PRIVATE);
                    editor=preferences.edit();
                    editor.putString("tab1flash",(String)msg.obj);
                    editor.commit();
                    break;
                case TAB_ONE_DATA_FLASH_SALE_FAIL:
                    preferences =activity.getSharedPreferences("tab1data", MODE_PRIVATE);
                    editor=preferences.edit();
                    editor.putString("tab1flash","");
                    editor.commit();
                    break;
                case TAB_ONE_DATA_CURRENT_LABEL:
                    preferences =activity.getSharedPreferences("tab1data", MODE_PRIVATE);
                    editor=preferences.edit();
                    editor.putString("tab1current",(String)msg.obj);
                    editor.commit();
                    break;
                case TAB_ONE_DATA_CURRENT_LABEL_FAIL:
                    preferences =activity.getSharedPreferences("tab1data", MODE_PRIVATE);
                    editor=preferences.edit();
                    editor.putString("tab1current","");
                    editor.commit();
                    break;
                case TAB_ONE_DATA_FABRIC_BURST:
                    preferences =activity.getSharedPreferences("tab1data", MODE_PRIVATE);
                    editor=preferences.edit();
                    editor.putString("tab1fabric",(String)msg.obj);
                    editor.commit();
                    break;
                case TAB_ONE_DATA_FABRIC_BURST_FAIL:
                    preferences =activity.getSharedPreferences("tab1data", MODE_PRIVATE);
                    editor=preferences.edit();
                    editor.putString("tab1fabric","");
                    editor.commit();
                    break;
                case TAB_ONE_DATA_FLOWER_AREA:
                    preferences =activity.getSharedPreferences("tab1data", MODE_PRIVATE);
                    editor=preferences.edit();
                    editor.putString("tab1flower",(String)msg.obj);
                    editor.commit();
                    break;
                case TAB_ONE_DATA_FLOWER_AREA_FAIL:
                    preferences =activity.getSharedPreferences("tab1data", MODE_PRIVATE);
                    editor=preferences.edit();
                    editor.putString("tab1flower","");
                    editor.commit();
                    break;
                case TAB_ONE_DATA_MAIN_PUSH:
                    preferences =activity.getSharedPreferences("tab1data", MODE_PRIVATE);
                    editor=preferences.edit();
                    editor.putString("tab1main",(String)msg.obj);
                    editor.commit();
                    break;
                case TAB_ONE_DATA_MAIN_PUSH_FAIL:
                    preferences =activity.getSharedPreferences("tab1data", MODE_PRIVATE);
                    editor=preferences.edit();
                    editor.putString("tab1main","");
                    editor.commit();
                    break;
                 case TAB_ONE_DATA_TOP_SUPSEND_AD:
                     preferences =activity.getSharedPreferences("tab1data", MODE_PRIVATE);
                     editor=preferences.edit();
                     editor.putString("bottom_ad",(String)msg.obj);
                     editor.commit();
                     break;
                 case TAB_ONE_DATA_TOP_SUPSEND_AD_FAIL:
                     preferences =activity.getSharedPreferences("tab1data", MODE_PRIVATE);
                     editor=preferences.edit();
                     editor.putString("bottom_ad","");
                     editor.commit();
                     break;
                 // Codes not listed above are ignored.
                 default:
                     break;
            }
        }

    }

    //获取当前版本号
    public String getVersion() {
        try {
            PackageManager packageManager = getPackageManager();
            // getPackageName()是应用的包名
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version = packInfo.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Fallback when the lookup throws NameNotFoundException.
            return "cannotFound";
        }
    }
    /**
     * Holds the same literal that getVersion returns on failure.
     */
    private final String VERSION_CAN_NOT_FOUND="cannotFound";
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Passing null removes every callback and message still queued on this handler, so none of
        // them runs after the activity is destroyed.
        ttsHandler.removeCallbacksAndMessages(null);
    }
}
