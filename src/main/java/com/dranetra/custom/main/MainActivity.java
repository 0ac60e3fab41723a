/*
 * Hosts five tab fragments declared in activity_main and switches among them by hiding all and
 * showing one. The switch is driven by a MainFragmentIndicator, a saved index, and a result for
 * request code CODE_1_D3TRY. Each onStart compares the stored and installed versions, either
 * sending the user to FirstOpenActivity or posting a delayed GO_MAIN that hides a splash overlay.
 * On a normal launch a server version check runs; its reply or error is moved to the UI thread and
 * handed to MainHandler, which may show an update dialog. That one handler carries every message
 * and is cleared in onDestroy.
 */
package com.dranetra.custom.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.login.FirstOpenActivity;
import com.dranetra.custom.view.MainFragmentIndicator;
import com.dranetra.custom.view.NormalDialog;
import com.dranetra.custom.view.chenjinshi.StatusBarHelper;
import com.dranetra.custom.webview.WebViewActivity;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主Activity  主页面有四个Fragment 默认选择第1个Fragment
 */
public class MainActivity extends BaseFragment1Activity{

	private MainFragmentIndicator mIndicator;
	/**
	 * Bundle key under which onSaveInstanceState stores CurrentItem and onCreate reads it back.
	 */
	private String CURRENT_ITEM="CURRENT_ITEM";
	public  static final String FROM="from";
	public  static final String MallDetail="malldetail";
	/**
	 * Index 0 to 4 of the visible tab, updated by indicator clicks and onActivityResult so a
	 * recreated activity reopens the same tab.
	 */
	private int CurrentItem=0; //当前显示的是哪个Fragment

	private static final int QUERY_ORDER_SUCCESS5 = 115;
	private static final int QUER_ORDER_FAIL5 = 116;

	/**
	 * Created on the main thread with the activity, so its messages are handled on the UI thread;
	 * it holds the activity weakly.
	 */
	MainHandler ttsHandler = new MainHandler(this);

	static class MainHandler extends Handler {
		WeakReference<MainActivity> activityRef;

		MainHandler(MainActivity activity){
			activityRef = new WeakReference<MainActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final MainActivity activity = activityRef.get();
			switch (msg.what) {

				// Only handleError in versionCheck sends this code.
				case QUER_ORDER_FAIL5:
					activity.Toast("请检查网络设置");
					// 继续执行GO_MAIN，隐藏闪屏
				case GO_MAIN:
					// Setting and then clearing FLAG_FULLSCREEN leaves the window non-fullscreen,
					// and the status bar gets the theme color before the splash overlay view is
					// hidden.
					activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
					activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
					StatusBarHelper.setStatusBarColor(activity, ContextCompat.getColor(activity,R.color.theme_color2),1);
					activity.findViewById(R.id.main_activity_splash).setVisibility(View.GONE);
					break;
				// 判断版本号
				case QUERY_ORDER_SUCCESS5:
					// Only a reply whose "type" is "1" is acted on. Inside "content", is_update 1
					// offers an optional update, and 0 is silent unless arg1 is 1. Any other
					// value, for example 2, shows a dialog whose No button finishes this activity.
					JSONObject chekcObj= null;
					try {
						chekcObj = new JSONObject((String) msg.obj);
						if (chekcObj.optString("type").equals("1")) {
							final JSONObject b= chekcObj.optJSONObject("content");
							if (b.optInt("is_update")==1){ // 版本号有更新
								final NormalDialog checkDialog = new NormalDialog(activity);
								checkDialog.setMessage(b.optString("upgrade_point"));
								checkDialog.setYesOnclickListener(new NormalDialog.onYesOnclickListener() {
									@Override
									public void onYesClick() {
										// Yes opens WebViewActivity with apk_url as its "url"
										// extra.
										activity.startActivity(new Intent(activity,WebViewActivity.class).putExtra("url",b.optString("apk_url")));
										checkDialog.dismiss();
									}
								});
								checkDialog.setNoOnclickListener(new NormalDialog.onNoOnclickListener() {
									@Override
									public void onNoClick() {
										checkDialog.dismiss();
									}
								});
								checkDialog.show();
							}else if (b.optInt("is_update")==0){
								// arg1 is 1 only when versionCheck was called with needToast true.
								if (msg.arg1==1) activity.Toast("已经是新版本");
							} else {
								final NormalDialog checkDialog = new NormalDialog(activity);
								checkDialog.setMessage(b.optString("upgrade_point"));
								checkDialog.setYesOnclickListener(new NormalDialog.onYesOnclickListener() {
									@Override
									public void onYesClick() {
										activity.startActivity(new Intent(activity,WebViewActivity.class).putExtra("url",b.optString("apk_url")));
										checkDialog.dismiss();
									}
								});
								checkDialog.setNoOnclickListener(new NormalDialog.onNoOnclickListener() {
									@Override
									public void onNoClick() {
										checkDialog.dismiss();
										activity.finish();//不更新则退出
									}
								});
								checkDialog.show();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}
	}
	/**
	 * Indices 0 to 4 map to fragment_tab1 to fragment_tab5; filled by setFragmentIndicator.
	 */
	public Fragment[] mFragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Only the MallDetail value selects tab 2; that path neither restores a saved tab nor runs
		// the version check.
		if(getIntent().getStringExtra(FROM)!=null){
			if(getIntent().getStringExtra(FROM).equals(MallDetail)){
				setFragmentIndicator(2);
			}
		}//从商品详情返回
		else{
			if(savedInstanceState ==null) setFragmentIndicator(0);
			else setFragmentIndicator(CurrentItem=savedInstanceState.getInt(CURRENT_ITEM));
			versionCheck(false);
		}//不是从商品详情返回
	}


	/**
	 * whichIsDefault must be 0 to 4. Tabs are fixed layout fragments found by id; switching hides
	 * all five, then shows one.
	 */
	private void setFragmentIndicator(int whichIsDefault) {
		 mFragments=new Fragment[5];
		//初始化Fragment 对象
		mFragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragment_tab1);
		mFragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragment_tab2);
		mFragments[2] = getSupportFragmentManager().findFragmentById(R.id.fragment_tab3);
		mFragments[3] = getSupportFragmentManager().findFragmentById(R.id.fragment_tab4);
		mFragments[4] = getSupportFragmentManager().findFragmentById(R.id.fragment_tab5);

		// All five are hidden in one transaction and then only the chosen one is shown, for
		// example index 2 on a return from mall detail.
		getSupportFragmentManager().beginTransaction()
				.hide(mFragments[0])
				.hide(mFragments[1])
				.hide(mFragments[2])
				.hide(mFragments[3])
				.hide(mFragments[4])
				.show(mFragments [whichIsDefault])
				.commit();
		mIndicator=(MainFragmentIndicator)findViewById(R.id.main_activity_indicator);
	   	 mIndicator.setIndicator(whichIsDefault);
	   	 // Tab clicks repeat the same hide-all-show-one transaction with the clicked index, which
	   	 // must also be 0 to 4.
	   	 mIndicator.setOnIndicateListener(new MainFragmentIndicator.OnIndicateListener() {

	   		 @Override
	   		 public void onIndicate(View v, int which) {
	   			 getSupportFragmentManager().beginTransaction()
	   			 	.hide(mFragments[0])
	   			 	.hide(mFragments[1])
	   			 	.hide(mFragments[2])
	   			 	.hide(mFragments[3])
	   			 	.hide(mFragments[4])
	   			 	.show(mFragments [which]).commit();
	   			 CurrentItem=which;//记录当前的Fragment 显示哪一个
	   		 }
	   	 });
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here in every case. From mall detail it finishes this activity;
		// otherwise the task goes to the background, so the activity and its tabs stay alive. A
		// non-null FROM other than MallDetail does nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if(getIntent().getStringExtra(FROM)!=null){
				if(getIntent().getStringExtra(FROM).equals(MallDetail)){
					finish();
				}
			}//从商品详情返回  则销毁当前的MainActivity

