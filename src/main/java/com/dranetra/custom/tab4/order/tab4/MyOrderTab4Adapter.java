package com.dranetra.custom.tab4.order.tab4;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.view.MListView;

import java.util.List;

/**
 * Adapter for order rows whose four list methods are native. Only the constructor's field setup
 * runs in Java.
 */
public class MyOrderTab4Adapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private OrderBean list;
    List<OrderBean> listdata;
    MyOrderTab4Adapter adap;

    static {
        // Binds the natively implemented adapter methods
        fixHelper.fixfunc(new int[]{2638, 2639, 2640, 2641});
        // Build.VERSION.SDK_INT is at least 1 on any device, so this branch never runs. It only
        // keeps a class reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public MyOrderTab4Adapter(Context context, List<OrderBean> listdata) {
        this.context = context;
        // The caller's list is stored as passed, not copied.
        this.listdata = listdata;
        inflater = LayoutInflater.from(context);
    }

    /**
     * getCount, getItem, getItemId and getView have no Java body and rely on the binding made in
     * the static block.
     */
    @Override
    public native int getCount();

    @Override
    public native Object getItem(int position);

    @Override
    public native long getItemId(int position);

    @Override
    public native View getView(int position, View convertView, ViewGroup parent);

    class ItemViewHolder {
        private TextView nameView;
        private TextView priceView;
        private TextView countView;
        private TextView statusView;
        private MListView listView;

        ItemViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }

}
