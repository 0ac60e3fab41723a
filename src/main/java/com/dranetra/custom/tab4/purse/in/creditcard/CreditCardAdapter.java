/*
 * Binds a list of CreditCardBean to item_tab4_purse_creditcard rows. Each row shows the bank name,
 * the stored card number behind a fixed masked prefix, and an icon glyph. Rows are recycled
 * through a ViewHolder kept in the view's tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.dranetra.custom.tab4.purse.in.creditcard;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.CreditCardBean;
import com.dranetra.custom.view.IconFontTextView;

import java.util.List;

public class CreditCardAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<CreditCardBean> listdata;
	/**
	 * Scratch field for the bean of the row bound most recently; every getView call overwrites it.
	 */
	private CreditCardBean list;

	@Override
	public int getCount() {
		return listdata.size();
	}

	public CreditCardAdapter(Context context, List<CreditCardBean> list) {
		this.context = context;
		this.listdata = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public Object getItem(int position) {

		return listdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the cards
		// themselves.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// attachToRoot is false so the ListView attaches the row itself, while parent still
			// supplies the layout params.
			convertView = inflater.inflate(
					R.layout.item_tab4_purse_creditcard, parent, false);
			holder.cardName = (TextView) convertView
					.findViewById(R.id.tab4_purse_creditcard_cardname);
			holder.cardNumber = (TextView) convertView
					.findViewById(R.id.tab4_purse_creditcard_number);
			holder.icon = (IconFontTextView) convertView
					.findViewById(R.id.item_tab4_purse_creditcard_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		list = listdata.get(position);
		holder.cardName.setText(list.getCredit_card_bank());
		// The prefix is constant and the number is shown as stored: a stored 1234 reads "**** ****
		// **** 1234".
		holder.cardNumber.setText("**** **** **** " +list.getCredit_card_number());
		holder.icon.setText(R.string.yinhangka2);
		return convertView;
	}

	class ViewHolder {
		private TextView cardName;
		private TextView cardNumber;
		private IconFontTextView icon;

		ViewHolder() {
			// The SDK check is never true
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}
}
