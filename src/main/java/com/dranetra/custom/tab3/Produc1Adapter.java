/*
 * Shows cart items read-only: each row gets a name, quantity, type label, unit price, product and
 * color images, and an off-shelves tag. A tap on a row opens MallDetailActivity for that item's
 * pid. getView recycles rows through a Produc1ViewHolder stored in the view tag, and contextOf
 * gives the click listener the adapter's private context. Nothing here changes listdata.
 */
package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.malldetail.MallDetailActivity;
import com.mivefen.dranetra.R;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.CartBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class Produc1Adapter extends BaseAdapter {

    /**
     * Held by reference: getView and the click listener both index into it, so changes the caller
     * makes show up on the next bind or click.
     */
    List<CartBean> listdata;
    private Context context;
    private LayoutInflater inflater;

    static Context contextOf(Produc1Adapter adapter) {
        return adapter.context;
    }

    public Produc1Adapter(Context context, List<CartBean> listdata) {
        this.context = context;
        this.listdata = listdata;
        inflater = LayoutInflater.from(context);
    }

    private ImageLoadingListener animateFirstListener = new FadeInImageListener();
    /**
     * Bean of the row being bound, replaced on every getView call.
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
        // Positions double as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Produc1ViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row reuses the holder
        // from its tag.
        if (convertView ==null){
            holder = new  Produc1ViewHolder();
            convertView = inflater.inflate(R.layout.item_tab4_order_produc,parent,false);
            holder.image = (ImageView) convertView.findViewById(R.id.item_tab4_order_tab1_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_tab4_order_tab1_name);

            holder.colorImage = (ImageView) convertView.findViewById(R.id.item_tab4_order_tab1_colorImg);
            holder.priceText = (TextView) convertView.findViewById(R.id.item_tab4_order_tab1_price);
            holder.quantityText = (TextView) convertView.findViewById(R.id.item_tab4_order_tab1_quantity);
            holder.typeText = (TextView) convertView.findViewById(R.id.item_tab4_order_tab1_type);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.item_tab4_order_tab1_LL);
            holder.offShelvesText = (TextView) convertView.findViewById(R.id.item_tab3_collect_listview_isOffShelves);
            convertView.setTag(holder);
        }else {
            holder =(Produc1ViewHolder) convertView.getTag();
        }

//        界面赋值
        list = listdata.get(position);
        //图片加载
        if (!(list.getImg()).equals(holder.image.getTag())) {
            // The image reloads only when the tag, which holds the URL last requested for this
            // view, differs, so a recycled row already showing the same image is left alone.
            ImageLoader.getInstance().displayImage(list.getImg(), holder.image, KubuApplication.getInstance().getOptions(), animateFirstListener);
            holder.image.setTag(list.getImg());
        }

        //商品名称
        holder.nameText.setText(list.getName());

        holder.quantityText.setText(list.getQuantity());

        String type = "";
        // Each of the three types sets both the price text and the visibility of the color area,
        // so a recycled row does not keep the previous item's state. A type other than "0", "1" or
        // "2" shows an empty label and leaves those views as the earlier binding set them.
        if (list.getType().equals("0")) {
            holder.layout.setVisibility(View.INVISIBLE);
            type = "色卡";
            holder.priceText.setText("￥0.00/份");
            holder.colorImage.setVisibility(View.INVISIBLE);
            holder.layout.setVisibility(View.INVISIBLE);
        } else if (list.getType().equals("1")) {
            type = "样布";
            holder.layout.setVisibility(View.VISIBLE);
            holder.colorImage.setVisibility(View.VISIBLE);
            holder.priceText.setText("￥"+list.getMarket_price()+"/M");

            // The color image uses the same URL-in-tag check as the product image.
            if (!(list.getColor_img()).equals(holder.colorImage.getTag())) {
                ImageLoader.getInstance().displayImage(list.getColor_img(), holder.colorImage, KubuApplication.getInstance().getOptions(), animateFirstListener);
                holder.colorImage.setTag(list.getColor_img());
            }
            holder.layout.setVisibility(View.VISIBLE);

        } else if (list.getType().equals("2")) {
            type = "大货";
            holder.layout.setVisibility(View.VISIBLE);
            holder.colorImage.setVisibility(View.VISIBLE);
            holder.priceText.setText("￥"+list.getPrice()+"/"+list.getUnit());

            if (!(list.getColor_img()).equals(holder.colorImage.getTag())) {
                ImageLoader.getInstance().displayImage(list.getColor_img(), holder.colorImage, KubuApplication.getInstance().getOptions(), animateFirstListener);
                holder.colorImage.setTag(list.getColor_img());
            }
            holder.layout.setVisibility(View.VISIBLE);
        }
        holder.typeText.setText(type);

        // A new listener is made on each bind and holds this call's position. It reads listdata
        // when clicked, so it opens the pid that is then at that index.
        convertView.setOnClickListener(new View.OnClickListener() {
            // Registers the natively implemented click handler
            static {
                fixHelper.fixfunc(new int[]{2306, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(contextOf(Produc1Adapter.this), MallDetailActivity.class);
                intent.putExtra(MallDetailActivity.PID_MALL_DETAIL, listdata.get(position).getPid());
                contextOf(Produc1Adapter.this).startActivity(intent);
            }
        });

        // A null flag changes nothing, so a recycled row keeps the tag visibility of the item
        // shown there before; "1" shows the tag and any other value hides it.
        if(list.getIsOffShelves()!=null) {
            if (list.getIsOffShelves().equals("1")){
                holder.offShelvesText.setVisibility(View.VISIBLE);
            } else {
                holder.offShelvesText.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; there is one per inflated row.
     */
    static class Produc1ViewHolder {
        private TextView nameText;
        private TextView priceText;
        private TextView quantityText;
        private TextView typeText;
        private TextView offShelvesText;
        private ImageView image;
        /* 颜色图片*/
        private ImageView colorImage;
        /**
         * Wraps the color area, which is hidden for type "0" rows.
         */
        private LinearLayout layout;

        Produc1ViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }
}
