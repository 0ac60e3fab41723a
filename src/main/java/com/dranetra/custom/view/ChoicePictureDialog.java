package com.dranetra.custom.view;

import android.content.Context;

import com.dranetra.custom.tab4.userdata.SelectAvarDialog;

/**
 * The take-photo / pick-photo bottom dialog of SelectAvarDialog under the name the demand,
 * feedback and refund screens use; its onYesOnclickListener (take photo) and onNoOnclickListener
 * (pick from the album) are SelectAvarDialog's.
 */
public class ChoicePictureDialog extends SelectAvarDialog {

    public ChoicePictureDialog(Context context) {
        super(context);
    }
}
