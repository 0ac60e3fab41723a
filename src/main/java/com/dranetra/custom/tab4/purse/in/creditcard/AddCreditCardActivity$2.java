/*
 * Handles clicks on the holder-name info link by showing an OKDialog with a shadow background and
 * a fixed message. The dialog's yes listener closes the same local dialog instance, so no other
 * activity state is involved.
 */
package com.dranetra.custom.tab4.purse.in.creditcard;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.view.OKDialog;

class AddCreditCardActivity$2
    implements View.OnClickListener
{

    final AddCreditCardActivity activity;

    AddCreditCardActivity$2(AddCreditCardActivity addcreditcardactivity)
    {
        activity = addcreditcardactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Nothing is submitted on this click; the dialog only informs and closes on confirm.
        OKDialog dialog = new OKDialog(activity);
        // The window is styled before show(), so the shadow background is in place when the dialog
        // first appears.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shadow);
        dialog.setMessage("\u4E3A\u4E86\u60A8\u7684\u8D26\u6237\u5B89\u5168\uFF0C\u8EAB\u4EFD\u4FE1\u606F\u4E00\u65E6\u7ED1\u5B9A\u4E0D\u53EF\u4FEE\u6539");
        dialog.setYesOnclickListener(new OKDialog.onYesOnclickListener() {

            static
            {
                // Registers the native method with fixHelper; the SDK check is never true
                fixHelper.fixfunc(new int[]{3806, 1});
                if (Build.VERSION.SDK_INT <= 0)
                {
                    Exists0.class.toString();
                }
            }

            @Override
            public void onYesClick() {
                dialog.dismiss();
            }
        });
        // Shown only after the yes listener is set, so confirming works from the first display.
        dialog.show();
    }
}
