/*
 * Supplies grid cells for a list of beans. Each cell shows the bean's name and an image that the
 * shared ImageLoader loads asynchronously. getView reuses recycled cells through a holder kept in
 * the view's tag. It also binds a new click listener for each position to the image, and that
 * listener opens the product list for the item's keyword. Count and items are read straight from
 * the list passed to the constructor, so the adapter and its caller share that list.
 */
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
import com.dranetra.custom.util.Options;
import com.mivefen.dranetra.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * Grid adapter over a list of Tab2FramentGridViewBean, read live: the owner calls
 * notifyDataSetChanged after every change.
 */
public class Tab2FragmentGirdViewAdapter2 extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    List<Tab2FramentGridViewBean> listdata;
    Tab2FragmentGirdViewAdapter2 adap;
    /**
     * The same listener instance is passed to every displayImage call that getView makes.
     */
    private ImageLoadingListener animateFirstListener = new FadeInImageListener();
    /**
     * Holds only the bean most recently bound in getView; each call overwrites it.
     */
    private Tab2FramentGridViewBean list;

    static {
        fixHelper.fixfunc(new int[]{3788, 3789, 3790, 3791});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public Tab2FragmentGirdViewAdapter2(Context context, List<Tab2FramentGridViewBean> listdata) {
        this.context = context;
        this.listdata = listdata;
        inflater = LayoutInflater.from(this.context);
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
        // The position doubles as the id, so an item's id changes when the list is reordered.
        return position;
    }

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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        GridViewHolder holder;
        // A null convertView means there is no recycled cell: inflate one and cache its two child
        // views in a holder tag, so later reuse skips findViewById.
        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = inflater.inflate(R.layout.layout_tab2_gridview_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_headimg);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        list = listdata.get(position);

        holder.titleView.setText(list.getName());
        // A new listener is set on every bind because a recycled cell may have held another
        // position.
        holder.imageView.setOnClickListener(new Tab2FragmentGirdViewAdapter2$1(this, position));
        ImageLoader.getInstance().displayImage(list.getImage_url(), holder.imageView, Options.getListOptions(), animateFirstListener);
        return convertView;
    }
}
