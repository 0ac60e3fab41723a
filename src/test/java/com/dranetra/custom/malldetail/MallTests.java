package com.dranetra.custom.malldetail;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mivefen.dranetra.R;

import org.robolectric.shadows.ShadowToast;

/**
 * Helpers of the product list, detail and evaluation tests.
 */
public final class MallTests {
    private MallTests() {
    }

    /** The text of the latest toast (the app's toasts carry their own layout). */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_normal_text)).getText().toString();
    }

    /** A finger drag from one height to another, as a pull to refresh takes it. */
    public static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
