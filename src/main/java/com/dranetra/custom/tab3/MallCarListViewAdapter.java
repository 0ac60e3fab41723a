package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.bean.CartBean;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * Cart list adapter whose list methods are native. Each row's click handlers are the separate
 * listener classes below, built with this adapter and data fixed for one row.
 */
public class MallCarListViewAdapter extends BaseAdapter {

    /**
     * Stores the caller's list reference, not a copy, so the caller's edits show here once the
     * adapter is refreshed.
     */
    List<CartBean> listdata;

    private Context context;
    private LayoutInflater inflater;
    MallCarListViewAdapter adap;
    Tab3Fragment fragment3;

    private ImageLoadingListener   animateFirstListener = new FadeInImageListener();
    private CartBean list;

    // Registers the natively implemented methods of this class
    static {
        fixHelper.fixfunc(new int[]{3026, 3027, 3028, 3029});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Hands the private context to code in this package as is, with no null check.
     */
    static Context access$1200(MallCarListViewAdapter adapter) {
        return adapter.context;
    }

    public  MallCarListViewAdapter(Context context, List<CartBean> listdata,LinearLayout ll_null,final Tab3Fragment fragment) {
        this.context = context;
        this.listdata = listdata;
        adap = this;
        inflater = LayoutInflater.from(context);
        this.fragment3 = fragment;
    }

    @Override
    public native int getCount();

    @Override
    public native Object getItem(int i);

    @Override
    public native long getItemId(int i);

    @Override
    public native View getView(final int position , View cView, ViewGroup parent);

    /**
     * An inner class, not a static one, so every holder keeps a reference to its adapter.
     */
    class MallCarListViewHolder{
        private ImageView image;
        private TextView name,noteText;
        private CheckBox checkBox;
        private TextView typeText;
        private ImageView  colorImage;
        private LinearLayout layout;
        private TextView unitPrice,tagText,price,total,subtotal;

        MallCarListViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }
}
