package com.dranetra.custom.mall;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mivefen.dranetra.R;

/**
 * The sort menu under the sort label: five choices, each handed to the given listener.
 */
public class TopPopWindow extends PopupWindow {

    public TopPopWindow(Activity context, View.OnClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_mallshow, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = getContentView();
        // Focusable, so the menu loses focus when it closes and the screen can turn its arrow back.
        view.setFocusableInTouchMode(true);
        view.findViewById(R.id.popup_mallshow_zonghe).setOnClickListener(listener);
        view.findViewById(R.id.popup_mallshow_zuixin).setOnClickListener(listener);
        view.findViewById(R.id.popup_mallshow_jiagezuidi).setOnClickListener(listener);
        view.findViewById(R.id.popup_mallshow_jiagezuigao).setOnClickListener(listener);
        view.findViewById(R.id.popup_mallshow_xiaoliang).setOnClickListener(listener);
    }
}
