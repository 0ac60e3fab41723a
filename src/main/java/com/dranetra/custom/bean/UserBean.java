/*
 * Holds the signed-in user's profile and persists it in the private "userbean" SharedPreferences
 * file, one string key per field. setUserData writes every field, and getCurrentUser rebuilds a
 * fresh bean from those keys with per-key defaults. logout overwrites the stored values with uid
 * "0" and empty strings, and isLogin reads them back to decide whether someone is signed in. clean
 * separately deletes the cached avatar image under StoragePaths.IMG_DIR.
 */
package com.dranetra.custom.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranetra.custom.StoragePaths;

import java.io.File;
import java.io.Serializable;

public class UserBean implements Serializable {
	/**
	 * A fixed serialVersionUID stops Java serialization from deriving one from the class shape.
	 * Streams written before a compatible field change can then still be read: unknown fields are
	 * dropped and new ones are left null.
	 */
	private static final long serialVersionUID = 1L;

	private String currentSalesmanNumber;
	/**
	 * uid "0" marks "signed out": getCurrentUser falls back to it when no uid is stored, and
	 * logout writes it.
	 */
	private String uid;
	private String password;
	private String name;
	private String gender;
	private String photo_url;
	private String introduction;
	private String phone;
	private String weixin_id;
	private String qq_id;
	private String default_address;
	private String identity;
	private String company_name;
	private String company_type;
	private String position;
	private String other_phone;
	private String wechat_number;
	private String qq_number;
	private String email;
	private String label_purchase;
	private String label_sell;
	private String is_set_pay_password;
	private String identity_verify_name;
	private String idcard;
	private String totalMoney;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getWeixin_id() {
		return weixin_id;
	}

	public void setWeixin_id(String weixin_id) {
		this.weixin_id = weixin_id;
	}

	public String getQq_id() {
		return qq_id;
	}

