/*
 * Binds each OrderBean in listdata to an inflated item_tab4_order row, reusing row views through
 * an ItemViewHolder stored as the view's tag. Every row shows the oid, total price, goods count
 * and the fixed status 待评价, with a nested MListView fed by a ProducAdapter over that order's
 * goods. getView hands each row two listeners built with its position: MyOrderTab4Adapter$2 on the
 * nested list and MyOrderTab4Adapter$1 on the second button. The adapter keeps the caller's list
 * itself, so later changes to it appear once the adapter is notified.
 */
package com.dranetra.custom.tab4.order.tab4;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.tab3.ProducAdapter;
import com.dranetra.custom.view.MListView;
import com.mivefen.dranetra.R;

import java.util.List;

/**
 * Adapter of the received orders (待评价): a review button per row; a tap on the goods opens the
 * order.
 */
public class MyOrderTab4Adapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Holds the order being bound in getView; each call overwrites it, so it only means something
     * during that call.
     */
    private OrderBean list;
    /**
     * Package-private so that the $1 and $2 listeners can read the order at their position.
     */
    List<OrderBean> listdata;
    MyOrderTab4Adapter adap;

    static {
        // Binds the natively implemented adapter methods
        fixHelper.fixfunc(new int[]{2638, 2639, 2640, 2641});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public MyOrderTab4Adapter(Context context, List<OrderBean> listdata) {
        this.context = context;
        this.listdata = listdata;
        inflater = LayoutInflater.from(context);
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
        // The id is just the position, so it changes when items are added to or removed from
        // listdata.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A null convertView means a fresh row: the views are looked up once and parked in the
        // holder; a recycled row gets them back from its tag.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.item_tab4_order, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_tab4_order_oid);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_tab4_order_total);
            holder.countView = (TextView) convertView.findViewById(R.id.item_tab4_order_count);
            holder.statusView = (TextView) convertView.findViewById(R.id.item_tab4_order_state);
            holder.listView = (MListView) convertView.findViewById(R.id.item_tab4_order_goods);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        list = listdata.get(position);
        holder.nameView.setText("订单号：" + list.getOid());
        holder.priceView.setText("￥" + list.getPrice_total());
        // The count is the size of the order's goods list, e.g. an order holding three goods shows
        // 共3件商品.
        holder.countView.setText("共" + list.getList().size() + "件商品");
        holder.statusView.setText("待评价");
        // A new ProducAdapter and new listeners are created on every bind, replacing those left by
        // the order that the recycled view showed before.
        holder.listView.setAdapter(new ProducAdapter(context, list.getList()));
        holder.listView.setOnItemClickListener(new MyOrderTab4Adapter$2(this, position));
        // The review button is looked up on each bind instead of being kept in the holder.
        Button assess = (Button) convertView.findViewById(R.id.item_tab4_order_btn2);
        assess.setText("评价");
        assess.setOnClickListener(new MyOrderTab4Adapter$1(this, position));
        return convertView;
    }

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
