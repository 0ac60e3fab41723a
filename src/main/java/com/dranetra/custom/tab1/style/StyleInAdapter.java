/*
 * Fills one nested grid of styles inside a StyleAdapter row. Each cell shows a bean's name and
 * image, loaded through the shared image loader, and gets a StyleInAdapter$1 listener that opens
 * the mall page. The constructor turns WomanActivity's style index into the name that the listener
 * sends as topstyle.
 */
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
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.Tab2FramentGridViewBean;
import com.mivefen.dranetra.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class StyleInAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    List<Tab2FramentGridViewBean> listdata;
    private Tab2FramentGridViewBean list;
    private ImageLoadingListener animateFirstListener = new FadeInImageListener();//加载图片的监听器

    /**
     * Stays empty when fromIndex matches none of WOMAN, MAN or SUIT, and the mall page then
     * receives an empty topstyle.
     */
    String trueTopstyle = "";

    private String topstyle;

    static {
        fixHelper.fixfunc(new int[]{1425, 1426, 1427, 1428});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public StyleInAdapter(Context context, List<Tab2FramentGridViewBean> listdata, int fromIndex) {
        this.context = context;
        this.listdata = listdata;
        this.inflater = LayoutInflater.from(context);
        this.topstyle = fromIndex + "";
        // The product search takes the style's name, not WomanActivity's index of it.
        switch (fromIndex) {
            case WomanActivity.WOMAN:
                trueTopstyle = "女装";
                break;
            case WomanActivity.MAN:
                trueTopstyle = "男装";
                break;
            case WomanActivity.SUIT:
                trueTopstyle = "套装";
                break;
        }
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InViewHolder holder;
        if (convertView == null) {
            holder = new InViewHolder();
            // attachToRoot is false because the GridView adds the cell itself.
            convertView = inflater.inflate(R.layout.item_style_in, parent, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_style_in_title);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_style_in_img);
            convertView.setTag(holder);
        } else {
            holder = (InViewHolder) convertView.getTag();
        }
        // Reassigned on every bind; the click listener reads listdata by position instead of this
        // field, because the field changes with every later bind.
        list = listdata.get(position);
        holder.titleText.setText(list.getName());
        // Called on every bind, recycled cells included, so each cell's ImageView is given the URL
        // of the item it now shows.
        ImageLoader.getInstance().displayImage(list.getImage_url(), holder.imageView, KubuApplication.getInstance().getOptions(), animateFirstListener);
        // A new listener on every bind carries the current position, so a recycled cell opens the
        // page of the item it now shows rather than the one it showed before.
        convertView.setOnClickListener(new StyleInAdapter$1(this, position));
        return convertView;
    }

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
