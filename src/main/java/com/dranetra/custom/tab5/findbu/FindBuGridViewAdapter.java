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
    /**
     * -1 lies below every valid position, which starts at 0, so no cell counts as clicked at
     * first.
     */
    public int clickTemp = -1;

    @Override
    public native int getCount();

    @Override
    public native Object getItem(int position);

    @Override
    public native long getItemId(int position);

    /**
     * The view type count must not change while the adapter is attached to a view.
     */
    @Override
    public native int getViewTypeCount();

    @Override
    public native View getView(int position, View convertView, ViewGroup parent);

    class ViewHolder{
        ImageView icon;

        ViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }

    /**
     * The string list is kept by reference; the inflater is built once from the context.
     */
    public FindBuGridViewAdapter(Context context,List<String> listdata) {
        this.context = context;
        this.listdata = listdata;
        inflater = LayoutInflater.from(context);
    }

}
