/*
 * Shows cart items read-only with the same row layout as Produc1Adapter, but getView attaches no
 * click listeners and passes no loading listener to the image loader. Rows are recycled through a
 * ProducViewHolder whose private fields are written and read only through its static set and Of
 * helpers. The bean's type picks the label and price text: "0" is a free 色卡 with the color area
 * hidden, "1" is a 样布 priced by market price per M, and "2" is a 大货 priced by price and unit.
 */
package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.CartBean;
import com.mivefen.dranetra.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProducAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied. getCount and getView read it at call time, so the caller's
     * edits show after notifyDataSetChanged.
     */
    List<CartBean> listdata;
    /**
     * Built once from the constructor's context; the context itself is not kept.
     */
    private LayoutInflater inflater;

    // Registers the natively implemented methods of this class
    static {
        fixHelper.fixfunc(new int[]{3866, 3867, 3868, 3869});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ProducAdapter(Context context, List<CartBean> listdata) {
        this.listdata = listdata;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Bean of the row being bound, replaced on each getView call.
     */
    private CartBean list;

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
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binds as Produc1Adapter does, with the same row layout, but a row opens nothing
        ProducViewHolder holder;
        // Only new rows are inflated and wired: each setter stores one found view in the new
        // holder, and the holder then rides on the view tag for reuse.
        if (convertView == null) {
            holder = new ProducViewHolder();
            convertView = inflater.inflate(R.layout.item_tab4_order_produc, parent, false);
            ProducViewHolder.setImage(holder, (ImageView) convertView.findViewById(R.id.item_tab4_order_tab1_img));
            ProducViewHolder.setNameText(holder, (TextView) convertView.findViewById(R.id.item_tab4_order_tab1_name));
            ProducViewHolder.setColorImage(holder, (ImageView) convertView.findViewById(R.id.item_tab4_order_tab1_colorImg));
            ProducViewHolder.setPriceText(holder, (TextView) convertView.findViewById(R.id.item_tab4_order_tab1_price));
            ProducViewHolder.setQuantityText(holder, (TextView) convertView.findViewById(R.id.item_tab4_order_tab1_quantity));
            ProducViewHolder.setTypeText(holder, (TextView) convertView.findViewById(R.id.item_tab4_order_tab1_type));
            ProducViewHolder.setLayout(holder, (LinearLayout) convertView.findViewById(R.id.item_tab4_order_tab1_LL));
            ProducViewHolder.setOffShelvesText(holder, (TextView) convertView.findViewById(R.id.item_tab3_collect_listview_isOffShelves));
            convertView.setTag(holder);
        } else {
            holder = (ProducViewHolder) convertView.getTag();
        }

        list = listdata.get(position);
        ImageView image = ProducViewHolder.imageOf(holder);
        // The tag holds the URL last requested for this ImageView. Setting it right after the
        // request is what lets the next bind skip reloading the same image on a recycled row.
        if (!(list.getImg()).equals(image.getTag())) {
            // No loading listener is passed here, unlike in Produc1Adapter.
            ImageLoader.getInstance().displayImage(list.getImg(), image, KubuApplication.getInstance().getOptions());
            image.setTag(list.getImg());
        }
        ProducViewHolder.nameTextOf(holder).setText(list.getName());
        ProducViewHolder.quantityTextOf(holder).setText(list.getQuantity());

        // Starts empty, so a type outside "0", "1" and "2" shows no label and leaves the price and
        // visibility as the recycled row had them.
        String type = "";
        ImageView colorImage = ProducViewHolder.colorImageOf(holder);
        // Type "0" hides the color image and its area; they stay hidden until a type "1" or "2"
        // bind on the same recycled row makes them visible again.
        if (list.getType().equals("0")) {
            type = "色卡";
            ProducViewHolder.priceTextOf(holder).setText("￥0.00/份");
            colorImage.setVisibility(View.INVISIBLE);
            ProducViewHolder.layoutOf(holder).setVisibility(View.INVISIBLE);
        } else if (list.getType().equals("1") || list.getType().equals("2")) {
            if (list.getType().equals("1")) {
                type = "样布";
                ProducViewHolder.priceTextOf(holder).setText("￥" + list.getMarket_price() + "/M");
            } else {
                type = "大货";
                ProducViewHolder.priceTextOf(holder).setText("￥" + list.getPrice() + "/" + list.getUnit());
            }
            colorImage.setVisibility(View.VISIBLE);
            if (!(list.getColor_img()).equals(colorImage.getTag())) {
                ImageLoader.getInstance().displayImage(list.getColor_img(), colorImage, KubuApplication.getInstance().getOptions());
                colorImage.setTag(list.getColor_img());
            }
            ProducViewHolder.layoutOf(holder).setVisibility(View.VISIBLE);
        }
        ProducViewHolder.typeTextOf(holder).setText(type);

        // A null flag leaves the tag visibility untouched; otherwise only "1" shows the tag.
        if (list.getIsOffShelves() != null) {
            ProducViewHolder.offShelvesTextOf(holder).setVisibility(list.getIsOffShelves().equals("1") ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    /**
     * Keeps one row's views; its fields are private and are reached only through the static
     * helpers below.
     */
    static class ProducViewHolder {
        private TextView nameText;
        private TextView priceText;
        private TextView quantityText;
        private TextView typeText;
        private TextView offShelvesText;
        private ImageView image;
        /* 颜色图片*/
        private ImageView colorImage;
        private LinearLayout layout;

        ProducViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        // Field accessors used by the natively implemented adapter methods
        static ImageView imageOf(ProducViewHolder holder) {
            return holder.image;
        }

        /**
         * Each set helper stores the view and returns it unchanged, so the result could be used
         * inline; a null view is stored as is.
         */
        static ImageView setImage(ProducViewHolder holder, ImageView image) {
            holder.image = image;
            return image;
        }

        static LinearLayout setLayout(ProducViewHolder holder, LinearLayout layout) {
            holder.layout = layout;
            return layout;
        }

        static TextView setNameText(ProducViewHolder holder, TextView nameText) {
            holder.nameText = nameText;
            return nameText;
        }

        static ImageView setColorImage(ProducViewHolder holder, ImageView colorImage) {
            holder.colorImage = colorImage;
            return colorImage;
        }

        /**
         * Each Of helper returns the field as last set by getView, or null if no view was ever set
         * on this holder.
         */
        static TextView nameTextOf(ProducViewHolder holder) {
            return holder.nameText;
        }

        static TextView setPriceText(ProducViewHolder holder, TextView priceText) {
            holder.priceText = priceText;
            return priceText;
        }

        static TextView quantityTextOf(ProducViewHolder holder) {
            return holder.quantityText;
        }

        static TextView setQuantityText(ProducViewHolder holder, TextView quantityText) {
            holder.quantityText = quantityText;
            return quantityText;
        }

        static LinearLayout layoutOf(ProducViewHolder holder) {
            return holder.layout;
        }

        static TextView setTypeText(ProducViewHolder holder, TextView typeText) {
            holder.typeText = typeText;
            return typeText;
        }

        static TextView priceTextOf(ProducViewHolder holder) {
            return holder.priceText;
        }

        static TextView setOffShelvesText(ProducViewHolder holder, TextView offShelvesText) {
            holder.offShelvesText = offShelvesText;
            return offShelvesText;
        }

        static ImageView colorImageOf(ProducViewHolder holder) {
            return holder.colorImage;
        }

        static TextView typeTextOf(ProducViewHolder holder) {
            return holder.typeText;
        }

        static TextView offShelvesTextOf(ProducViewHolder holder) {
            return holder.offShelvesText;
        }
    }
}
