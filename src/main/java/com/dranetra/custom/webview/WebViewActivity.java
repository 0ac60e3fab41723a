package com.dranetra.custom.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.widget.TextView;

import com.dranetra.custom.main.BaseActivity;
import com.mivefen.dranetra.R;

/**
 * 网页：显示 extra "url" 指向的页面，标题栏显示网页标题
 */
public class WebViewActivity extends BaseActivity {
	ProgressWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		InitActionBar("");
		webView = (ProgressWebView) findViewById(R.id.webview_web);
		webView.setActivity(this);
		webView.put((TextView) findViewById(R.id.actionbar_center));
		// 下载链接（如新版本的apk）交给系统打开
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
