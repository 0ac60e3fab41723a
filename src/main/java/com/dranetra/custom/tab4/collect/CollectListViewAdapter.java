/*
 * Binds the shared CollectBean list to rows built from item_tab4_collect_listview, reusing
 * inflated rows through a ViewHolder stored as the view's tag. Each bind loads the image, title
 * and relative time, sets the checkbox from isEdit and the bean's isDelete flag, and attaches new
 * click listeners to the row and the box. The activity flips isEdit and calls notifyDataSetChanged
 * to redraw every row in the chosen mode.
 */
package com.dranetra.custom.tab4.collect;

import a.does.not.Exists0;
import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.CollectBean;
import com.dranetra.custom.util.RelativeTimeUtil;
import com.mivefen.dranetra.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CollectListViewAdapter extends BaseAdapter {

	private Context context;
	/**
	 * CollectActivity sets this when edit mode starts and ends; getView and
	 * CollectListViewAdapter$1 read it.
	 */
	public boolean isEdit = false;
	private List<CollectBean> listdata;
	/**
	 * Holds the bean of the row bound most recently; each getView overwrites it.
	 */
	private CollectBean list;
	private LayoutInflater inflater;
	/**
	 * The activity's delete button, which CollectListViewAdapter$2 relabels with the tick count.
	 */
	private Button mDelete;

	// Registers the native implementations of this class's methods.
	static {
		fixHelper.fixfunc(new int[]{1054, 1055, 1056, 1057});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	static Context contextOf(CollectListViewAdapter adapter) {
		return adapter.context;
	}

	static List listOf(CollectListViewAdapter adapter) {
		return adapter.listdata;
	}

	static Button deleteButtonOf(CollectListViewAdapter adapter) {
		return adapter.mDelete;
	}

	public CollectListViewAdapter(Context context, List<CollectBean> listdata,
			Button delete) {
		this.context = context;
		// Keeps the caller's list object, so rows the activity adds or clears show after
		// notifyDataSetChanged.
		this.listdata = listdata;
		this.inflater = LayoutInflater.from(context);
		mDelete = delete;
	}

	@Override
	public int getCount() {
		return listdata.size();
	}

	@Override
	public Object getItem(int position) {
		return listdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the row's place in the list, not the
		// bean.
		return position;
	}

	/**
	 * The checkbox shows only in the edit mode; a row click opens the product, or in the edit
	 * mode ticks the row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder as its tag, so the view lookups run only
		// for new rows.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_tab4_collect_listview, parent, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_tab4_collect_img);
			holder.titleText = (TextView) convertView.findViewById(R.id.item_tab4_collect_title);
			holder.timeText = (TextView) convertView.findViewById(R.id.item_tab4_collect_time);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_tab4_collect_check);
			holder.deleteButton = (Button) convertView.findViewById(R.id.item_tab4_collect_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		list = listdata.get(position);
		ImageLoader.getInstance().displayImage(list.getImg(), holder.icon,
				KubuApplication.getInstance().getOptions());
		holder.titleText.setText(list.getName());
		// create_time must be a numeric string; Long.parseLong throws NumberFormatException
		// otherwise.
		holder.timeText.setText(RelativeTimeUtil.timeAgo(Long.parseLong(list.getCreate_time())));
		holder.checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
		// The checked state is set on every bind because a recycled row would otherwise keep the
		// previous bean's state.
		holder.checkBox.setChecked(list.getIsDelete());
		convertView.setOnClickListener(new CollectListViewAdapter$1(this, position));
		holder.checkBox.setOnClickListener(new CollectListViewAdapter$2(this, position, holder));
		return convertView;
	}

	class ViewHolder {
		private ImageView icon;
		private TextView timeText;
		private TextView titleText;
		CheckBox checkBox;
		private Button deleteButton;

		ViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}
}
