/*
 * Opens the purchase notes page in the app's web view screen, passing a fixed page address as the
 * url extra.
 */
package com.dranetra.custom.malldetail;

import android.content.Intent;
import android.view.View;

import com.dranetra.custom.webview.WebViewActivity;

class MallDetailActivity$4 implements View.OnClickListener {
    final MallDetailActivity activity;

    MallDetailActivity$4(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra("url", "https://shop.example/uploads/wxxcx/html/1.10version/normalHtml/purchase_notes.html");
        this.activity.startActivity(intent);
    }
}
