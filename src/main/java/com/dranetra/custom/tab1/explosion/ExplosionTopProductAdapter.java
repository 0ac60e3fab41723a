package com.dranetra.custom.tab1.explosion;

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
import com.dranetra.custom.bean.Tab3Bean;
import com.dranetra.custom.bean.TopProducts;
import com.dranetra.custom.view.CircleImageView;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 列表适配器
 */
class ExplosionTopProductAdapter extends BaseAdapter {
    /**
     * listdata and listdata1 are the caller's own lists, not copies, so any change the caller
     * makes to them is what the adapter reads.
     */
    private List<TopProducts> listdata;
    private List<Tab3Bean> listdata1;
    private Tab3Bean list1;
    private Context context;
    public int width;
    private LayoutInflater inflater;
    private ExplosionFragment fragment;
    private ImageLoadingListener animateFirstListener = new FadeInImageListener();
    /**
     * These are view type ids. getItemViewType must return values from 0 up to getViewTypeCount()
     * minus one.
     */
    private final int TOP_PRODUCT = 0;
    private final int BOTTOM_PRODUCT = 1;

    static {
        // Native method bodies are installed by fixHelper.
        fixHelper.fixfunc(new int[]{2390, 2391, 2392, 2393, 2394, 2395});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    // Package-level accessors to private state.
    static Context access$1500(ExplosionTopProductAdapter adapter) {
        return adapter.context;
    }

    /**
     * This returns the same list the constructor received, so edits made through it change the
     * adapter's data.
     */
    static List<TopProducts> access$1600(ExplosionTopProductAdapter adapter) {
        return adapter.listdata;
    }

    static List<Tab3Bean> access$1700(ExplosionTopProductAdapter adapter) {
        return adapter.listdata1;
    }

    ExplosionTopProductAdapter(Context context, List<TopProducts> listdata, int width, List<Tab3Bean> listdata1, ExplosionFragment fragment) {
        this.context = context;
        // The inflater is taken once from the context passed in and reused for every row.
        this.inflater = LayoutInflater.from(context);
        this.width = width;
        this.fragment = fragment;
        this.listdata = listdata;
        this.listdata1 = listdata1;
    }


    @Override
    public native int getCount();

    @Override
    public native Object getItem(int position);

    @Override
    public native long getItemId(int position);


    @Override
    public native int getViewTypeCount();

    @Override
    public native int getItemViewType(int position);

    @Override
    public native View getView(int position, View convertView, ViewGroup parent);

    /**
     * Caches one row's child views. As an inner class, each holder keeps a reference to its
     * adapter.
     */
    class ViewHolder {
        private TextView titleView;
        private ImageView coverImage;
        private CircleImageView avatarOne, avatarTwo, avatarThree;
        private TextView nameOne, nameTwo;
        private ImageView thumbImage;
        private TextView priceOne, priceTwo, priceThree;
        private ImageView badgeImage;
        private TextView labelOne, labelTwo, labelThree;

        ViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }
}
