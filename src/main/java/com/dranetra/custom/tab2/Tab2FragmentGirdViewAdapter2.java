package com.dranetra.custom.tab2;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.bean.Tab2FramentGridViewBean;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * Grid adapter over a list of Tab2FramentGridViewBean; the count, items, ids and cell views all
 * come from native methods.
 */
public class Tab2FragmentGirdViewAdapter2 extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    List<Tab2FramentGridViewBean> listdata;
    Tab2FragmentGirdViewAdapter2 adap;
    private ImageLoadingListener animateFirstListener = new FadeInImageListener();
    private Tab2FramentGridViewBean list;

    static {
        // Runs once when the class loads, before the constructor or any method of this class runs.
        fixHelper.fixfunc(new int[]{3788, 3789, 3790, 3791});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The caller's list is held by reference, not copied.
     */
    public Tab2FragmentGirdViewAdapter2(Context context, List<Tab2FramentGridViewBean> listdata) {
        this.context = context;
        this.listdata = listdata;
        inflater = LayoutInflater.from(this.context);
    }


    @Override
    public native int getCount();

    @Override
    public native Object getItem(int position);

    @Override
    public native long getItemId(int position);

    /**
     * Holds the title and image views of one grid cell.
     */
    class GridViewHolder {
        private TextView titleView;
        private ImageView imageView;

        GridViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }

    @Override
    public native View getView(int position, View convertView, ViewGroup viewGroup);
}
