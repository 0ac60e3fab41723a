/*
 * Keyboard action handler for BuyLabelActivity that returns the field text to the caller when the
 * user presses send or enter.
 */
package com.dranetra.custom.tab4.userdata.addlabel;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class BuyLabelEditorActionListener implements TextView.OnEditorActionListener {
	final BuyLabelActivity activity;

	BuyLabelEditorActionListener(BuyLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
		// Send, or any key event with the enter code (press or release), qualifies; returning true
		// consumes the action.
		if (actionId == EditorInfo.IME_ACTION_SEND
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			Intent intent = new Intent();
			intent.putExtra("data_return", activity.edit_temp.getText().toString());
			activity.setResult(BuyLabelActivity.RESULT_OK, intent);
			activity.finish();
			return true;
		}
		return false;
	}
}
