/*
 * Toggles edit mode from the action bar's right label. Entering it relabels both action bar
 * buttons, shows the delete button and the row checkboxes, and turns pulling off; any other label
 * leaves the mode through editToFinish.
 */
package com.dranetra.custom.tab4.collect;

import android.view.View;

import com.dranetra.custom.mypulltorefresh.PullToRefreshBase;

class CollectActivity$2 implements View.OnClickListener {
    final CollectActivity activity;

    CollectActivity$2(CollectActivity collectActivity) {
        this.activity = collectActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.right.getText().toString().equals("\u7f16\u8f91")) {
            this.activity.right.setText("\u5b8c\u6210");
            this.activity.left.setText("\u53d6\u6d88");
            this.activity.mDelete.setVisibility(View.VISIBLE);
            this.activity.adapter1.isEdit = true;
            this.activity.adapter1.notifyDataSetChanged();
            // Pulling stays off while rows are ticked, so a refresh cannot replace the list under
            // the choice.
            this.activity.mListView.setMode(PullToRefreshBase.Mode.DISABLED);
            return;
        }
        this.activity.editToFinish();
    }
}
