/*
 * Binds two product lists to one scrolling list. The first rows show each top product as a large
 * card with a cover, up to three round thumbnails, a price and a struck-through market price. The
 * later rows show the second list two products per row. getItemViewType splits positions at the
 * top-list size. getView inflates one of two layouts, caches its children in a ViewHolder, and
 * rebinds every field on each call, including for recycled views. The three listener classes reach
 * the private context and lists through the static accessors and open the detail screen with the
 * product's pid.
 */
package com.dranetra.custom.tab1.explosion;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Paint;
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
import com.dranetra.custom.bean.Imgs;
import com.dranetra.custom.bean.Tab3Bean;
import com.dranetra.custom.bean.TopProducts;
import com.dranetra.custom.view.CircleImageView;
import com.mivefen.dranetra.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 列表适配器
 */
class ExplosionTopProductAdapter extends BaseAdapter {
    /**
     * Top products, one row each, so a top row's position equals its index here.
     */
    private List<TopProducts> listdata;
    /**
     * Products shown two per row after the top rows. The left product of pair row r is at index
     * 2*r and the right one at 2*r+1.
     */
    private List<Tab3Bean> listdata1;
    /**
     * Scratch reference that getView reassigns before each read, for whichever pair product it is
     * binding.
     */
    private Tab3Bean list1;
    private Context context;
    /**
     * Applied in pixels as the cover image height, once, when a top-card view is inflated.
     */
    public int width;
    private LayoutInflater inflater;
    private ExplosionFragment fragment;
    /**
     * One fade-in listener shared by every displayImage call this adapter makes.
     */
    private ImageLoadingListener animateFirstListener = new FadeInImageListener();
    /**
     * View type ids must lie in the range 0 to getViewTypeCount()-1. These two values fill that
     * range for a count of 2.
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
    static Context contextOf(ExplosionTopProductAdapter adapter) {
        return adapter.context;
    }

    static List<TopProducts> topProductsOf(ExplosionTopProductAdapter adapter) {
        return adapter.listdata;
    }

    static List<Tab3Bean> bottomProductsOf(ExplosionTopProductAdapter adapter) {
        return adapter.listdata1;
    }

    /**
     * Both lists are kept by reference, not copied. A caller that changes them must call
     * notifyDataSetChanged so the row count is recomputed.
     */
    ExplosionTopProductAdapter(Context context, List<TopProducts> listdata, int width, List<Tab3Bean> listdata1, ExplosionFragment fragment) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.width = width;
        this.fragment = fragment;
        this.listdata = listdata;
        this.listdata1 = listdata1;
    }


    /**
     * The top products first, one card each, then the products two to a row.
     */
    @Override
    public int getCount() {
        // Adding 1 before halving rounds up. For example, 3 top products and 5 others give 3 + 6/2
        // = 6 rows, and the last pair row holds one product.
        return listdata.size() + (listdata1.size() + 1) / 2;
    }

    @Override
    public Object getItem(int position) {
        if (getItemViewType(position) == TOP_PRODUCT) {
            return listdata.get(position);
        }
        // A pair row reports only its left product. With 3 top products, position 4 maps to index
        // (4-3)*2 = 2.
        return listdata1.get((position - listdata.size()) * 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the top-list size are cards; every position from that size on is a pair
        // row.
        return position < listdata.size() ? TOP_PRODUCT : BOTTOM_PRODUCT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        int type = getItemViewType(position);
        // The list recycles views per view type, so a reused convertView always has the layout,
        // and the holder fields, that this position's type needs.
        if (convertView == null) {
            holder = new ViewHolder();
            if (type == TOP_PRODUCT) {
                // The cover height is fixed here from width. Recycled card views keep the height
                // from when they were first inflated.
                convertView = inflater.inflate(R.layout.item_explosion_top, parent, false);
                holder.titleView = (TextView) convertView.findViewById(R.id.item_explosion_top_name);
                holder.coverImage = (ImageView) convertView.findViewById(R.id.item_explosion_top_cover);
                holder.avatarOne = (CircleImageView) convertView.findViewById(R.id.item_explosion_top_img1);
                holder.avatarTwo = (CircleImageView) convertView.findViewById(R.id.item_explosion_top_img2);
                holder.avatarThree = (CircleImageView) convertView.findViewById(R.id.item_explosion_top_img3);
                holder.priceOne = (TextView) convertView.findViewById(R.id.item_explosion_top_price);
                holder.priceTwo = (TextView) convertView.findViewById(R.id.item_explosion_top_market_price);
                // 大图为正方形
                holder.coverImage.getLayoutParams().height = width;
            } else {
                convertView = inflater.inflate(R.layout.item_explosion_product, parent, false);
                holder.thumbImage = (ImageView) convertView.findViewById(R.id.item_explosion_left_img);
                holder.nameOne = (TextView) convertView.findViewById(R.id.item_explosion_left_name);
                holder.labelOne = (TextView) convertView.findViewById(R.id.item_explosion_left_price);
                holder.badgeImage = (ImageView) convertView.findViewById(R.id.item_explosion_right_img);
                holder.nameTwo = (TextView) convertView.findViewById(R.id.item_explosion_right_name);
                holder.labelTwo = (TextView) convertView.findViewById(R.id.item_explosion_right_price);
            }
            // Storing the holder in the tag lets a recycled view skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (type == TOP_PRODUCT) {
            TopProducts top = listdata.get(position);
            holder.titleView.setText(top.getName());
            // The first picture is the big one, the next three the small round ones.
            List<Imgs> imgs = top.getImgs();
            // With 2 pictures, the cover and first round thumbnail load and the other two become
            // GONE. Visibility is set on every bind because a recycled view may still show an
            // earlier product's images.
            ImageView[] images = {holder.coverImage, holder.avatarOne, holder.avatarTwo, holder.avatarThree};
            for (int i = 0; i < images.length; i++) {
                images[i].setVisibility(i < imgs.size() ? View.VISIBLE : View.GONE);
                if (i < imgs.size()) {
                    ImageLoader.getInstance().displayImage(imgs.get(i).getImg(), images[i], KubuApplication.getInstance().getOptions(), animateFirstListener);
                }
            }
            holder.priceOne.setText("￥" + top.getPrice());
            // The bold and strike-through changes go to each TextView's own Paint. OR-ing in the
            // strike flag keeps the existing flags and changes nothing on a recycled view that
            // already has it.
            holder.priceOne.getPaint().setFakeBoldText(true);
            holder.priceTwo.setText("￥" + top.getMarket_price());
            holder.priceTwo.getPaint().setFlags(holder.priceTwo.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The whole card is clickable. Each bind installs a new listener holding this row's
            // position, which replaces the listener from the view's previous use.
            convertView.setOnClickListener(new ExplosionTopProductAdapter$1(this, position));
        } else {
            // left is the second-list index of this row's left product. With 3 top products,
            // position 5 gives (5-3)*2 = 4.
            int left = (position - listdata.size()) * 2;
            list1 = listdata1.get(left);
            ImageLoader.getInstance().displayImage(list1.getImg(), holder.thumbImage, KubuApplication.getInstance().getOptions(), animateFirstListener);
            holder.nameOne.setText(list1.getName());
            holder.labelOne.setText("￥" + list1.getPrice());
            // Only the left image is clickable, not the name or price beside it.
            holder.thumbImage.setOnClickListener(new ExplosionTopProductAdapter$2(this, left));
            // An odd last product leaves the right half empty.
            View right = (View) holder.badgeImage.getParent();
            // INVISIBLE keeps the right half's space in the row, where GONE would free it. With 5
            // products, the row whose left index is 4 has no index 5, so its right half is hidden.
            right.setVisibility(left + 1 < listdata1.size() ? View.VISIBLE : View.INVISIBLE);
            if (left + 1 < listdata1.size()) {
                list1 = listdata1.get(left + 1);
                ImageLoader.getInstance().displayImage(list1.getImg(), holder.badgeImage, KubuApplication.getInstance().getOptions(), animateFirstListener);
                holder.nameTwo.setText(list1.getName());
                holder.labelTwo.setText("￥" + list1.getPrice());
                // The right listener gets index left + 1, reached only when that index is inside
                // the list.
                holder.badgeImage.setOnClickListener(new ExplosionTopProductAdapter$3(this, left + 1));
            }
        }
        return convertView;
    }

    /**
     * Holds the children of one inflated row. A card view sets only the title, cover, avatar and
     * price fields, and a pair-row view only the thumb, badge, name and label fields. Every other
     * field stays null.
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
