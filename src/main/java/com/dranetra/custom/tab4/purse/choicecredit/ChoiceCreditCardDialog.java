package com.dranetra.custom.tab4.purse.choicecredit;

import a.does.not.Exists0;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.CreditCardBean;
import com.dranetra.custom.view.MListView;

import java.util.List;

/**
 * Bottom-styled dialog that closes when touched outside. It lists the cards and hands the chosen
 * row's position to its listener.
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
	 * The context is kept for the card list's adapter.
	 */
	public ChoiceCreditCardDialog(Context context) {
		super(context, R.style.DialogStyleBottom);
		setCanceledOnTouchOutside(true);
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choice_creditcard);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		initView();
		initEvent();
	}

	private void initView() {
		mListView = (MListView) findViewById(R.id.dialog_choice_creditcard_list);
		adapter = new ChoiceCreditCardAdapter(context, this, bean);
		mListView.setAdapter(adapter);
	}

	private void initEvent() {
		findViewById(R.id.dialog_choice_creditcard_close).setOnClickListener(new ChoiceCreditCardDialog$1(this));
		findViewById(R.id.dialog_choice_creditcard_add).setOnClickListener(new ChoiceCreditCardDialog$2(this));
	}

	/**
	 * The cards to list; call before the first show.
	 */
	public void setCredutCardBean(List<CreditCardBean> bean) {
		this.bean = bean;
	}

	/**
	 * Brings the chosen card's row into view; call once the dialog has been shown.
	 */
	public void setPosition(int positon) {
		mListView.setSelection(positon);
	}
	
	/**
	 * Callback that receives a chosen row position.
	 */
	public interface onYesOnclickListener {
		void onYesClick(int position);
	}
	public onYesOnclickListener yesOnclickListener;
	public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
		this.yesOnclickListener = yesOnclickListener;
	}

}
