package com.dranetra.custom.tab4.purse.choicecredit;

import a.does.not.Exists0;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.CreditCardBean;
import com.dranetra.custom.view.MListView;

import java.util.List;

/**
 * Bottom-styled dialog that closes when touched outside. Its setup and data methods are all
 * native.
 */
public class ChoiceCreditCardDialog extends Dialog{
	static{fixHelper.fixfunc(new int[]{4638,4639,4640,4641,4642,4643});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
    
	private Context context;
	
	private List<CreditCardBean> bean;

	private MListView mListView;
	private ChoiceCreditCardAdapter adapter;
	
	/**
	 * The context is kept for later use by the native methods.
	 */
	public ChoiceCreditCardDialog(Context context) {
		super(context, R.style.DialogStyleBottom);
		setCanceledOnTouchOutside(true);
		this.context = context;
	}
	
	@Override
	protected native void onCreate(Bundle savedInstanceState);

	private native void initView();

	private native void initEvent();

	public native void setCredutCardBean(List<CreditCardBean> bean);

	public native void setPosition(int positon);
	
	/**
	 * Callback that receives a chosen row position.
	 */
	public interface onYesOnclickListener {
		void onYesClick(int position);
	}
	public onYesOnclickListener yesOnclickListener;
	public native void setYesOnclickListener(onYesOnclickListener yesOnclickListener);

}
