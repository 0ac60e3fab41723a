package com.dranetra.custom.view.chenjinshi;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：把状态栏涂成给定的颜色。
 */
public class StatusBarHelper {

    /**
     * @param alpha 0..255, how much the colour is darkened (0 keeps it as it is)
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        int shown = Color.rgb(darken(Color.red(color), alpha), darken(Color.green(color), alpha),
                darken(Color.blue(color), alpha));
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(shown);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // translucent status bar with a coloured view of its height behind it
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            View bar = decor.findViewWithTag(StatusBarView.class);
            if (bar == null) {
                int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                bar = new StatusBarView(activity);
                bar.setTag(StatusBarView.class);
                decor.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        activity.getResources().getDimensionPixelSize(id)));
                ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
                if (content.getChildCount() > 0) {
                    content.getChildAt(0).setFitsSystemWindows(true);
                }
            }
            bar.setBackgroundColor(shown);
        }
    }

    private static int darken(int channel, int alpha) {
        return (int) (channel * (1 - alpha / 255f) + 0.5f);
    }
}
