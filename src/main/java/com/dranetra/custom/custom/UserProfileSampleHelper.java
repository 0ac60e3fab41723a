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

import java.util.HashMap;
import java.util.Map;

public class UserProfileSampleHelper {
	
	public static String PROFILE_PIC_TAG = "@sv@UPPIC";
	
	private static Map<String, IYWContact> contactCache = new HashMap<String, IYWContact>();
	/**
	 * 初始化Contact的回调接口
	 * IYWCrossContactProfileCallback: 用于提供跨应用查看用户个人信息页面
	 *
	 */
	public static void initContactCallbacks() {
		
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

				@Override
				public native void onCustomHeadClick(Fragment fragment,
						YWConversation conversation);

				@Override
				public native void onTribeHeadClick(Fragment fragment,
						YWConversation conversation, long uid);

				@Override
				public native void onUserHeadClick(Fragment fragment,
						YWConversation conversation, String uid, String appkey, boolean leftSlip);
			});
			
			//设置提供跨应用查看用户个人信息的callback
			contactService.setCrossContactProfileCallback(new IYWCrossContactProfileCallback() {

				static {
					fixHelper.fixfunc(new int[]{4083, 4084, 4085});
					if (Build.VERSION.SDK_INT <= 0) {
						Exists0.class.toString();
					}
				}

				@Override
				public native IYWContact onFetchContactInfo(String userId, String appKey);

				@Override
				public native Intent onShowProfileActivity(String userId, String appKey);

				@Override
				public native void updateContactInfo(Contact contact);
			});

		}
	}
	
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
		public native String getAppKey();

		@Override
		public native String getAvatarPath();

		@Override
		public native String getShowName();

		@Override
		public native String getUserId();
		
		@Override
		public native String toString();
    }

}
