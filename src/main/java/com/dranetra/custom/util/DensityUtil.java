package com.dranetra.custom.util;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to whole pixels at the screen's density, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
