/*
 * A plain View with the two usual constructors and no drawing or measuring of its own, so its size
 * and look come wholly from the layout or the caller.
 */
package com.dranetra.custom.view.chenjinshi;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * 状态栏
 *
 */

public class StatusBarView extends View {
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
