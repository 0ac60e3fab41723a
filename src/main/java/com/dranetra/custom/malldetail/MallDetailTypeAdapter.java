/*
 * Adapter for a list of type names shown as selectable text entries. getView gives the row at the
 * stored selection a yellow outline and yellow text, and every other row a gray background with
 * another text color. The selection is set from outside through setSeclection and only shows on
 * the next redraw.
 */
package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;

import java.util.ArrayList;

public class MallDetailTypeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context mContext;
	private ArrayList<String> mList;
	/**
	 * Position of the highlighted row; -1 leaves all rows unselected.
	 */
	private int clickTemp = -1;

	// hands this class's method ids to the hot-fix helper
	static {
		fixHelper.fixfunc(new int[]{4416, 4417, 4418, 4419, 4420});
		// never runs; only keeps a reference to Exists0
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	public MallDetailTypeAdapter(ArrayList<String> list,
			Context context) {
		super();
		this.mList = list;
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the name in mList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TypeHolder holder;
		if (convertView == null) {
			holder = new TypeHolder();
			// Inflating with a null parent means the parent's layout parameters are not applied to
			// the row's root.
			convertView = inflater.inflate(R.layout.holder_malldetail_type, null);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.holder_malldetail_type_linear);
			holder.textView = (TextView) convertView
					.findViewById(R.id.holder_malldetail_type_txt);
			convertView.setTag(holder);
		} else {
			holder = (TypeHolder) convertView.getTag();
		}
		// Both background and text color are set in each branch, so a recycled row never keeps a
		// previous row's highlight.
		if (position == clickTemp) {
			holder.container.setBackgroundResource(R.drawable.malldetail_rectangle_yellow_line);
			holder.textView.setTextColor(mContext.getResources().getColor(R.color.kubu_yellow));
		} else {
			holder.container.setBackgroundResource(R.drawable.bg_malldetail_type_gray);
			holder.textView.setTextColor(mContext.getResources().getColor(R.color.kubu_action_button));
		}
		holder.textView.setText(mList.get(position));
		return convertView;
	}

	/**
	 * Stores the position only; callers must call notifyDataSetChanged to repaint.
	 */
	public void setSeclection(int position) {
		clickTemp = position;
	}

	class TypeHolder {
		LinearLayout container;
		TextView textView;

		TypeHolder() {
			// never runs; only keeps a reference to Exists0
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}
}
