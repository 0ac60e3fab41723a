/*
 * Handles a tap on the delete button. If the button's label equals the fixed text compared here,
 * it only shows a toast. Otherwise it opens a NormalDialog: its yes button closes the dialog and
 * starts the removal through CollectActivity.callUpdata, and its no button only closes it.
 */
package com.dranetra.custom.tab4.collect;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.view.NormalDialog;

class CollectActivity$1 implements View.OnClickListener {
    final CollectActivity activity;

    CollectActivity$1(final CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // CollectListViewAdapter$2 keeps mDelete's label up to date as rows are ticked, so this
        // checks the label instead of counting the list.
        if (activity.mDelete.getText().toString().equals("\u5220\u9664(0)")) {
            activity.Toast(activity.getResources().getString(R.string.qingzhishao));
        } else {
            // The deletion happens in the yes listener, after confirmation.
            final NormalDialog dialog = new NormalDialog(activity);
            dialog.setMessage("\u786e\u8ba4\u8981\u5220\u9664\u5417\uff1f");
            dialog.setYesOnclickListener(new NormalDialog.onYesOnclickListener() {
                static {
                    fixHelper.fixfunc(new int[]{2889, 1});
                    if (Build.VERSION.SDK_INT <= 0) {
                        Exists0.class.toString();
                    }
                }

                @Override
                public void onYesClick() {
                    dialog.dismiss();
                    // Closing this dialog first leaves the screen to updata, which shows the
                    // activity's own dialog; CollectHandler dismisses that one when the reply
                    // arrives.
                    CollectActivity.callUpdata(activity);
                }
            });
            dialog.setNoOnclickListener(new NormalDialog.onNoOnclickListener() {
                static {
                    fixHelper.fixfunc(new int[]{2902, 1});
                    if (Build.VERSION.SDK_INT <= 0) {
                        Exists0.class.toString();
                    }
                }

                @Override
                public void onNoClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
