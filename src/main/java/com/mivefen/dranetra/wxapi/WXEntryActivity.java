/*
 * Completes a WeChat sign-in inside an Android activity. The SDK hands the activity an
 * authorization response, and the code turns its code into an access token, fetches the user's
 * profile, stores it locally and then logs in to the app's own server with it. Each network step
 * runs on a new thread or through HttpRequest and reports back as a Message to one Handler. The
 * handler's what codes (BBB, then AAA, then HTTP_WXLOGIN_SUCCESS or HTTP_WXLOGIN_FAIL) chain the
 * steps in order on the main thread. The handler and the callbacks share the userBean field, which
 * each step overwrites and saves before the next.
 */
package com.mivefen.dranetra.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Message what codes for the handler: BBB carries the token reply, AAA the profile reply and
	 * CCC a body to show as a toast. The values only need to differ from each other and from the
	 * two codes below.
	 */
	private static final int CCC = 1;
	private static final int BBB = 2;
	private static final int AAA = 3;
	/**
	 * Codes for the outcome of the app-server login. The token and profile steps also use
	 * HTTP_WXLOGIN_FAIL to report a network or parse failure.
	 */
	private static final int HTTP_WXLOGIN_FAIL = 106;
	private static final int HTTP_WXLOGIN_SUCCESS = 105;
	
	
	/**
	 * Created in onCreate; onNewIntent calls handleIntent on it, so it must already exist by then.
	 */
	private IWXAPI api;
	/**
	 * Profile being built. The AAA step replaces it with a new instance, run then replaces it with
	 * the stored current user, and a successful login fills it from the server's answer.
	 */
	private UserBean userBean;






	/**
	 * Built as a field initializer, so the Handler binds to the looper of the thread constructing
	 * the activity, the main thread. Every message posted from the worker threads is handled
	 * there.
	 */
	WxLoginHandler ttsHandler = new WxLoginHandler(WXEntryActivity.this);

	/**
	 * Static nested class that holds the activity only through a SoftReference. A message arriving
	 * after the activity has been collected is dropped by the null check.
	 */
	static class WxLoginHandler extends Handler {
		SoftReference<WXEntryActivity> activityRef;
		WxLoginHandler(WXEntryActivity activity) {
			activityRef = new SoftReference<WXEntryActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final WXEntryActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
			
			case HTTP_WXLOGIN_SUCCESS:
				try {
					// The body is the server's login answer. A top-level "type" of "1" means the
					// "content" object holds the full user record.
					JSONObject json = new JSONObject((String)msg.obj);
					String rc = json.optString("type");
				
					
					// optString returns an empty string for a missing key, so a reply without
					// "type" reaches the last else and only finishes the activity.
					if (rc != null) {
						if (rc.equals("1")) {
							// getJSONObject throws when "content" is absent. That skips the rest,
							// including the broadcast below, and leaves the activity open.
							JSONObject jsonObject1 = json.getJSONObject("content");
							String uid = jsonObject1.optString("uid");
							String phone = jsonObject1.optString("phone");
							String introduction = jsonObject1.optString("introduction");
							String name = jsonObject1.optString("name");
							String photo_url = jsonObject1.optString("photo_url");
							String gender = jsonObject1.optString("gender");
							String pwd = jsonObject1.optString("password");
							String currentSalesmanNumber = jsonObject1.optString("currentSalesmanNumber");
							
							String identity = jsonObject1.optString("identity", "");
							String company_name = jsonObject1.optString("company_name", "");
							String company_type = jsonObject1.optString("company_type", "");
							String position = jsonObject1.optString("position", "");
							String other_phone = jsonObject1.optString("other_phone", "");
							String wechat_number = jsonObject1.optString("wechat_number", "");
							String qq_number = jsonObject1.optString("qq_number", "");
							String email = jsonObject1.optString("email", "");
							String label_purchase = jsonObject1.optString("label_purchase", "");
							String label_sell = jsonObject1.optString("label_sell", "");
							String is_set_pay_password = jsonObject1.optString("is_set_pay_password", "");
							String identity_verify_name = jsonObject1.optString("identity_verify_name", "");
							String idcard = jsonObject1.optString("idcard", "");
							
							// Copies every field onto the bean; optString turns any missing field
							// into an empty string rather than null.
							activity.userBean.setName(name);
							activity.userBean.setPhoto_url(photo_url);
							activity.userBean.setUid(uid);
							activity.userBean.setPassword(pwd);
							activity.userBean.setPhone(phone);
							activity.userBean.setIntroduction(introduction);
							activity.userBean.setGender(gender);
							activity.userBean.setCurrentSalesmanNumber(currentSalesmanNumber);
							
							
							activity.userBean.setIdentity(identity);
							activity.userBean.setCompany_name(company_name);
							activity.userBean.setCompany_type(company_type);
							activity.userBean.setPosition(position);
							activity.userBean.setOther_phone(other_phone);
							activity.userBean.setWechat_number(wechat_number);
							activity.userBean.setQq_number(qq_number);
							activity.userBean.setEmail(email);
							activity.userBean.setLabel_purchase(label_purchase);
							activity.userBean.setLabel_sell(label_sell);
							
							activity.userBean.setIs_set_pay_password(is_set_pay_password);
							activity.userBean.setIdentity_verify_name(identity_verify_name);
							activity.userBean.setIdcard(idcard);
							// Persists the filled bean through UserBean, as run did earlier for
							// the partial profile.
							activity.userBean.setUserData(activity);
							
							
							ToastUtil.showToast("");
							activity.finish();
						}
						else if(rc.equals("3")){
							ToastUtil.showToast("");
							activity.finish();
						}else{
							activity.finish();
						}
					}
					
					// Sent after any reply that parses, whatever its type, so receivers of this
					// action are told even when the login did not report success.
					activity.sendBroadcast(new Intent("register.success.finish"));
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Shows the error text passed by the failing step. A null message, as e.getMessage()
			// can give, shows as "null" because of the string concatenation.
			case HTTP_WXLOGIN_FAIL:
				activity.finish();
				ToastUtil.showToast(""+(String)msg.obj);
				break;
			// Of the methods here, only requestOpenId posts this code; its response body is shown
			// as is.
			case CCC:
				ToastUtil.showToast("" + (String)msg.obj);
				break;
			// The token reply's access_token and openid feed the profile request. Missing keys
			// give empty strings, which are still sent.
			case BBB:
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					activity.requestOpenIdtt(json.optString("access_token"), json.optString("openid"));
				} catch (JSONException e) {
					e.printStackTrace();
				}			
				break;
			// Profile reply. getString for headimgurl throws when that key is missing, and the
			// catch below turns this into an HTTP_WXLOGIN_FAIL message that ends the activity.
			case AAA:
				
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					activity.userBean = new UserBean();
					
					String nickname = json.optString("nickname");
					String sex_int = json.optString("");
					String openid = json.optString("openid");		
					String headimgurl = json.getString("headimgurl");
					
					String sex = "";
					if(sex_int.equals("1")){
						sex = "";
					}else if(sex_int.equals("2")){
						sex = "";
					}else{
						sex = "";
					}
	
					activity.userBean.setName(nickname);
					activity.userBean.setGender(sex);
					activity.userBean.setPhoto_url(headimgurl);
					// The openid goes in as run's uid parameter and becomes the bean's weixin id.
					activity.run(openid, nickname, sex, headimgurl);
		
				} catch (JSONException e) {
					e.printStackTrace();
					// Posts back to this same handler, so the failure is handled as a later
					// message rather than inside this call.
					activity.ttsHandler.obtainMessage(HTTP_WXLOGIN_FAIL, e.getMessage()).sendToTarget();
				}
				
				break;
				
			}
		}
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_wxentry);
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(this, "", false);
		// Lets the SDK parse the launching intent and deliver it to onReq or onResp on this
		// activity.
		api.handleIntent(getIntent(), this);
		
	}
	
	/**
	 * Needed when the activity is reused rather than recreated; setIntent keeps getIntent in step
	 * with the intent just handled.
	 */
	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Type 1 is the authorization reply, which the cast to SendAuth.Resp relies on. Error
		// codes other than cancel fall to default and leave the activity open.
		if(resp.getType() == 1){
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
					finish();
					break;
				case BaseResp.ErrCode.ERR_OK:
					// The one-time code starts the chain: requestcode, then BBB, AAA and finally
					// run.
					String code = ((SendAuth.Resp) resp).code;
					requestcode(code);
					break;
			default:
				break;
			}
		}else if(resp.getType() == 2){
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
				finish();
				break;
			case BaseResp.ErrCode.ERR_OK:
				ToastUtil.showToast("");
				finish();
				break;
		default:
			break;
		}
			
			
		}
	}

	
	
	/**
	 * Posts its reply as CCC, so the refreshed-token body is only shown as a toast and does not
	 * continue the login chain. A non-200 status or an exception posts nothing.
	 */
	private void requestOpenId(final String refresh_token) {
		Thread t = new Thread(new Runnable() {


			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					String url = 
							"https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=YOUR_WX_APP_ID+&grant_type=refresh_token&refresh_token=" 
							+ refresh_token;


					connection = (HttpURLConnection) new URL(url)
					.openConnection();
					connection.setRequestMethod("GET");
					// 8 * 1000 gives 8000 ms for both connecting and reading.
					connection.setConnectTimeout(8 * 1000);
					connection.setReadTimeout(8 * 1000);
					connection.setDoInput(true);
					connection.setDoOutput(true);

					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream in = connection.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(in));

						StringBuilder response = new StringBuilder();
						String line;
						// readLine drops line breaks, so a multi-line body is joined into one
						// string; JSON parsing is unaffected.
						while ((line = reader.readLine()) != null) {
							response.append(line);
						}

						Message msg = ttsHandler.obtainMessage();
						msg.what = CCC;
						msg.obj = response.toString();
						ttsHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}

		});
		t.start();
	}

	/**
	 * Runs on the main thread from the AAA handler case. It loads the stored user, overwrites its
	 * identity with the profile and saves it before the server call, then posts the server's reply
	 * back to the handler.
	 */
	private void run(final String uid, final String nickname, final String sex, final String photo_url) { 
		// The field, so that the server's answer is stored over this user and keeps the WeChat id.
		userBean = UserBean.getCurrentUser(WXEntryActivity.this);
		
		userBean.setWeixin_id(uid);
		userBean.setName(nickname);
		userBean.setGender(sex);
		userBean.setPhoto_url(photo_url);
		
		userBean.setUserData(WXEntryActivity.this);
		
		
		// Builds the app-server login request from the same four values just stored.
		RequestParams params = ApiRequestFactory.loginWithWeixin(uid, nickname, sex, photo_url);
		HttpRequest request = new HttpRequest(params){
			@Override
			public void handleResponse(final String response) {
				// Wrapped in runOnUiThread, so the message is sent from the main thread whatever
				// thread HttpRequest calls back on.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Message msg = ttsHandler.obtainMessage();
						msg.what = HTTP_WXLOGIN_SUCCESS;
						msg.obj = response.toString();
						ttsHandler.sendMessage(msg);
					}
				});
				
			}

			@Override
			public void handleError(final String errorStr) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Message msg = ttsHandler.obtainMessage();
						msg.what = HTTP_WXLOGIN_FAIL;
						msg.obj = errorStr.toString();
						ttsHandler.sendMessage(msg);
					}
				});
			}
		};
		request.execute();	
	}

	/**
	 * First network step, which exchanges the authorization code on a new thread. A 200 body goes
	 * to BBB; any other status posts HTTP_WXLOGIN_FAIL with the status text, and an exception
	 * posts it with the exception message.
	 */
	private void requestcode(final String code) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					String url = 
							"" 
							+ code+"&grant_type=authorization_code" ;

					connection = (HttpURLConnection) new URL(url)
					.openConnection();
					connection.setRequestMethod("GET");
					connection.setConnectTimeout(8 * 1000);
					connection.setReadTimeout(8 * 1000);
					connection.setDoInput(true);
					connection.setDoOutput(true);

					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream in = connection.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(in));

						StringBuilder response = new StringBuilder();
						String line;
						while ((line = reader.readLine()) != null) {
							response.append(line);
						}

						Message msg = ttsHandler.obtainMessage();
						msg.what = BBB;
						msg.obj = response.toString();
						ttsHandler.sendMessage(msg);
					} else {
						ttsHandler.obtainMessage(HTTP_WXLOGIN_FAIL, connection.getResponseMessage()).sendToTarget();
					}
				} catch (Exception e) {
					e.printStackTrace();
					ttsHandler.obtainMessage(HTTP_WXLOGIN_FAIL, e.getMessage()).sendToTarget();
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}

		});
		t.start();
	}

	/**
	 * Second network step, which fetches the profile for the token and openid on a new thread. A
	 * 200 body is posted as AAA, and any other status or exception as HTTP_WXLOGIN_FAIL.
	 */
	private void requestOpenIdtt(final String access_token, final String openId) {
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					String url = 
							"https://api.weixin.qq.com/sns/userinfo?access_token="+access_token+"&openid="+openId;

					connection = (HttpURLConnection) new URL(url)
					.openConnection();
					connection.setRequestMethod("GET");
					connection.setConnectTimeout(8 * 1000);
					connection.setReadTimeout(8 * 1000);
					connection.setDoInput(true);
					connection.setDoOutput(true);

					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream in = connection.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(in));

						StringBuilder response = new StringBuilder();
						String line;
						while ((line = reader.readLine()) != null) {
							response.append(line);
						}

						Message msg = ttsHandler.obtainMessage();
						msg.what = AAA;
						msg.obj = response.toString();
						ttsHandler.sendMessage(msg);
					} else {
						ttsHandler.obtainMessage(HTTP_WXLOGIN_FAIL, connection.getResponseMessage()).sendToTarget();
					}
				} catch (Exception e) {
					e.printStackTrace();
					ttsHandler.obtainMessage(HTTP_WXLOGIN_FAIL, e.getMessage()).sendToTarget();
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}

		});
		t.start();
	}
	
	

}
