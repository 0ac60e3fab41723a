/*
 * No handler of the discard-changes dialog: it only dismisses the dialog, so the activity stays
 * open with the edited text still in the box.
 */
package com.dranetra.custom.tab4.userdata.introduct;

import com.dranetra.custom.view.NormalDialog;

class SetDataActivity$2
  implements NormalDialog.onNoOnclickListener
{
  final SetDataActivity activity;
  final NormalDialog dialog;

  SetDataActivity$2(SetDataActivity paramSetDataActivity, NormalDialog paramNormalDialog)
  {
    this.activity = paramSetDataActivity;
    this.dialog = paramNormalDialog;
  }

  @Override
  public void onNoClick()
  {
    this.dialog.dismiss();
  }
}
