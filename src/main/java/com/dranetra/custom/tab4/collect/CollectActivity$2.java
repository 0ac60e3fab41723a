package com.dranetra.custom.tab4.collect;

import android.view.View;

import com.dranetra.custom.mypulltorefresh.PullToRefreshBase;

class CollectActivity$2 implements View.OnClickListener {
    final CollectActivity this$0;

    CollectActivity$2(CollectActivity collectActivity) {
        this.this$0 = collectActivity;
    }

    @Override
    public void onClick(View v) {
        // The right button's text holds the mode. A match enters edit mode; anything else ends it
        // through editToFinish.
        if (this.this$0.right.getText().toString().equals("\u7f16\u8f91")) {
            this.this$0.right.setText("\u5b8c\u6210");
            this.this$0.left.setText("\u53d6\u6d88");
            this.this$0.mDelete.setVisibility(0);
            this.this$0.adapter1.isEdit = true;
            // Redraws the rows so they pick up the new isEdit flag.
            this.this$0.adapter1.notifyDataSetChanged();
            // Pulling is disabled so a drag cannot start a reload while editing.
            this.this$0.mListView.setMode(PullToRefreshBase.Mode.DISABLED);
            return;
        }
        this.this$0.editToFinish();
    }
}
