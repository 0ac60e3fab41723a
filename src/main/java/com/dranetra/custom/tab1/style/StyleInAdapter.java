package com.dranetra.custom.tab1.style;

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
 * Inner grid adapter listing the items of one theme category.
 */
public class StyleInAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Tab2FramentGridViewBean> listdata;
    private Tab2FramentGridViewBean list;
    private ImageLoadingListener animateFirstListener = new FadeInImageListener();//加载图片的监听器

    private String trueTopstyle = "";

    private String topstyle;

    static {
        fixHelper.fixfunc(new int[]{1425, 1426, 1427, 1428});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * listdata is stored as the given reference, not copied, so changes made by the caller show in
     * this adapter.
     */
    public StyleInAdapter(Context context, List<Tab2FramentGridViewBean> listdata, int fromIndex) {
        this.context = context;
        this.listdata = listdata;
        this.inflater = LayoutInflater.from(context);
        // fromIndex is kept as its decimal text. For example, 1 becomes "1".
        this.topstyle = fromIndex + "";
    }


    @Override
    public native int getCount();

    @Override
    public native Object getItem(int position);

    @Override
    public native long getItemId(int position);

    @Override
    public native View getView(int position, View convertView, ViewGroup parent);

    /**
     * Holder for one grid cell: its title text and its image.
     */
    class InViewHolder {
        private TextView titleText;
        private ImageView imageView;

        InViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }
}
