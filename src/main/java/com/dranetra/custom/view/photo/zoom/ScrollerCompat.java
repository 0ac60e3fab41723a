/*
 * Gives one fling-scroller API across platform versions. create picks an OverScroller-backed
 * implementation on API 9 and above and a Scroller-backed one below that, and both forward each
 * call to the platform object they wrap. A caller starts motion with fling, then calls
 * computeScrollOffset each frame and, while it returns true, reads getCurrX and getCurrY.
 * forceFinished ends the motion early. Each instance owns its own scroller, so instances share no
 * state.
 */
package com.dranetra.custom.view.photo.zoom;

import a.does.not.Exists0;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;
import android.widget.Scroller;

import com.ali.fixHelper;

public abstract class ScrollerCompat {

    public ScrollerCompat() {
        if (android.os.Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The version is checked on every call. For example, SDK_INT 8 gives ScrollerLegacy, while
     * SDK_INT 9 or higher gives OverScrollerImpl. OverScroller is therefore only constructed where
     * the platform has it.
     */
    public static ScrollerCompat create(Context context) {
        return (android.os.Build.VERSION.SDK_INT < 9) ? new ScrollerLegacy(context)
                : new OverScrollerImpl(context);
    }

    /**
     * Starts a fling from the start point at the given velocity, kept within the min/max range on
     * each axis. overX and overY are how far past that range the motion may run, and only the API
     * 9 implementation honours them.
     */
    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX,
                               int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    /**
     * Moves the fling on to the current time; false once it has ended.
     */
    public abstract boolean computeScrollOffset();

    public abstract boolean isFinished();

    public abstract int getCurrX();

    public abstract int getCurrY();

    /**
     * Only created by create when SDK_INT is at least 9, which matches the target API declared
     * here.
     */
    @TargetApi(9)
    private static class OverScrollerImpl extends ScrollerCompat {

        private OverScroller scroller;

        static {
            fixHelper.fixfunc(new int[]{1789, 1790, 1791, 1792, 1793});
            if (android.os.Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public OverScrollerImpl(Context context) {
            scroller = new OverScroller(context);
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                          int minY, int maxY, int overX, int overY) {
            // All ten arguments pass through, so the fling may overshoot the bounds by up to
            // overX/overY pixels before it settles back.
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX,
                    overY);
        }

        @Override
        public void forceFinished(boolean finished) {
            scroller.forceFinished(finished);
        }

        @Override
        public boolean computeScrollOffset() {
            return scroller.computeScrollOffset();
        }

        @Override
        public boolean isFinished() {
            return scroller.isFinished();
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }
    }

    /**
     * Fallback below API 9. Scroller has no overscroll, so flings stop hard at the bounds.
     */
    private static class ScrollerLegacy extends ScrollerCompat {

        private Scroller scroller;

        static {
            fixHelper.fixfunc(new int[]{1745, 1746, 1747, 1748, 1749});
            if (android.os.Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public ScrollerLegacy(Context context) {
            scroller = new Scroller(context);
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                          int minY, int maxY, int overX, int overY) {
            // overX and overY are dropped because Scroller's fling takes only the eight bound
            // arguments.
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        @Override
        public void forceFinished(boolean finished) {
            scroller.forceFinished(finished);
        }

        @Override
        public boolean computeScrollOffset() {
            return scroller.computeScrollOffset();
        }

        @Override
        public boolean isFinished() {
            return scroller.isFinished();
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }
    }
}
