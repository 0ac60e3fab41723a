/*
 * Yes handler of the discard-changes dialog: it closes the dialog, then finishes the activity
 * without setting a result, so the edited text is dropped.
 */
package com.dranetra.custom.tab4.userdata.introduct;

import com.dranetra.custom.view.NormalDialog;

class SetDataActivity$1
  implements NormalDialog.onYesOnclickListener
{
  final SetDataActivity activity;
  final NormalDialog dialog;

  SetDataActivity$1(SetDataActivity paramSetDataActivity, NormalDialog paramNormalDialog)
  {
    this.activity = paramSetDataActivity;
    this.dialog = paramNormalDialog;
  }

  @Override
  public void onYesClick()
  {
    this.dialog.dismiss();
    this.activity.finish();
  }
}
