/*
 * Hooks the current user's profile into the IM kit's contact service. initContactCallbacks does
 * nothing until the application's IM kit exists. Once it does, the method registers a head-click
 * listener whose three handlers do nothing, and a cross-app profile callback. That callback builds
 * a UserInfo for the logged-in user only and caches it in the static contactCache, keyed by user
 * id. It drops the entry when the kit reports updated contact info, so the next fetch rebuilds it
 * from the stored user.
 */
package com.dranetra.custom.custom;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.ali.fixHelper;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

public class UserProfileSampleHelper {
	
	public static String PROFILE_PIC_TAG = "@sv@UPPIC";
	
	/**
	 * Shared by every callback instance; entries are only added for a user id that matched the
	 * current user at fetch time, and are removed by updateContactInfo.
	 */
	private static Map<String, IYWContact> contactCache = new HashMap<String, IYWContact>();
	/**
	 * 初始化Contact的回调接口
	 * IYWCrossContactProfileCallback: 用于提供跨应用查看用户个人信息页面
	 *
	 */
	public static void initContactCallbacks() {
		
		// If the kit has not been created yet, nothing is registered, so this needs to be called
		// after mIMKit is set.
		YWIMKit imKit = KubuApplication.getInstance().mIMKit;

		if(imKit != null) {
			IYWContactService contactService = imKit.getContactService();
			//设置头像点击监听器
			contactService.setContactHeadClickListener(new IYWContactHeadClickListener() {

				static {
					fixHelper.fixfunc(new int[]{4107, 4108, 4109});
					if (Build.VERSION.SDK_INT <= 0) {
						Exists0.class.toString();
					}
				}

				// 没有个人资料页，点击头像不做处理
				@Override
				public void onCustomHeadClick(Fragment fragment,
						YWConversation conversation) {
				}

				@Override
				public void onTribeHeadClick(Fragment fragment,
						YWConversation conversation, long uid) {
				}

				@Override
				public void onUserHeadClick(Fragment fragment,
						YWConversation conversation, String uid, String appkey, boolean leftSlip) {
				}
			});
			
			//设置提供跨应用查看用户个人信息的callback
			contactService.setCrossContactProfileCallback(new IYWCrossContactProfileCallback() {

				static {
					fixHelper.fixfunc(new int[]{4083, 4084, 4085});
					if (Build.VERSION.SDK_INT <= 0) {
						Exists0.class.toString();
					}
				}

				// 只提供当前登录用户的昵称和头像，其他用户由 SDK 自己处理
				@Override
				public IYWContact onFetchContactInfo(String userId, String appKey) {
					// A cached entry is returned as is, even if the stored user's name or photo
					// has changed since, until updateContactInfo evicts it; an id that is neither
					// cached nor the current user's gets null.
					IYWContact contact = contactCache.get(userId);
					UserBean user = UserBean.getCurrentUser(KubuApplication.getInstance());
					if (contact == null && userId.equals(user.getUid())) {
						contact = new UserInfo(user.getName(), user.getPhoto_url(), userId, appKey);
						contactCache.put(userId, contact);
					}
					return contact;
				}

				@Override
				public Intent onShowProfileActivity(String userId, String appKey) {
					// null: no profile screen is offered for any user.
					return null;
				}

				@Override
				public void updateContactInfo(Contact contact) {
					// Evicting by id makes the next onFetchContactInfo build a fresh UserInfo from
					// the current UserBean.
					contactCache.remove(contact.getUserId());
				}
			});

		}
	}
	
    /**
     * Value object the kit reads through IYWContact; it has no setters, and its getters return the
     * constructor arguments unchanged.
     */
    private static class UserInfo implements IYWContact {

		private int mLocalResId;
		private String mUserNick;
		private String mAvatarPath;
		private String mUserId;
		private String mAppKey;

		static {
			fixHelper.fixfunc(new int[]{2334, 2335, 2336, 2337, 2338});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		public UserInfo(String userNick, String userAvatarPath, String userId, String appKey) {
			mUserNick = userNick;
			mAvatarPath = userAvatarPath;
			mUserId = userId;
			mAppKey = appKey;
		}

		@Override
		public String getAppKey() {
			return mAppKey;
		}

		@Override
		public String getAvatarPath() {
			return mAvatarPath;
		}

		@Override
		public String getShowName() {
			return mUserNick;
		}

		@Override
		public String getUserId() {
			return mUserId;
		}
		
		@Override
		public String toString() {
			return "UserInfo{userId=" + mUserId + ", appKey=" + mAppKey + ", nick=" + mUserNick + ", avatar=" + mAvatarPath + "}";
		}
    }

}
