/*
 * Purse settings menu whose rows each open another screen: the security center, a page about the
 * purse shown in WebViewActivity, and identity verification. The verification row reads the
 * current user's stored identity name. It opens the verification form when that name is null or
 * empty, and the verified-result screen otherwise.
 */
package com.dranetra.custom.tab4.purse.in;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.tab4.purse.in.setting.IdVerifyActivity;
import com.dranetra.custom.tab4.purse.in.setting.SecurityCenterActivity;
import com.dranetra.custom.tab4.purse.in.setting.security.IdVerifySuccessActivity;
import com.dranetra.custom.webview.WebViewActivity;

public class PurseSettingActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_purse_setting);
		InitActionBar("设置");
		initView();
	}

	private void initView() {
		//安全中心
		findViewById(R.id.purse_setting_security_center).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PurseSettingActivity.this,SecurityCenterActivity.class));
			}
		});
		//关于钱包
		findViewById(R.id.purse_setting_security_about_purse).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The page address travels to WebViewActivity in the "url" extra.
				startActivity(new Intent(PurseSettingActivity.this,WebViewActivity.class).putExtra("url", "https://app.example/uploads/wxxcx/html/purse/aboutpurse.html"));
			}
		});
		//实名认证
		findViewById(R.id.purse_setting_security_identity_verify).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String name = UserBean.getCurrentUser(PurseSettingActivity.this).getIdentity_verify_name();
				// The null check comes first so equals is never called on null; an empty name
				// counts as unverified, the same as null.
				if(name == null || name.equals(""))
					startActivity(new Intent(PurseSettingActivity.this, IdVerifyActivity.class));
				else
					startActivity(new Intent(PurseSettingActivity.this, IdVerifySuccessActivity.class));
			}
		});
	}
}
