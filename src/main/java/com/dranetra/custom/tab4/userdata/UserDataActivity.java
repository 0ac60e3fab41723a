/*
 * Shows the signed-in user's profile, lets the user edit it, and writes every change back to the
 * server as one full profile. After initView binds the views and text watchers, initData fills
 * them from the stored user held in muser. Clicks either change muser in memory or open child
 * screens, and onActivityResult copies their results into muser and calls upData. The save button
 * calls upData1, which first copies the text fields into muser. Both send the whole muser over
 * HttpRequest and report through ttsHandler, whose handler stores the user and refreshes the
 * screen with initData1. The avatar goes from camera or album to a 200x200 crop, then to a local
 * avatar.jpg, then to a Bmob upload, and its URL is saved through upData.
 */
package com.dranetra.custom.tab4.userdata;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UploadFileListener;

import com.mivefen.dranetra.R;
import com.dranetra.custom.StoragePaths;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.tab4.userdata.addlabel.BuyLabelActivity;
import com.dranetra.custom.tab4.userdata.addlabel.SellLabelActivity;
import com.dranetra.custom.tab4.userdata.address.ManageAddressActivity;
import com.dranetra.custom.tab4.userdata.changephone.ChangePhoneActivity;
import com.dranetra.custom.tab4.userdata.introduct.SetDataActivity;
import com.dranetra.custom.util.BitmapLruCache;
import com.dranetra.custom.util.BitmapUtil;
import com.dranetra.custom.view.IconFontTextView;
import com.dranetra.custom.view.ZFlowLayout;
import com.dranetra.custom.view.photo.activity.AlbumActivity;
import com.dranetra.custom.view.photo.util.BitmapSampler;

import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, so onClick handles every row that initView registers,
 * dispatching on the view id.
 */
