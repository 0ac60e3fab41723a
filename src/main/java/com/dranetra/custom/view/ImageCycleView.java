package com.dranetra.custom.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.ADInfo;

import java.util.ArrayList;

/**
 * 轮播广告：每张广告一页，每 3 秒自动翻到下一页（最后一页后回到第一页），底部圆点标出当前页。
 * 手指按住时暂停。图片由监听器加载，点击也交给监听器。
 */
public class ImageCycleView extends FrameLayout {

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(ADInfo info, int position, View imageView);
    }

    private static final long CYCLE_DELAY = 3000;

    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final ArrayList<ImageView> mImages = new ArrayList<ImageView>();
    private final Handler mHandler = new Handler();
    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
            mHandler.postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        addView(mDots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mDots.getChildCount(); i++) {
                    mDots.getChildAt(i).setBackgroundColor(i == position
                            ? ContextCompat.getColor(getContext(), R.color.theme_color2) : 0xFFFFFFFF);
                }
            }
        });
    }

    public void setImageResources(ArrayList<ADInfo> infoList, final ImageCycleViewListener listener) {
        mImages.clear();
        mDots.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < infoList.size(); i++) {
            final ADInfo info = infoList.get(i);
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(info, position, v);
                }
            });
            listener.displayImage(info.getImg(), image);
            mImages.add(image);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            View dot = new View(getContext());
            dot.setBackgroundColor(0xFFFFFFFF);
            mDots.addView(dot, params);
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mImages.get(position));
                return mImages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.setCurrentItem(0);
        if (!mImages.isEmpty()) {
            mDots.getChildAt(0).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color2));
        }
        startImageCycle();
    }

    /**
     * 开始（或重新开始）自动轮播；只有一张或没有广告时不动。
     */
    public void startImageCycle() {
        pushImageCycle();
        if (mImages.size() > 1) {
            mHandler.postDelayed(mCycle, CYCLE_DELAY);
        }
    }

    /**
     * 暂停自动轮播。
     */
    public void pushImageCycle() {
        mHandler.removeCallbacks(mCycle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            pushImageCycle();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            startImageCycle();
        }
        return super.dispatchTouchEvent(ev);
    }
}
