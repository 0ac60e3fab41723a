/*
 * Bottom-styled dialog offering two photo choices: the take-photo button calls the yes listener,
 * the pick-photo button calls the no listener, and each then dismisses. The cancel button and two
 * layout areas only dismiss. The listeners are read at click time, so they can be set any time
 * before a tap.
 */
package com.dranetra.custom.tab4.userdata;

import a.does.not.Exists0;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;

public class SelectAvarDialog extends Dialog{

	
    private onNoOnclickListener noOnclickListener;
	private onYesOnclickListener yesOnclickListener;
	public SelectAvarDialog(Context context) {
		super(context, R.style.DialogStyleBottom);
		// Touching outside the dialog window also cancels it, in addition to the explicit dismiss
		// handlers below.
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop_register_companystep1);
		initEvent();
	}
	
	
	public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
		this.noOnclickListener = noOnclickListener;
	}

	public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
		this.yesOnclickListener = yesOnclickListener;
	}
	
	private void initEvent() {
		
		findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{3653, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				// The listener runs before dismiss, so it fires while the dialog is still showing.
				yesOnclickListener.onYesClick();
				dismiss();
			}
		});
		
		findViewById(R.id.btn_pick_photo).setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{3118, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				noOnclickListener.onNoClick();
				dismiss();
			}
		});
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{3161, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Taps on either of these two layout areas close the dialog without calling any listener.
		findViewById(R.id.dialog_layout).setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{3182, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.dialog_layoutll).setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{3250, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}
	/**
	 * Neither callback carries data; the caller decides what capture or pick to start.
	 */
	public interface onYesOnclickListener{
		public void onYesClick();
	}

	public interface onNoOnclickListener{
		public void onNoClick();
	}

}
