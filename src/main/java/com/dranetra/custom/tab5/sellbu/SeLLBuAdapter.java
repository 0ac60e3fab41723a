/*
 * Binds a list of SellbuBean listings to rows of item_tab5_sellbu. Each row shows the bean's text
 * fields and loads its image through ImageLoader with the application's shared display options.
 * The adapter keeps the caller's list rather than a copy, so the owner appends beans to that same
 * list and then calls notifyDataSetChanged. Each bound row gets a SeLLBuClickListener holding this
 * adapter and the row's position. The listener reaches the list and the context through the static
 * listOf and contextOf accessors.
 */
package com.dranetra.custom.tab5.sellbu;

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
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.SellbuBean;
import com.mivefen.dranetra.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SeLLBuAdapter extends BaseAdapter {
    static {
        fixHelper.fixfunc(new int[]{1337, 1338, 1339, 1340});
        // SDK_INT is never <= 0, so this branch never runs
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    private LayoutInflater inflater;
    /**
     * The caller's own list. Appends made by the owner show only after it calls
     * notifyDataSetChanged.
     */
    private List<SellbuBean> mList;
    private Context mContext;

    /**
     * Package-level access for SeLLBuClickListener, which looks up the clicked bean when the click
     * happens.
     */
    static List listOf(SeLLBuAdapter adapter) {
        return adapter.mList;
    }

    /**
     * Package-level access for SeLLBuClickListener, which needs a context to start the detail
     * activity.
     */
    static Context contextOf(SeLLBuAdapter adapter) {
        return adapter.mContext;
    }

    public SeLLBuAdapter(Context context, List<SellbuBean> mList) {
        this.mList = mList;
        this.mContext = context;
        // The inflater is built once from the given context and reused for every new row.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The id is just the position, so item 3 has id 3 whatever bean sits there.
        return arg0;
    }

    /**
     * One listing; a click opens it.
     */
    @Override
    public View getView(final int position, View convertView,
                               ViewGroup parent) {
        SeLLBuViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // child views are cached in a holder stored as the view's tag. Otherwise the holder comes
        // back from the tag, which saves the findViewById lookups.
        if (convertView == null) {
            holder = new SeLLBuViewHolder();
            convertView = inflater.inflate(R.layout.item_tab5_sellbu, parent, false);
            holder.buNameView = (TextView) convertView.findViewById(R.id.item_tab5_sellbu_buname);
            holder.meterView = (TextView) convertView.findViewById(R.id.item_tab5_sellbu_meter);
            holder.awardView = (TextView) convertView.findViewById(R.id.item_tab5_sellbu_award);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_tab5_sellbu_image);
            holder.addressView = (TextView) convertView.findViewById(R.id.item_tab5_sellbu_address);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_tab5_sellbu_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_tab5_sellbu_time);
            holder.favourView = (TextView) convertView.findViewById(R.id.item_tab5_sellbu_favour);
            holder.describeView = (TextView) convertView.findViewById(R.id.item_tab5_sellbu_describe);
            holder.purchaseView = (TextView) convertView.findViewById(R.id.item_tab5_sellbu_purchase);
            holder.userView = (TextView) convertView.findViewById(R.id.item_tab5_sellbu_user);
            convertView.setTag(holder);
        } else {
            holder = (SeLLBuViewHolder) convertView.getTag();
        }
        // Every field is set on each bind, so text left over from the bean a recycled row showed
        // before is always overwritten.
        SellbuBean bean = mList.get(position);
        holder.buNameView.setText(bean.getBuName());
        holder.meterView.setText(bean.getMeter());
        holder.awardView.setText(bean.getAward());
        ImageLoader.getInstance().displayImage(bean.getImage(), holder.imageView,
                KubuApplication.getInstance().getOptions());
        holder.addressView.setText(bean.getAddress());
        holder.titleView.setText(bean.getTitle());
        holder.timeView.setText(bean.getTime());
        holder.favourView.setText(bean.getFavour());
        holder.describeView.setText(bean.getDescribe());
        holder.purchaseView.setText(bean.getPurchase());
        holder.userView.setText(bean.getUser());
        // A fresh listener is attached on each bind because a recycled row may now stand for a
        // different position.
        convertView.setOnClickListener(new SeLLBuClickListener(this, position));
        return convertView;
    }

    /**
     * Caches one row's child views; the holder lives in the row view's tag.
     */
    class SeLLBuViewHolder {
        private TextView buNameView;
        private TextView meterView;
        private TextView awardView;
        private ImageView imageView;
        private TextView addressView;
        private TextView titleView;
        private TextView timeView;
        private TextView favourView;
        private TextView describeView;
        private TextView purchaseView;
        private TextView userView;

        SeLLBuViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }
}
