/*
 * Lists the order's goods on the review screen, one item_waitassess_listview row per CartBean, and
 * lets the user type a comment for each. Row views are reused through an ItemViewHolder kept as
 * the view's tag; each holder owns one QuantityTextWatcher attached once to its EditText, and
 * getView repoints that watcher at the row being bound before filling the box. The watcher writes
 * each edit into listdata via setComment, and since listdata is the activity's collect_list, the
 * comments travel with the submitted items. Rows differ by type: 0 hides the colour part and shows
 * a zero price, while 1 and 2 show the colour image with the market price per metre or the price
 * per unit.
 */
package com.dranetra.custom.tab4.order.tab4.waitassess;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.CartBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class WaitAssessAdapter extends BaseAdapter {

    List<CartBean> listdata;
    /**
     * One listener shared by every image load in the adapter.
     */
    private ImageLoadingListener animateFirstListener = new FadeInImageListener();
    private WaitAssess1Activity activity;

    private Context context;
    private LayoutInflater inflater;

    /**
     * The item being bound in getView; overwritten on each call.
     */
    private CartBean list;

    WaitAssessAdapter adap;

    public WaitAssessAdapter(WaitAssess1Activity context, List<CartBean> listdata,String orderId) {
        this.context = context;
        this.listdata = listdata;
        inflater = LayoutInflater.from(context);
        activity=context;
        adap=this;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.item_waitassess_listview,
                    parent, false);

            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.item_tab4_order_tab1_img);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.item_tab4_order_tab1_name);
            holder.colorImageView = (ImageView) convertView
                    .findViewById(R.id.item_tab4_order_tab1_colorImg);
            holder.priceView = (TextView) convertView
                    .findViewById(R.id.item_tab4_order_tab1_price);
            holder.quantityView = (TextView) convertView
                    .findViewById(R.id.item_tab4_order_tab1_quantity);
            holder.typeView = (TextView) convertView.findViewById(R.id.item_tab4_order_tab1_type);

            holder.colorLayout = (LinearLayout) convertView
                    .findViewById(R.id.item_tab4_order_tab1_LL);
            holder.additionEdit = (EditText) convertView
                        .findViewById(R.id.tab4_order_comfirm_addition);
            // one watcher per row view, pointed at the row it shows now
            holder.watcher = new QuantityTextWatcher(position);
            holder.additionEdit.addTextChangedListener(holder.watcher);
                convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        list = listdata.get(position);
        // The image view's tag keeps the last URL loaded into it, so rebinding a row with the same
        // URL skips displayImage; a null getImg throws here.
        if (!list.getImg().equals(holder.imageView.getTag())) {
            ImageLoader.getInstance().displayImage(
                    list.getImg(),
                    holder.imageView,
                    KubuApplication.getInstance().getOptions(),
                    animateFirstListener);
            holder.imageView.setTag(list.getImg());
        }
        holder.nameView.setText(list.getName());
        holder.quantityView.setText(list.getQuantity());
        // Any type other than "0", "1" or "2" leaves the label empty and keeps the price, colour
        // image and visibility that the recycled view had from its previous row.
        String typeString="";
        if (list.getType().equals("0")) {
            // INVISIBLE keeps the space of the colour views, so type 0 rows keep the same layout
            // as the others.
            holder.colorLayout.setVisibility(View.INVISIBLE);
            typeString="色卡";
            holder.priceView.setText("￥0.00/份");
            holder.colorImageView.setVisibility(View.INVISIBLE);
            holder.colorLayout.setVisibility(View.INVISIBLE);
        } else if (list.getType().equals("1")) {
            typeString="样布";
            holder.colorLayout.setVisibility(View.VISIBLE);
            holder.colorImageView.setVisibility(View.VISIBLE);
            holder.priceView.setText("￥"+list.getMarket_price()+"/M");
            // The colour image uses the same tag check as the main image, so an unchanged colour
            // URL is not loaded again.
            if (!list.getColor_img().equals(holder.colorImageView.getTag())) {
                ImageLoader.getInstance().displayImage(list.getColor_img(), holder.colorImageView,
                        KubuApplication.getInstance().getOptions(),
                        animateFirstListener);
                holder.colorImageView.setTag(list.getColor_img());
            }
            holder.colorLayout.setVisibility(View.VISIBLE);
        } else if (list.getType().equals("2")) {
            typeString="大货";
            holder.colorLayout.setVisibility(View.VISIBLE);
            holder.colorImageView.setVisibility(View.VISIBLE);
            // Bulk goods show their own unit, e.g. price 12.5 and unit 米 give ￥12.5/米.
            holder.priceView.setText("￥"+list.getPrice()+"/"+list.getUnit());
            if (!list.getColor_img().equals(holder.colorImageView.getTag())) {
                ImageLoader.getInstance().displayImage(list.getColor_img(), holder.colorImageView,
                        KubuApplication.getInstance().getOptions(),
                        animateFirstListener);
                holder.colorImageView.setTag(list.getColor_img());
            }
            holder.colorLayout.setVisibility(View.VISIBLE);
        }
        holder.typeView.setText(typeString);
        // The watcher writes to listdata at this row's position; the box shows that item's comment.
        holder.watcher.position = position;
        // Null or empty content becomes "", so the comparison below always has a String to test.
        String comment = TextUtils.isEmpty(list.getContent()) ? "" : list.getContent();
        // setText fires the watcher, which must already point at this position; updating position
        // after setText would write this item's comment onto the row the view showed before. When
        // the box already shows the text, setText is skipped and nothing is written.
        if (!comment.equals(holder.additionEdit.getText().toString())) {
            holder.additionEdit.setText(comment);
        }
        return convertView;
    }

    class QuantityTextWatcher implements TextWatcher {

        /**
         * Mutable so getView can point a recycled view's watcher at the row it now shows.
         */
        int position;

        public QuantityTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only afterTextChanged acts: an empty box stores "" as the comment, anything else
            // stores the full text, replacing the previous comment.
            if (TextUtils.isEmpty(s)) {
             listdata.get(position).setComment("");
            } else {
                listdata.get(position).setComment(s.toString());
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    }

    /**
     * Static, so holders keep no reference to the adapter; the watcher lives here so getView can
     * repoint it.
     */
    static class ItemViewHolder {
        private ImageView imageView;
        private TextView nameView;
        private ImageView colorImageView;
        private TextView priceView;
        private TextView quantityView;
        private TextView typeView;
        private LinearLayout colorLayout;
        private EditText additionEdit;
        private QuantityTextWatcher watcher;

        ItemViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }
}
