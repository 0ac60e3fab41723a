package com.dranetra.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 星级评分条（卖家信用）。
 */
public class MRatingBar extends RatingBar {

    public MRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
