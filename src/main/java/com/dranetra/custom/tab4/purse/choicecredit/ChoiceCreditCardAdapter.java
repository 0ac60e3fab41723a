/*
 * Lists credit cards inside a ChoiceCreditCardDialog, one title row per CreditCardBean showing the
 * bank and the card number. getView reuses rows through a ViewHolder kept in the row's tag. It
 * then gives both the row and its title a fresh click listener. Each listener reports the row
 * position to the yes-listener it reads through paydialog.
 */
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
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.CreditCardBean;

import java.util.List;

public class ChoiceCreditCardAdapter extends BaseAdapter{
	static{fixHelper.fixfunc(new int[]{1250,1251,1252,1253});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
    
	Context context;
	private LayoutInflater inflater;
	/**
	 * The list as passed in, not copied; it must be non-null, since getCount calls size() on it
	 * and would throw NullPointerException.
	 */
	List<CreditCardBean> bean;
	ChoiceCreditCardDialog paydialog;
	
	public ChoiceCreditCardAdapter(Context context,ChoiceCreditCardDialog dialog, List<CreditCardBean> bean) {
		paydialog = dialog;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.bean = bean; 
	}
	
	@Override
	public int getCount() {
		return bean.size();
	}
	@Override
	public Object getItem(int position) {
		return bean.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * A row shows the bank and the card's number; tapping the row or its title chooses it.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_choice_creditcard, parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_choice_creditcard_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CreditCardBean card = bean.get(position);
		holder.titleView.setText(card.getCredit_card_bank() + " (" + card.getCredit_card_number() + ")");
		// Listeners are replaced on every bind, so a reused row reports its new position rather
		// than the one it was first built for.
		convertView.setOnClickListener(new ChoiceCreditCardAdapter$1(this, position));
		holder.titleView.setOnClickListener(new ChoiceCreditCardAdapter$2(this, position));
		return convertView;
	}

	class ViewHolder {
		private TextView titleView;

		ViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}
	
}
