package com.dranetra.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dranetra.custom.view.photo.util.NoScrollGridView;

/**
 * The grid that shows all its rows inside a scroll view, under the name the "me" tab uses; the
 * work is NoScrollGridView's.
 */
public class MGridView extends NoScrollGridView {

    public MGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