	public void setQq_id(String qq_id) {
		this.qq_id = qq_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getPhoto_url() {
		return photo_url;
	}

	public void setPhoto_url(String photo_url) {
		this.photo_url = photo_url;
	}

	public String getDefault_address() {
		return default_address;
	}

	public void setDefault_address(String default_address) {
		this.default_address = default_address;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * 存储用户信息
	 */
	public void setUserData(Context context) {
		// A null value passed to putString removes that key, so
		// getCurrentUser returns the default for it, for example uid "0".
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"userbean", Context.MODE_PRIVATE).edit();
		// Writes all 25 fields under keys named like the fields. getCurrentUser must read the same
		// keys; a key renamed on one side only silently yields the default.
		editor.putString("name", getName());
		editor.putString("introduction", getIntroduction());
		editor.putString("uid", getUid());
		editor.putString("phone", getPhone());
		editor.putString("weixin_id", getWeixin_id());
		editor.putString("qq_id", getQq_id());
		editor.putString("gender", getGender());
		editor.putString("photo_url", getPhoto_url());
		editor.putString("default_address", getDefault_address());
		editor.putString("currentSalesmanNumber", getCurrentSalesmanNumber());
		editor.putString("password", getPassword());
		editor.putString("identity", getIdentity());
		editor.putString("company_name", getCompany_name());
		editor.putString("company_type", getCompany_type());
		editor.putString("position", getPosition());
		editor.putString("other_phone", getOther_phone());
		editor.putString("wechat_number", getWechat_number());
		editor.putString("qq_number", getQq_number());
		editor.putString("email", getEmail());
		editor.putString("label_purchase", getLabel_purchase());
		editor.putString("label_sell", getLabel_sell());
		editor.putString("is_set_pay_password", getIs_set_pay_password());
		editor.putString("identity_verify_name", getIdentity_verify_name());
		editor.putString("idcard", getIdcard());
		editor.putString("totalMoney", getTotalMoney());
		// commit writes to disk synchronously on the calling thread before returning.
		editor.commit();
	}
	/**
	 * 获取当前登陆的用户信息
	 */
	public static UserBean getCurrentUser(Context context) {
		// Each call builds a new UserBean from the stored keys, so changes to the returned bean
		// are not saved until setUserData is called on it.
		SharedPreferences preferences = context.getSharedPreferences("userbean", Context.MODE_PRIVATE);
		String name = preferences.getString("name", "");
		String introduction = preferences.getString("introduction", "");
		// Example: on a fresh install nothing is stored, so uid is "0", totalMoney is "0.00",
		// default_address is the prompt asking to set an address, and every other field is "".
		String uid = preferences.getString("uid", "0");
		String phone = preferences.getString("phone", "");
		String weixin_id = preferences.getString("weixin_id", "");
		String qq_id = preferences.getString("qq_id", "");
		String gender = preferences.getString("gender", "");
		String photo_url = preferences.getString("photo_url", "");
		String currentSalesmanNumber = preferences.getString("currentSalesmanNumber", "");
		// This default applies only when the key is absent; after logout the key holds "", so ""
		// comes back instead.
		String default_address = preferences.getString("default_address", "快去设置默认地址吧");
		String password = preferences.getString("password", "");
		String identity = preferences.getString("identity", "");
		String company_name = preferences.getString("company_name", "");
		String company_type = preferences.getString("company_type", "");
		String position = preferences.getString("position", "");
		String other_phone = preferences.getString("other_phone", "");
		String wechat_number = preferences.getString("wechat_number", "");
		String qq_number = preferences.getString("qq_number", "");
		String email = preferences.getString("email", "");
		String label_purchase = preferences.getString("label_purchase", "");
		String label_sell = preferences.getString("label_sell", "");
		String is_set_pay_password = preferences.getString("is_set_pay_password", "");
		String identity_verify_name = preferences.getString("identity_verify_name", "");
		String idcard = preferences.getString("idcard", "");
		// The same holds here: an absent key gives "0.00", but after logout it reads back as "".
		String totalMoney = preferences.getString("totalMoney", "0.00");

		UserBean userBean = new UserBean();
		userBean.setGender(gender);
		userBean.setIntroduction(introduction);
		userBean.setName(name);
		userBean.setPhone(phone);
		userBean.setQq_id(qq_id);
		userBean.setUid(uid);
		userBean.setWeixin_id(weixin_id);
		userBean.setPhoto_url(photo_url);
		userBean.setDefault_address(default_address);
		userBean.setCurrentSalesmanNumber(currentSalesmanNumber);
		userBean.setPassword(password);
		userBean.setIdentity(identity);
		userBean.setCompany_name(company_name);
		userBean.setCompany_type(company_type);
		userBean.setPosition(position);
		userBean.setOther_phone(other_phone);
		userBean.setWechat_number(wechat_number);
		userBean.setQq_number(qq_number);
		userBean.setEmail(email);
		userBean.setLabel_sell(label_sell);
		userBean.setLabel_purchase(label_purchase);
		userBean.setIs_set_pay_password(is_set_pay_password);
		userBean.setIdentity_verify_name(identity_verify_name);
		userBean.setIdcard(idcard);
		userBean.setTotalMoney(totalMoney);
		return userBean;
	}
	/**
	 * 退出登录
	 */
	public static void logout(Context context) {
		// The written values replace the old ones rather than removing keys. getCurrentUser
		// afterwards sees uid "0" and "" everywhere else, not its own defaults.
		UserBean logoutUser = new UserBean();
		logoutUser.setUid("0");
		logoutUser.setDefault_address("");
		logoutUser.setGender("");
		logoutUser.setIntroduction("");
		logoutUser.setName("");
		logoutUser.setPhone("");
		logoutUser.setPhoto_url("");
		logoutUser.setQq_id("");
		logoutUser.setWeixin_id("");
		logoutUser.setCurrentSalesmanNumber("");
		logoutUser.setPassword("");
		logoutUser.setIdentity("");
		logoutUser.setCompany_name("");
		logoutUser.setCompany_type("");
		logoutUser.setPosition("");
		logoutUser.setOther_phone("");
		logoutUser.setWechat_number("");
		logoutUser.setQq_number("");
		logoutUser.setEmail("");
		logoutUser.setLabel_purchase("");
		logoutUser.setLabel_sell("");
		logoutUser.setIs_set_pay_password("");
		logoutUser.setIdentity_verify_name("");
		logoutUser.setIdcard("");
		logoutUser.setTotalMoney("");
		// Goes through setUserData, so the reset is the same synchronous commit of all 25 keys.
		logoutUser.setUserData(context);
	}
	/**
	 * 清除缓存的头像图片
	 */
	public static void clean() {
		// 清除之前相机拍照头像
		File file = new File(StoragePaths.IMG_DIR, "avatar" + ".jpg");
		// Deletes avatar.jpg in IMG_DIR if present and ignores the result of delete. The stored
		// profile, including photo_url, is left unchanged.
		if (file.exists()) {
			file.delete();
		}
	}
	/**
	 * 检测是否登陆
	 */
	public static boolean isLogin(Context context) {
		UserBean user = getCurrentUser(context);
		// Signed in only if uid is not "0" and phone is non-empty; for example, uid "57" with
		// phone "" counts as signed out. Both values come from preferences with defaults, and a
		// null put removes the key, so neither getter returns null here.
		return !(user.getUid().equals("0") || user.getPhone().equals(""));
	}

	public String getCurrentSalesmanNumber() {
		return currentSalesmanNumber;
	}

	public void setCurrentSalesmanNumber(String currentSalesmanNumber) {
		this.currentSalesmanNumber = currentSalesmanNumber;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getCompany_type() {
		return company_type;
	}

	public void setCompany_type(String company_type) {
		this.company_type = company_type;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getOther_phone() {
		return other_phone;
	}

	public void setOther_phone(String other_phone) {
		this.other_phone = other_phone;
	}

	public String getWechat_number() {
		return wechat_number;
	}

	public void setWechat_number(String wechat_number) {
		this.wechat_number = wechat_number;
	}

	public String getQq_number() {
		return qq_number;
	}

	public void setQq_number(String qq_number) {
		this.qq_number = qq_number;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLabel_purchase() {
		return label_purchase;
	}

	public void setLabel_purchase(String label_purchase) {
		this.label_purchase = label_purchase;
	}

	public String getLabel_sell() {
		return label_sell;
	}

	public void setLabel_sell(String label_sell) {
		this.label_sell = label_sell;
	}


	public String getIdentity_verify_name() {
		return identity_verify_name;
	}

	public void setIdentity_verify_name(String identity_verify_name) {
		this.identity_verify_name = identity_verify_name;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	/**
	 * Stored as text, so callers compare it as a string rather than test it as a boolean.
	 */
	public String getIs_set_pay_password() {
		return is_set_pay_password;
	}

	public void setIs_set_pay_password(String is_set_pay_password) {
		this.is_set_pay_password = is_set_pay_password;
	}

	/**
	 * Kept as a string, not a number, so "0.00" and "" both reach callers unparsed.
	 */
	public String getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
}
