/*
 * Shows a list of image addresses as a grid of pictures loaded by the shared ImageLoader with the
 * application's display options. Cells are reused through a ViewHolder in the view tag, and
 * clickTemp marks at most one cell as selected; it starts at -1, which matches no position.
 * Setting clickTemp redraws nothing by itself, so the owner refreshes the grid afterwards for the
 * change to show.
 */
package com.dranetra.custom.tab5.findbu;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.dranetra.custom.KubuApplication;
import com.mivefen.dranetra.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FindBuGridViewAdapter extends BaseAdapter {

	static {
		fixHelper.fixfunc(new int[]{4373, 4374, 4375, 4376, 4377});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}	
	

	private Context context;
    private LayoutInflater inflater;
    private List<String> listdata;
    public int clickTemp = -1;

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells and is never asked for a
        // position.
        return listdata == null ? 0 : listdata.size();
    }

    @Override
    public Object getItem(int position) {
        return listdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * One picture of the list; the clicked cell shows as selected.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_grida_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(listdata.get(position), holder.icon,
                KubuApplication.getInstance().getOptions());
        // Set on every bind so a reused cell drops the selection of the position it showed before.
        convertView.setSelected(position == clickTemp);
        return convertView;
    }

    class ViewHolder{
        ImageView icon;

        ViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }

    public FindBuGridViewAdapter(Context context,List<String> listdata) {
        this.context = context;
        this.listdata = listdata;
        inflater = LayoutInflater.from(context);
    }

}
