package com.dranetra.custom.view.photo.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 给 ImageView 加上缩放（双指、双击）、拖动和快速滑动：图片先居中适配视图，再叠加用户的缩放和平移，
 * 且不离开视图边缘。单击图片时告诉 OnPhotoTapListener 点在图片的哪里（0..1）。
 */
public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private static final float MAX_SCALE = 3f, MID_SCALE = 2f;

    private final ImageView mImageView;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final ScrollerCompat mScroller;
    private final Matrix mBaseMatrix = new Matrix(), mSuppMatrix = new Matrix(), mDrawMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private final float[] mValues = new float[9];
    private OnPhotoTapListener mPhotoTapListener;
    private int mFlingX, mFlingY;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mImageView.setOnTouchListener(this);
        mGestureDetector = new GestureDetector(imageView.getContext(), this);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
        mScroller = ScrollerCompat.create(imageView.getContext());
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /**
     * 图片或视图尺寸变了：重新居中适配并清掉用户的缩放。
     */
    public void update() {
        Drawable d = mImageView.getDrawable();
        int vw = mImageView.getWidth(), vh = mImageView.getHeight();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
            mImageView.setScaleType(ImageView.ScaleType.MATRIX);
            apply();
        } else {
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private RectF displayRect() {
        Drawable d = mImageView.getDrawable();
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.mapRect(mRect);
        return mRect;
    }

    /**
     * Keeps the picture on screen (centred where it is smaller than the view) and shows it.
     */
    private void apply() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        RectF r = displayRect();
        int vw = mImageView.getWidth(), vh = mImageView.getHeight();
        float dx = r.width() <= vw ? (vw - r.width()) / 2 - r.left : r.left > 0 ? -r.left : r.right < vw ? vw - r.right : 0;
        float dy = r.height() <= vh ? (vh - r.height()) / 2 - r.top : r.top > 0 ? -r.top : r.bottom < vh ? vh - r.bottom : 0;
        mSuppMatrix.postTranslate(dx, dy);
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }

    private void zoom(float factor, float focusX, float focusY) {
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mImageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mScroller.forceFinished(true);
            setParentIntercept(false);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private void setParentIntercept(boolean allow) {
        ViewParent parent = mImageView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(!allow);
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
        zoom(factor, detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mScaleDetector.isInProgress()) {
            return false;
        }
        RectF r = displayRect();
        // at the left or right edge a further drag that way belongs to the pager
        if ((distanceX < 0 && r.left >= 0) || (distanceX > 0 && r.right <= mImageView.getWidth())) {
            setParentIntercept(true);
        }
        mSuppMatrix.postTranslate(-distanceX, -distanceY);
        apply();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        RectF r = displayRect();
        int vw = mImageView.getWidth(), vh = mImageView.getHeight();
        mFlingX = Math.round(-r.left);
        mFlingY = Math.round(-r.top);
        mScroller.fling(mFlingX, mFlingY, (int) -velocityX, (int) -velocityY, 0, Math.max(0, Math.round(r.width() - vw)),
                0, Math.max(0, Math.round(r.height() - vh)), 0, 0);
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                if (mScroller.computeScrollOffset()) {
                    mSuppMatrix.postTranslate(mFlingX - mScroller.getCurrX(), mFlingY - mScroller.getCurrY());
                    apply();
                    mFlingX = mScroller.getCurrX();
                    mFlingY = mScroller.getCurrY();
                    mImageView.postOnAnimation(this);
                }
            }
        });
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        zoom((getScale() < MID_SCALE ? MID_SCALE : 1f) / getScale(), e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        RectF r = displayRect();
        if (mPhotoTapListener != null && r.contains(e.getX(), e.getY())) {
            mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - r.left) / r.width(), (e.getY() - r.top) / r.height());
        }
        return true;
    }
}