public class UserDataActivity extends BaseActivity implements OnClickListener{
	private ImageView mAvatar;
	private EditText mName;
	/**
	 * Request codes share one onActivityResult switch, so they must stay distinct from each other
	 * and from 13 to 17.
	 */
	public static final int SELECT_PIC_BY_TACK_PHOTO = 1; 
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2; 
    public static final int CLIP_PHOTO = 4;	
	private CheckBox mCheck_man,mCheck_girl;
	/**
	 * muser is the one copy of the profile that every save sends, so every edit must be written
	 * into it before upData or upData1 runs.
	 */
	private UserBean muser;
	private TextView mPhone;
	private TextView mAddress;
	private TextView mIntroduction;
	private final int CHANGE_PHONE = 13;
    private final int CHANGE_INTRODUCTION = 14;
    private final int CHANGE_CHUSHOU = 15;
    private final int CHANGE_CAIGOU = 16;
    private final int REGISTER_SALESMAN = 17;
    private CheckBox mCheck_Caigou;
    private CheckBox mCheck_Gongying;
    private EditText mTxt_CompanyName;
    private CheckBox mCheck_fangzhi;
    private CheckBox mCheck_fuzhuang;
    private EditText mTxt_position;
    private EditText mTxt_otherPhone;
    private EditText mTxt_wechatNumber;
    private EditText mTxt_qqNumber;
    private EditText mTxt_email;
    private IconFontTextView mTxt_Icon1;
    private IconFontTextView mTxt_Icon2;
    private IconFontTextView mTxt_Icon3;
    private IconFontTextView mTxt_Icon4;
    private ZFlowLayout mListView;
	/**
	 * hotWordList holds the purchase-label words shown as chips in mListView; hotWordList1 does
	 * the same for sell labels in mListView1.
	 */
	private List<String> hotWordList;
    private ZFlowLayout mListView1;
	private List<String> hotWordList1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_userdata);
		// These static fields are shared with the album screen: they are set to 1 here, and
		// onActivityResult sets pendingCount back to 1 after each pick.
		BitmapSampler.maxSelection = 1;
	    BitmapSampler.pendingCount = 1;
		initActionBar();
		// initView must run before initData, which writes into the views it finds.
		initView();
		initData();
	}
	private void initActionBar(){
		InitActionBar("个人信息");
		TextView tv = (TextView) findViewById(R.id.actionbar_right);
		tv.setText("保存");
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only the text fields are copied at save time; sex, identity and company-type
				// taps are already in muser when the save runs.
				upData1();
			}
		});
	}
	private void initView(){
		mAvatar = (ImageView) findViewById(R.id.tab5_userdata_avatar);
		mName = (EditText) findViewById(R.id.tab5_userdata_name);
		mCheck_man = (CheckBox) findViewById(R.id.tab4_checkSexMan);
		mCheck_girl = (CheckBox) findViewById(R.id.tab4_checkSexGirl);
		findViewById(R.id.tab4_checkSexMan_all).setOnClickListener(this);
		findViewById(R.id.tab4_checkSexGirl_all).setOnClickListener(this);
		mPhone = (TextView) findViewById(R.id.tab5_userdata_phone);
		mAddress = (TextView) findViewById(R.id.tab5_userdata_userAddress);
		mIntroduction = (TextView) findViewById(R.id.tab5_userdata_introduction);
		findViewById(R.id.tab4_userdata_LLPhone).setOnClickListener(this);
		findViewById(R.id.tab4_userdata_LLAvatar).setOnClickListener(this);
		findViewById(R.id.tab4_userdata_address).setOnClickListener(this);
		findViewById(R.id.tab4_userdata_introduction).setOnClickListener(this);
		mCheck_Caigou = (CheckBox) findViewById(R.id.tab4_checkIdentity_caigou);
		mCheck_Gongying = (CheckBox) findViewById(R.id.tab4_checkIdentity_gongying);
		findViewById(R.id.tab4_checkIdentity_caigou_all).setOnClickListener(this);
		findViewById(R.id.tab4_checkIdentity_gongying_all).setOnClickListener(this);
		mTxt_CompanyName = (EditText) findViewById(R.id.tab4_userdata_company_name);
		mCheck_fangzhi = (CheckBox) findViewById(R.id.tab4_checkCompanyType_fangzhi);
		mCheck_fuzhuang = (CheckBox) findViewById(R.id.tab4_checkCompanyType_fuzhuang);
		findViewById(R.id.tab4_checkCompanyType_fangzhi_all).setOnClickListener(this);
		findViewById(R.id.tab4_checkCompanyType_fuzhuang_all).setOnClickListener(this);
		mTxt_position = (EditText) findViewById(R.id.tab4_userdata_position);
		mTxt_otherPhone = (EditText) findViewById(R.id.tab4_userdata_otherPhone);
		mTxt_wechatNumber = (EditText) findViewById(R.id.tab4_userdata_WeChatNumber);
		mTxt_qqNumber = (EditText) findViewById(R.id.tab4_userdata_qqNumber);
		mTxt_email = (EditText) findViewById(R.id.tab4_userdata_Email);
		// The watchers are attached before initData runs, so the setText calls in initData also
		// fire them and recolor the icons.
		mTxt_otherPhone.addTextChangedListener(new OtherPhoneWatcher());
		mTxt_wechatNumber.addTextChangedListener(new WechatWatcher());
		mTxt_qqNumber.addTextChangedListener(new QqWatcher());
		mTxt_email.addTextChangedListener(new EmailWatcher());
		mTxt_Icon1 = (IconFontTextView) findViewById(R.id.tab4_userdata_otherPhone_icon);
		mTxt_Icon2 = (IconFontTextView) findViewById(R.id.tab4_userdata_WeChatNumber_icon);
		mTxt_Icon3 = (IconFontTextView) findViewById(R.id.tab4_userdata_qqNumber_icon);
		mTxt_Icon4 = (IconFontTextView) findViewById(R.id.tab4_userdata_Email_icon);
		findViewById(R.id.user_data_add_caigou).setOnClickListener(this);
		findViewById(R.id.user_data_add_chushou).setOnClickListener(this);
		findViewById(R.id.tab4_userdata_register_salesman).setOnClickListener(this);
		mListView = (ZFlowLayout) findViewById(R.id.hot_search1);
		// The lists are created once here; initLabel and initLabel1 clear and refill them on every
		// call.
		hotWordList = new ArrayList<>();
		mListView1 = (ZFlowLayout) findViewById(R.id.hot_search2);
		hotWordList1 = new ArrayList<>();	
	}
	private void initData(){
		// getPhoto_url, getIdentity and getCompany_type are compared with equals and no null
		// check, so the stored user must hold non-null values for them.
		muser=UserBean.getCurrentUser(UserDataActivity.this);
		
		// An empty photo URL shows the launcher icon. Any other value is loaded through the cache
		// and stored locally as avatar.jpg.
		if(muser.getPhoto_url().equals("")){
			mAvatar.setBackgroundResource(R.drawable.ic_launcher);
		}else{
			int maxMemory=(int)Runtime.getRuntime().maxMemory();
			// One eighth of the heap limit in bytes, for example 268435456 / 8 = 33554432 for a
			// 256 MB limit.
			int cacheSize=maxMemory/8;
			new BitmapLruCache(cacheSize,UserDataActivity.this, mAvatar, muser.getPhoto_url(), "avatar.jpg").display();
		}
		if(muser.getIntroduction()!=null){
			if(muser.getIntroduction().equals("")){
				mIntroduction.setText("暂无个人介绍");
			}else{
				mIntroduction.setText(muser.getIntroduction());
			}
		}
		if(muser.getName()!=null){
			mName.setText(muser.getName());
		}
		// Only the two exact values check a box; any other gender leaves both boxes as the layout
		// set them.
		if(muser.getGender()!=null){
			if(muser.getGender().equals("男")){
				mCheck_man.setChecked(true);
				mCheck_girl.setChecked(false);
			}else if(muser.getGender().equals("女")){
				mCheck_man.setChecked(false);
				mCheck_girl.setChecked(true);
			}
		}
		if(muser.getPhone()!=null){
			mPhone.setText(muser.getPhone());
		}
		if(muser.getDefault_address()!=null){
			mAddress.setText(muser.getDefault_address());
		}
		// Identity "1" checks the buyer box and "2" the supplier box; any other non-empty value
		// changes neither.
		if(!muser.getIdentity().equals("")){
			if(muser.getIdentity().equals("1")){
				mCheck_Caigou.setChecked(true);
				mCheck_Gongying.setChecked(false);
			}else if(muser.getIdentity().equals("2")){
				mCheck_Caigou.setChecked(false);
				mCheck_Gongying.setChecked(true);
			}
		}
		if(muser.getCompany_name()!=null && !muser.getCompany_name().equals("")){
			mTxt_CompanyName.setText(muser.getCompany_name());
		}
		if(!muser.getCompany_type().equals("")){
			if(muser.getCompany_type().equals("1")){
				mCheck_fangzhi.setChecked(true);
				mCheck_fuzhuang.setChecked(false);
			}else if(muser.getCompany_type().equals("2")){
				mCheck_fangzhi.setChecked(false);
				mCheck_fuzhuang.setChecked(true);
			}
		}
		if(muser.getPosition()!=null && !muser.getPosition().equals("")){
			mTxt_position.setText(muser.getPosition());
		}
		// There is no else branch here, because an empty field leaves the icon in the layout's
		// default color and the watcher handles later edits.
		if(muser.getOther_phone()!=null &&!muser.getOther_phone().equals("")){
			mTxt_otherPhone.setText(muser.getOther_phone());
			mTxt_Icon1.setTextColor(ContextCompat.getColor(this, R.color.theme_color2));
		}
		// The WeChat icon swaps both its glyph and its color, while the QQ and email icons below
		// keep one glyph and change only color.
		if(muser.getWechat_number()!=null){
			if(muser.getWechat_number().equals("")){
				mTxt_Icon2.setText(R.string.weixin1);
				mTxt_Icon2.setTextColor(ContextCompat.getColor(this, R.color.txt_gray_qian_color));
			}else {
				mTxt_wechatNumber.setText(muser.getWechat_number());
				mTxt_Icon2.setText(R.string.weixin);
				mTxt_Icon2.setTextColor(ContextCompat.getColor(this, R.color.weixin_icon));
			}
		}
		if(muser.getQq_number()!=null){
			if(muser.getQq_number().equals("")){
				mTxt_Icon3.setText(R.string.qq1);
				mTxt_Icon3.setTextColor(ContextCompat.getColor(this, R.color.txt_gray_qian_color));
			}else{
				mTxt_qqNumber.setText(muser.getQq_number());
				mTxt_Icon3.setText(R.string.qq1);
				mTxt_Icon3.setTextColor(ContextCompat.getColor(this, R.color.qq_color));
			}
		}

		if(muser.getEmail()!=null){
			if(muser.getEmail().equals("")){
				mTxt_Icon4.setText(R.string.youxiang1);
				mTxt_Icon4.setTextColor(ContextCompat.getColor(this, R.color.txt_gray_qian_color));
			}else{
				mTxt_email.setText(muser.getEmail());
				mTxt_Icon4.setText(R.string.youxiang1);
				mTxt_Icon4.setTextColor(ContextCompat.getColor(this, R.color.theme_color2));
			}
		}
		// When a label string exists, the add icon hides and the chips are drawn; an empty string
		// leaves the layout untouched here, unlike initData1.
		if(muser.getLabel_purchase()!=null && !muser.getLabel_purchase().equals("")){
			findViewById(R.id.userdata_addIcon1).setVisibility(View.GONE);
			initLabel(muser.getLabel_purchase());
		}
		if(muser.getLabel_sell()!=null &&!muser.getLabel_sell().equals("")){
			findViewById(R.id.userdata_addIcon2).setVisibility(View.GONE);
			initLabel1(muser.getLabel_sell());
		}
	}
	/**
	 * Runs after a successful save. It reloads the stored user into muser and refreshes only the
	 * avatar, the introduction and both label rows, because the text fields already show what was
	 * just sent. Unlike initData, it also redraws a row and shows its add icon again when a label
	 * string has become empty.
	 */
	private void initData1(){
		muser=UserBean.getCurrentUser(UserDataActivity.this);
		if(muser.getPhoto_url().equals("")){
			mAvatar.setBackgroundResource(R.drawable.ic_launcher);
		}else{
			int maxMemory=(int)Runtime.getRuntime().maxMemory();
			int cacheSize=maxMemory/8;
			new BitmapLruCache(cacheSize,UserDataActivity.this, mAvatar, muser.getPhoto_url(), "avatar.jpg").display();
		}
		if(muser.getIntroduction()!=null){
			if(muser.getIntroduction().equals("")){
				mIntroduction.setText("暂无个人介绍");
			}else{
				mIntroduction.setText(muser.getIntroduction());
			}
		}
		if(muser.getLabel_purchase()!=null){
			if(muser.getLabel_purchase().equals("")){
				initLabel("");
				findViewById(R.id.userdata_addIcon1).setVisibility(View.VISIBLE);
			}else{
				findViewById(R.id.userdata_addIcon1).setVisibility(View.GONE);
				initLabel(muser.getLabel_purchase());
			}
		}
		if(muser.getLabel_sell()!=null){
			if(muser.getLabel_sell().equals("")){
				initLabel1("");
				findViewById(R.id.userdata_addIcon2).setVisibility(View.VISIBLE);
			}
			else{
				initLabel1(muser.getLabel_sell());
				findViewById(R.id.userdata_addIcon2).setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Builds one chip per space-separated word, then a "+" chip. Java's split drops trailing empty
	 * pieces but keeps inner ones, so "a b " gives two chips, "a  b" gives a, an empty chip and b,
	 * and "" gives one empty chip before the "+".
	 */
	private void initLabel(String result){
		// The old chips and words are removed first, so repeated calls after each save do not
		// stack rows.
		mListView.removeAllViews();
		hotWordList.clear();
		String[] split = result.split(" ");
		if(split.length>10){
			
		}
		for (int i = 0; i < split.length; i++) {
			if(split[i].length()>10){
				
			}
			hotWordList.add(split[i]);
		}
		// The same params instance goes to every addView; margins are pixels: 30 left, 20 top, 10
		// right, 10 bottom.
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  
                ViewGroup.LayoutParams.WRAP_CONTENT);  
        margin.setMargins(30, 20, 10, 10); 
		for (int i = 0; i < hotWordList.size(); i++) {
			final TextView tv = new TextView(this);
			// The tag holds the chip's index into hotWordList.
			tv.setTag(i);
			tv.setTextSize(15);
			tv.setText(hotWordList.get(i));
			tv.setPadding(24, 11, 24, 11);
			tv.setTextColor(ContextCompat.getColor(this, R.color.theme_color2));
			tv.setBackgroundResource(R.drawable.label_theme2);
			mListView.addView(tv,margin);
		}
				// trailing "+" label
				final TextView tv = new TextView(this);
				tv.setTextSize(15);
				tv.setText("+");
				tv.setPadding(48, 11, 48, 11);
				tv.setTextColor(ContextCompat.getColor(this, R.color.app_white));
				tv.setBackgroundResource(R.drawable.label_theme3);
				mListView.addView(tv,margin);
	}
	/**
	 * Mirrors initLabel for the sell labels in mListView1, and also sets a click listener on each
	 * word chip.
	 */
	private void initLabel1(String result){
		mListView1.removeAllViews();
		hotWordList1.clear();
		String[] split = result.split(" ");
		if(split.length>10){
			
		}
		for (int i = 0; i < split.length; i++) {
			if(split[i].length()>10){
				
			}
			hotWordList1.add(split[i]);
		}
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  
                ViewGroup.LayoutParams.WRAP_CONTENT);  
        margin.setMargins(30, 20, 10, 10); 
		for (int i = 0; i < hotWordList1.size(); i++) {
			final TextView tv = new TextView(this);
			tv.setTag(i);
			tv.setTextSize(15);
			tv.setText(hotWordList1.get(i));
			tv.setPadding(24, 11, 24, 11);
			tv.setTextColor(ContextCompat.getColor(this, R.color.theme_color2));
			tv.setBackgroundResource(R.drawable.label_theme2);
			mListView1.addView(tv,margin);
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
				// trailing "+" label
				final TextView tv = new TextView(this);
				tv.setTextSize(15);
				tv.setText("+");
				tv.setPadding(48, 11, 48, 11);
				tv.setTextColor(ContextCompat.getColor(this, R.color.app_white));
				tv.setBackgroundResource(R.drawable.label_theme3);
				mListView1.addView(tv,margin);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab4_userdata_LLAvatar:
			// The picker opens only on a tap made while camera permission is already granted;
			// otherwise this tap only requests it.
			if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.CAMERA},MY_PERMISSIONS_REQUEST_CAMERA);
				ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.READ_CONTACTS);
			} else {
				choicePicType();
			}
			break;
		case R.id.tab4_checkSexMan_all:
			// A tap on the current value only shows a toast; a change updates muser and the boxes
			// in memory, and reaches the server with the next save.
			if("男".equals(muser.getGender())){
				Toast("当前性别已为男");
				return;
			}
			muser.setGender("男");
			mCheck_man.setChecked(true);
			mCheck_girl.setChecked(false);
			break;
		case R.id.tab4_checkSexGirl_all:
			if("女".equals(muser.getGender())){
				Toast("当前性别已为女");
				return;
			}
			muser.setGender("女");
			mCheck_man.setChecked(false);
			mCheck_girl.setChecked(true);
			break;
		case R.id.tab4_userdata_LLPhone:
			Intent intent1 = new Intent(this,ChangePhoneActivity.class);
			intent1.putExtra("title", "修改手机号");
			startActivityForResult(intent1, CHANGE_PHONE);
			break;
		case R.id.tab4_userdata_introduction:
			// The introduction is read from the stored user, not from muser, and the editor gets a
			// 140-character limit extra.
			String introduction1 = UserBean.getCurrentUser(UserDataActivity.this).getIntroduction();
			Intent introductionintent1 = new Intent(this,SetDataActivity.class);
			introductionintent1.putExtra("title", "修改自我介绍");
			introductionintent1.putExtra("content", introduction1);
			introductionintent1.putExtra("limit", 140);
			startActivityForResult(introductionintent1, CHANGE_INTRODUCTION);
			break;
		case R.id.tab4_userdata_address:
			Intent intent2 = new Intent(this,ManageAddressActivity.class);
			// The address screen is started without a request code; onResume picks up its changes.
			intent2.putExtra("activity", "UserDataActivity");
			startActivity(intent2);
			break;
		case R.id.tab4_checkIdentity_caigou_all:
			if(muser.getIdentity().equals("1")){
				Toast("当前身份已为采购商");
				return;
			}
			muser.setIdentity("1");
			mCheck_Caigou.setChecked(true);
			mCheck_Gongying.setChecked(false);
			break;
		case R.id.tab4_checkIdentity_gongying_all:
			if(muser.getIdentity().equals("2")){
				Toast("当前身份已为供应商");
				return;
			}
			muser.setIdentity("2");
			mCheck_Caigou.setChecked(false);
			mCheck_Gongying.setChecked(true);
			break;
		case R.id.tab4_checkCompanyType_fangzhi_all:
			if(muser.getCompany_type().equals("1")){
				Toast("当前公司类型已为纺织");
				return;
			}
			muser.setCompany_type("1");
			mCheck_fuzhuang.setChecked(false);
			mCheck_fangzhi.setChecked(true);
			break;
		case R.id.tab4_checkCompanyType_fuzhuang_all:
			if(muser.getCompany_type().equals("2")){
				Toast("当前公司类型已为服装");
				return;
			}
			muser.setCompany_type("2");
			mCheck_fuzhuang.setChecked(true);
			mCheck_fangzhi.setChecked(false);
			break;
		case R.id.user_data_add_caigou:
			// The label editors get the current label string and return the new one under
			// "data_return", handled in onActivityResult.
			String content = muser.getLabel_purchase();
			Intent intent5 = new Intent(this,BuyLabelActivity.class);
			intent5.putExtra("edittext_content", content);
			startActivityForResult(intent5, CHANGE_CAIGOU);
			break;
		case R.id.user_data_add_chushou:
			String content1 = muser.getLabel_sell();
			Intent intent6 = new Intent(this,SellLabelActivity.class);
			intent6.putExtra("edittext_content", content1);
			startActivityForResult(intent6, CHANGE_CHUSHOU);
			break;
		case R.id.tab4_userdata_register_salesman:
			// The registration result is handled by a full initData re-read.
			startActivityForResult(new Intent(this,RegisterSalesmanActivity.class), REGISTER_SALESMAN);
			break;
		default:
			break;
		}
	}
	/**
	 * Each watcher acts only in onTextChanged: any non-empty text gives the icon its active color,
	 * and empty text gives it the gray color.
	 */
	class OtherPhoneWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
	
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if(s.length()>0){
				mTxt_Icon1.setTextColor(ContextCompat.getColor(UserDataActivity.this, R.color.theme_color2));
			}else{
				mTxt_Icon1.setTextColor(ContextCompat.getColor(UserDataActivity.this, R.color.txt_gray_qian_color));
			}
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
	}
	class WechatWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
	
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if(s.length()>0){
				mTxt_Icon2.setText(R.string.weixin);
				mTxt_Icon2.setTextColor(ContextCompat.getColor(UserDataActivity.this, R.color.weixin_icon));
			}else{
				mTxt_Icon2.setText(R.string.weixin1);
				mTxt_Icon2.setTextColor(ContextCompat.getColor(UserDataActivity.this, R.color.txt_gray_qian_color));
			}
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
	}
	class QqWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
	
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if(s.length()>0){
				mTxt_Icon3.setText(R.string.qq1);
				mTxt_Icon3.setTextColor(ContextCompat.getColor(UserDataActivity.this, R.color.qq_color));
			}else{
				mTxt_Icon3.setText(R.string.qq1);
				mTxt_Icon3.setTextColor(ContextCompat.getColor(UserDataActivity.this, R.color.txt_gray_qian_color));
			}
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
	}
	class EmailWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
	
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if(s.length()>0){
				mTxt_Icon4.setText(R.string.youxiang1);
				mTxt_Icon4.setTextColor(ContextCompat.getColor(UserDataActivity.this, R.color.theme_color2));
			}else{
				mTxt_Icon4.setText(R.string.youxiang1);
				mTxt_Icon4.setTextColor(ContextCompat.getColor(UserDataActivity.this, R.color.txt_gray_qian_color));
			}
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
	}
	


	private static final int MY_PERMISSIONS_REQUEST_CAMERA = 100;
	/**
	 * Offers camera (yes) or album (no); the dialog is dismissed before the chosen screen starts.
	 */
	private void choicePicType(){
		final SelectAvarDialog dialog = new SelectAvarDialog(UserDataActivity.this);
		dialog.setYesOnclickListener(new SelectAvarDialog.onYesOnclickListener() {
			@Override
			public void onYesClick() {
				dialog.dismiss();
				takePhoto();
			}
		});
		dialog.setNoOnclickListener(new SelectAvarDialog.onNoOnclickListener() {
			@Override
			public void onNoClick() {
				dialog.dismiss();
				pickPhoto();
			}
		});
		dialog.show();
	};
	/**
	 * Builds an intent to this app's settings detail page: API 9 and up use the details-settings
	 * action with a package URI, and older levels name the settings component directly.
	 */
	private Intent getAppDetailSettingIntent() {    
        Intent intent = new Intent();    
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    
        if (Build.VERSION.SDK_INT >= 9) {    
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");    
            intent.setData(Uri.fromParts("package", getPackageName(), null));    
        } else if (Build.VERSION.SDK_INT <= 8) {    
            intent.setAction(Intent.ACTION_VIEW);    
            intent.setClassName("com.android.settings",    
                    "com.android.settings.InstalledAppDetails");    
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());    
        }    
        return intent;    
    }  
	/**
	 * Set by takePhoto just before the camera starts, and read back when the camera returns
	 * SELECT_PIC_BY_TACK_PHOTO.
	 */
	private Uri photoUri;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The album reports through BitmapSampler.selectedDataList, not through the intent, so
		// this check runs before and regardless of the result code.
		if(requestCode==SELECT_PIC_BY_PICK_PHOTO){
			if (BitmapSampler.selectedDataList.size() != 0){  
				// The first picked image goes to a 1:1 crop at 200x200, and the shared selection
				// is then cleared so the next pick starts empty.
				startImageAction(Uri.fromFile(new File(BitmapSampler.selectedDataList.get(0).getImagePath())), 200, 200, CLIP_PHOTO,true);
				BitmapSampler.selectedDataList.clear();
                BitmapSampler.currentIndex = 0;
                BitmapSampler.pendingCount = 1;
			}
		}
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case SELECT_PIC_BY_TACK_PHOTO:
				// The camera wrote its full image to the MediaStore row behind photoUri, which is
				// passed on to the same crop step.
				startImageAction(photoUri, 200, 200,CLIP_PHOTO, true);
				break;
			case CLIP_PHOTO:
               // A crop that returns no intent counts as cancelled, and nothing is saved.
               if (data == null) {
            	   Toast("取消选择");
            	   return;
					} else {
						saveCropAvator(data);
				}
				break;
			case CHANGE_PHONE:
				// The phone, introduction and label cases read "data_return" from data, so these
				// results must come with an intent when RESULT_OK is set.
				String phone = data.getStringExtra("data_return");
				savePhone(phone);
				break;
			case CHANGE_INTRODUCTION:
				String content = data.getStringExtra("data_return");
				muser.setIntroduction(content);
				upData();
				break;
			case CHANGE_CHUSHOU:
				String content1 = data.getStringExtra("data_return");
				muser.setLabel_sell(content1);
				upData();
				break;
			case CHANGE_CAIGOU:
				String content2 = data.getStringExtra("data_return");
				muser.setLabel_purchase(content2);
				upData();
				break;
			case REGISTER_SALESMAN:
				// The application stored identity, company and position: show them, and keep them in
				// muser so the next save does not send the old ones.
				initData();
				break;
			default:
				break;
			}
		}
	}
	/**
	 * An empty URL stores nothing; otherwise muser gets the new URL and the whole profile is sent.
	 */
	private void uploadAvatarData(String url){
		if(!url.equals("")){
			muser.setPhoto_url(url);
			upData();
		}
	}
	private void savePhone(String phone){
		// An empty phone result is ignored, so muser keeps the old number.
		if(!phone.equals("")){
			muser.setPhone(phone);
			upData();
		}
	}
	/**
	 * Sends the whole muser after a single-field change (introduction, labels, phone or avatar)
	 * and reports through HTTP_SUCCESS or HTTP_FAIL.
	 */
	private void upData(){
		dialog.show();
		RequestParams params = ApiRequestFactory.editUserProfile(muser);
		new HttpRequest(params) {
			@Override
			public void handleResponse(final String response) {
				UserDataActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject obj = new JSONObject(response);
							// Code 0 is success, for example {"code":0}; any other code such as
							// {"code":3}, a missing "code" key or an unparsable body is a failure.
							int code = obj.getInt("code");
							switch (code) {
							case 0:
								// The message is queued to ttsHandler, which runs it on the main
								// thread after this runnable returns.
								ttsHandler.sendEmptyMessage(HTTP_SUCCESS);
								break;
							default:
								ttsHandler.sendEmptyMessage(HTTP_FAIL);
								break;
							}
						} catch (Exception e) {
							e.printStackTrace();
							ttsHandler.sendEmptyMessage(HTTP_FAIL);
						}
					}
				});
			}

			@Override
			public void handleError(final String errorDescription) {
				UserDataActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ttsHandler.sendEmptyMessage(HTTP_FAIL);
					}
				});
			}

		}.execute();
	}
	/**
	 * Validates the name first: 21 or more characters, or any occurrence of the quoted literal,
	 * only shows a toast and leaves muser unchanged with no dialog shown. Otherwise it copies the
	 * seven text fields into muser and sends the whole profile, reporting through HTTP_SUCCESS1 or
	 * HTTP_FAIL1.
	 */
	private void upData1(){
			if(mName.getText().toString().length()>20){
				Toast("昵称不得超过20字");
			}else if(mName.getText().toString().indexOf("蓝鲸")!=-1){
				Toast("昵称不得包含“蓝鲸”");
			}else{
				dialog.show();	
			muser.setName(mName.getText().toString());
			muser.setCompany_name(mTxt_CompanyName.getText().toString());
			muser.setPosition(mTxt_position.getText().toString());
			muser.setOther_phone(mTxt_otherPhone.getText().toString());
			muser.setWechat_number(mTxt_wechatNumber.getText().toString());
			muser.setQq_number(mTxt_qqNumber.getText().toString());
			muser.setEmail(mTxt_email.getText().toString());
			RequestParams params = ApiRequestFactory.editUserProfile(muser);
			new HttpRequest(params) {
				@Override
				public void handleResponse(final String response) {
					UserDataActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject obj = new JSONObject(response);
							int code = obj.getInt("code");
							switch (code) {
							case 0:
								ttsHandler.sendEmptyMessage(HTTP_SUCCESS1);
								break;
							default:
								ttsHandler.sendEmptyMessage(HTTP_FAIL1);
								break;
							}
						} catch (Exception e) {
							e.printStackTrace();
							ttsHandler.sendEmptyMessage(HTTP_FAIL1);
						}
					}
				});
			}

				@Override
				public void handleError(final String errorDescription) {
					UserDataActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
							ttsHandler.sendEmptyMessage(HTTP_FAIL1);
						}
					});
				}

			}.execute();
		}
	}
	@Override
	public void onResume() {
		// Address and phone are re-read from the stored user on every resume, because the address
		// screen is started without a result callback. muser takes them too, so the next save
		// does not store the old ones again.
		super.onResume();
		// onResume always follows onCreate, so initData has already set muser by the time these
		// setters run.
		UserBean users =UserBean.getCurrentUser(this);
		mAddress.setText(users.getDefault_address());
		mPhone.setText(users.getPhone());
		muser.setDefault_address(users.getDefault_address());
		muser.setPhone(users.getPhone());
	}
	private void takePhoto(){
		// The camera is used only when external storage is mounted; otherwise a toast is shown.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues values = new ContentValues();
			// Inserting an empty row gives a content URI that the camera writes its full-size
			// image into.
			photoUri = UserDataActivity.this.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intentFromCapture,SELECT_PIC_BY_TACK_PHOTO);
		}else{
			Toast("内存卡不存在");
		}
	}
	private void pickPhoto(){
		Intent intentFromGallery = new Intent(UserDataActivity.this,AlbumActivity.class);
		// The album is told which screen opened it; its selection comes back through
		// BitmapSampler, not the result intent.
		intentFromGallery.putExtra("position", "UserDataActivity");
		startActivityForResult(intentFromGallery,SELECT_PIC_BY_PICK_PHOTO);
		}
	
	/**
	 * isCrop chooses the crop action or a content picker, and both get the same extras. With
	 * "return-data" true, the cropped bitmap comes back under the "data" extra that saveCropAvator
	 * reads.
	 */
	public void startImageAction(Uri uri, int outputX, int outputY,int requestCode, boolean isCrop) {
		Intent intent = null;
		if (isCrop) {
			intent = new Intent("com.android.camera.action.CROP");
		} else {
			intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		}
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, StoragePaths.IMG_DIR);
		intent.putExtra("return-data", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, requestCode);
	}
	public void saveCropAvator(Intent data) {
		// A result without extras or without a "data" bitmap is dropped silently, and no upload
		// starts.
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap bitmap = extras.getParcelable("data");
			if (bitmap != null) {
				// The scaled copy is written as avatar.jpg in IMG_DIR and recycled, and that file
				// path is what gets uploaded.
				Bitmap zoombBitmap = BitmapUtil.zoomBitmap(bitmap,0);
				BitmapUtil.saveBitmap(StoragePaths.IMG_DIR,"avatar.jpg", zoombBitmap, true);
				BitmapUtil.recycleBitmap(zoombBitmap);
				uploadAvatar(StoragePaths.IMG_DIR + "avatar.jpg");
			}
		}
	}
	private void uploadAvatar(final String path) {
		// The upload shows the dialog and dismisses it in done; on success uploadAvatarData calls
		// upData, which shows the dialog again for the profile save.
		dialog.show();
		final  BmobFile avatarFile = new BmobFile(new File(path));
		avatarFile.uploadblock(new UploadFileListener() { 
			@Override
			public void done(BmobException e) {
				dialog.dismiss();
				if (e==null) {
					// The avatar view is refreshed from the local file, not from the uploaded URL.
					Bitmap bitmap = BitmapFactory.decodeFile(path);
					mAvatar.setImageBitmap(bitmap);
					if (bitmap != null && bitmap.isRecycled()) {
						bitmap.recycle();
					}
					uploadAvatarData(avatarFile.getFileUrl());
				}else {
					Toast("更改头像失败,请稍后重试");
				}
			}
			@Override
			public void onProgress(Integer arg0) {
			}
		});
	}
	/**
	 * Holds the activity through a WeakReference, so queued save results do not keep a finished
	 * activity reachable.
	 */
	static class UpdateHandler extends Handler {
		WeakReference<UserDataActivity> activityRef;
		
		UpdateHandler(UserDataActivity context) {
			activityRef = new WeakReference<UserDataActivity>(context);
		}
		
		@Override
		public void handleMessage(Message msg) {
			final UserDataActivity activity = activityRef.get();
			switch (msg.what) {
			case HTTP_SUCCESS:
				// setUserData runs before initData1, which reloads the user through getCurrentUser
				// and refreshes the avatar, introduction and labels.
				activity.muser.setUserData(activity);
				activity.initData1();
				activity.dialog.dismiss();
				activity.Toast("更新成功");
				break;
			case HTTP_FAIL:
				activity.dialog.dismiss();
				activity.Toast("更新失败");
				break;
			// Both success codes, and both failure codes, are handled the same way; only the
			// sender differs.
			case HTTP_SUCCESS1:
				activity.muser.setUserData(activity);
				activity.initData1();
				activity.dialog.dismiss();
				activity.Toast("更新成功");
				break;
			case HTTP_FAIL1:
				activity.dialog.dismiss();
				activity.Toast("更新失败");
				break;
			default:
				break;
			}
		}
	}

    /**
     * Created during construction on the main thread, so its messages are handled on the main
     * thread.
     */
    UpdateHandler ttsHandler = new UpdateHandler(this);
	/**
	 * upData sends the first pair and upData1 the second.
	 */
	private static final int HTTP_SUCCESS = 105;
	public static final int HTTP_FAIL = 106;
	private static final int HTTP_SUCCESS1 = 107;
	public static final int HTTP_FAIL1 = 108;
	
}
