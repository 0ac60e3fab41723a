package com.dranetra.custom.tab4.userdata.introduct;

import com.dranetra.custom.view.NormalDialog;

class SetDataActivity$1
  implements NormalDialog.onYesOnclickListener
{
  final SetDataActivity this$0;
  final NormalDialog val$dialog;

  SetDataActivity$1(SetDataActivity paramSetDataActivity, NormalDialog paramNormalDialog)
  {
    // Holds the activity so the Yes handler can finish it after closing the dialog.
    this.this$0 = paramSetDataActivity;
    this.val$dialog = paramNormalDialog;
  }

  @Override
  public void onYesClick()
  {
    // Dismiss before finish so the dialog's window is not still attached when the activity goes
    // away.
    this.val$dialog.dismiss();
    this.this$0.finish();
  }
}