			else moveTaskToBack(false);//将当前任务移到后台
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(CURRENT_ITEM,CurrentItem);
	}

	/**
	 * Request code for a result that, with RESULT_OK, switches to tab index 1.
	 */
	public final static int CODE_1_D3TRY =1;

	/**
	 * 检测版本号
	 * @param needToast   true 表示已是新版本时也Toast提示，否则不提示
	 */
	public void versionCheck(final boolean needToast) {
		// Needs a current user from UserBean. The request runs through HttpRequest, and each
		// callback posts a Message on the UI thread.
		RequestParams params=ApiRequestFactory.checkVersion140(UserBean.getCurrentUser(this).getUid());
		new HttpRequest(params){
			@Override
			public void handleResponse(final String result) {
				runOnUiThread(new Runnable() {
					public void run() {
						Message msg=new Message();
						msg.what=QUERY_ORDER_SUCCESS5;
						msg.obj=result;
						// Marks a check started with needToast true, so an up-to-date reply is
						// announced by a toast.
						if (needToast) msg.arg1 = 1;

						ttsHandler.sendMessage(msg);
					}
				});
			}

			@Override
			public void handleError(String error) {
				runOnUiThread(new Runnable() {
					public void run() {
						Message msg=new Message();
						msg.what=QUER_ORDER_FAIL5;
						ttsHandler.sendMessage(msg);
					}
				});
			}
		}.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes every pending message, including a delayed GO_MAIN, so none is handled after
		// destruction.
		ttsHandler.removeCallbacksAndMessages(null);
	}

	//***************************************************************************
	//***************************************************************************
	//***********************************闪屏逻辑*****************************************
	private static final int GO_MAIN = 101;
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning to the foreground checks the version again and posts
		// another GO_MAIN, which only hides the overlay again.
		goMainOrFirst();
	}

	private void goMainOrFirst() {
		SharedPreferences prefs = getSharedPreferences("firststart", MODE_PRIVATE);
		String version = getVersion();
		String lastVersion = prefs.getString("lastVersion", VERSION_CAN_NOT_FOUND);
		// Any mismatch leaves for FirstOpenActivity and finishes this activity. This includes
		// having no stored value while versionName is readable.
		if (!lastVersion.equals(version)) {
			startActivity(new Intent(this, FirstOpenActivity.class));
			finish();
		} else {
			ttsHandler.sendEmptyMessageDelayed(GO_MAIN, 500);
		}
	}

	public String getVersion() {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			return version;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			// Same marker as the preference default, so a failed lookup with nothing stored counts
			// as a match.
			return VERSION_CAN_NOT_FOUND;
		}
	}

	private final String VERSION_CAN_NOT_FOUND = "cannotFound";

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; other results leave the tabs as they are.
		switch (resultCode) {
			case RESULT_OK:
				if (requestCode == CODE_1_D3TRY) {
					// commitAllowingStateLoss is used because onActivityResult can arrive before
					// the activity resumes, when a plain commit after saved state would throw.
					getSupportFragmentManager().beginTransaction()
							.hide(mFragments[0])
							.hide(mFragments[1])
							.hide(mFragments[2])
							.hide(mFragments[3])
							.hide(mFragments[4])
							.show(mFragments[1]).commitAllowingStateLoss();
					mIndicator.setIndicator(1);
					CurrentItem=1;
				}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
