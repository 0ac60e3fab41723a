/*
 * Binds the shopping cart list: each CartBean becomes a row with check box, images, type, unit
 * price, quantity and a subtotal. getView recycles rows through MallCarListViewHolder and, on
 * every call, attaches six fresh listeners holding the current position and holder. Those
 * listeners edit the beans in listdata in place, then redraw through notifyDataSetChanged and
 * fragment3.setAllMoney; they call contextOf and minQuantity as shared helpers.
 */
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
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.CartBean;
import com.mivefen.dranetra.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class MallCarListViewAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied. The listener classes change its beans directly, so the
     * caller's list and these rows always hold the same objects.
     */
    List<CartBean> listdata;

    private Context context;
    private LayoutInflater inflater;
    MallCarListViewAdapter adap;
    /**
     * Called back through setAllMoney after every selection or quantity change made from a row.
     */
    Tab3Fragment fragment3;

    private ImageLoadingListener   animateFirstListener = new FadeInImageListener();
    /**
     * Bean of the row being bound; it is overwritten on each getView call, so it means something
     * only inside that call.
     */
    private CartBean list;

    // Registers the natively implemented methods of this class
    static {
        fixHelper.fixfunc(new int[]{3026, 3027, 3028, 3029});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Lets the separate listener classes reach the private context to build dialogs and start
     * activities.
     */
    static Context contextOf(MallCarListViewAdapter adapter) {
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
    public int getCount() {
        return listdata.size();
    }

    @Override
    public Object getItem(int i) {
        return listdata.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position , View cView, ViewGroup parent) {
        MallCarListViewHolder holder;
        // A null cView means there is no recycled row: inflate and look up the views once, then
        // keep them in the tag so later binds skip findViewById.
        if (cView == null) {
            holder = new MallCarListViewHolder();
            cView = inflater.inflate(R.layout.item_tab3_car, parent, false);
            holder.checkBox = (CheckBox) cView.findViewById(R.id.item_tab3_car_checkbox);
            holder.image = (ImageView) cView.findViewById(R.id.item_tab3_car_img);
            holder.name = (TextView) cView.findViewById(R.id.item_tab3_car_name);
            holder.typeText = (TextView) cView.findViewById(R.id.item_tab3_car_type);
            holder.layout = (LinearLayout) cView.findViewById(R.id.item_tab3_car_colorLL);
            holder.colorImage = (ImageView) cView.findViewById(R.id.item_tab3_car_colorImg);
            holder.unitPrice = (TextView) cView.findViewById(R.id.item_tab3_car_unitPrice);
            holder.tagText = (TextView) cView.findViewById(R.id.item_tab3_car_isOffShelves);
            holder.total = (TextView) cView.findViewById(R.id.item_tab3_car_quantity);
            holder.subtotal = (TextView) cView.findViewById(R.id.item_tab3_car_subtotal);
            cView.setTag(holder);
        } else {
            holder = (MallCarListViewHolder) cView.getTag();
        }

        list = listdata.get(position);
        // The tag holds the image URL last requested for this view, so a recycled row with an
        // equal URL is not reloaded.
        if (!(list.getImg()).equals(holder.image.getTag())) {
            ImageLoader.getInstance().displayImage(list.getImg(), holder.image, KubuApplication.getInstance().getOptions(), animateFirstListener);
            holder.image.setTag(list.getImg());
        }
        holder.name.setText(list.getName());
        holder.checkBox.setChecked(list.getIsSelect());
        holder.total.setText(list.getQuantity());

        // 色卡 are free per portion, 样布 are sold at the market price per M, 大货 at the price per unit
        int quantity;
        // A quantity that is not an integer counts as 0, so its subtotal shows ￥0.00 instead of
        // throwing.
        try {
            quantity = Integer.parseInt(list.getQuantity());
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        long subtotal = 0;
        if (list.getType().equals("0")) {
            holder.typeText.setText("色卡");
            holder.unitPrice.setText("￥0.00/份");
            holder.layout.setVisibility(View.INVISIBLE);
        } else {
            if (list.getType().equals("1")) {
                holder.typeText.setText("样布");
                holder.unitPrice.setText("￥" + list.getMarket_price() + "/M");
                // Price and quantity are multiplied as a long in hundredths; for example, a price
                // of 1250 hundredths at quantity 3 gives 3750.
                subtotal = (long) Tab3Fragment.cents(list.getMarket_price()) * quantity;
            } else {
                holder.typeText.setText("大货");
                holder.unitPrice.setText("￥" + list.getPrice() + "/" + list.getUnit());
                subtotal = (long) Tab3Fragment.cents(list.getPrice()) * quantity;
            }
            holder.layout.setVisibility(View.VISIBLE);
            if (!(list.getColor_img()).equals(holder.colorImage.getTag())) {
                ImageLoader.getInstance().displayImage(list.getColor_img(), holder.colorImage, KubuApplication.getInstance().getOptions(), animateFirstListener);
                holder.colorImage.setTag(list.getColor_img());
            }
        }
        // Formats hundredths as yuan with two decimals: 3750 gives ￥37.50, and 1205 gives ￥12.05
        // because a 0 is padded only when the remainder is below 10.
        holder.subtotal.setText("￥" + subtotal / 100 + "." + (subtotal % 100 < 10 ? "0" : "") + subtotal % 100);
        // Only the exact string "1" shows the off-shelves tag; null or any other value hides it.
        holder.tagText.setVisibility("1".equals(list.getIsOffShelves()) ? View.VISIBLE : View.GONE);

        // New listeners are made on every bind, so a recycled view always carries the position and
        // holder it now shows; each setOnClickListener replaces the old listener.
        holder.checkBox.setOnClickListener(new MallCarListViewAdapter$1(this, position, holder));
        cView.findViewById(R.id.item_tab3_car_cut).setOnClickListener(new MallCarListViewAdapter$2(this, position, holder));
        holder.image.setOnClickListener(new MallCarListViewAdapter$3(this, position));
        cView.setOnClickListener(new MallCarListViewAdapter$4(this, holder));
        holder.total.setOnClickListener(new MallCarListViewAdapter$5(this, holder, position));
        cView.findViewById(R.id.item_tab3_car_add).setOnClickListener(new MallCarListViewAdapter$6(this, position));
        return cView;
    }

    /**
     * The least quantity of a row: 大货 from 31 (M or Y) or 11 (KG), 样布 and 色卡 from 1.
     */
    static String minQuantity(CartBean bean) {
        // Only type "2" depends on its unit: "KG" gives 11, and any other unit, null included,
        // gives 31.
        if (bean.getType().equals("2")) {
            return "KG".equals(bean.getUnit()) ? "11" : "31";
        }
        return "1";
    }

    /**
     * Caches one row's views; it is created only when a row is inflated and is reused through the
     * view tag.
     */
    class MallCarListViewHolder{
        ImageView image;
        TextView name,noteText;
        CheckBox checkBox;
        TextView typeText;
        ImageView  colorImage;
        LinearLayout layout;
        TextView unitPrice,tagText,price,total,subtotal;

        MallCarListViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }
}
