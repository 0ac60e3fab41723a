package com.dranetra.custom.tab4.purse.choicecredit;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.CreditCardBean;

import java.util.List;

/**
 * Card list adapter. It keeps the card list by reference, plus the dialog passed to the
 * constructor.
 */
public class ChoiceCreditCardAdapter extends BaseAdapter{
	static{fixHelper.fixfunc(new int[]{1250,1251,1252,1253});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
    
	private Context context;
	private LayoutInflater inflater;
	private List<CreditCardBean> bean;
	private ChoiceCreditCardDialog paydialog;
	
	public ChoiceCreditCardAdapter(Context context,ChoiceCreditCardDialog dialog, List<CreditCardBean> bean) {
		paydialog = dialog;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.bean = bean; 
	}
	
	/**
	 * These four adapter methods are declared native, so their behaviour is not defined in this
	 * class.
	 */
	@Override
	public native int getCount();
	@Override
	public native Object getItem(int position);
	@Override
	public native long getItemId(int position);
	@Override
	public native View getView(final int position, View convertView, ViewGroup parent);

	/**
	 * A row holds only a title view.
	 */
	class ViewHolder {
		private TextView titleView;

		ViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}
	
}
