/*
 * Image view that fills the width it is offered and sets its height from the drawable's aspect
 * ratio. It falls back to normal measuring when there is no drawable or the drawable reports no
 * positive intrinsic width.
 */
package com.dranetra.custom.view;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ali.fixHelper;

public class ResizableImageView extends ImageView {

	static {
		fixHelper.fixfunc(new int[]{4508, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public ResizableImageView(Context context) 
	{
		super(context);
	}
	
	public ResizableImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Full width, with the height that keeps the picture's aspect ratio.
		Drawable d = getDrawable();
		// The width check avoids dividing by zero; drawables without a natural size, such as plain
		// colors, report -1.
		if (d != null && d.getIntrinsicWidth() > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// Example: width 1080 and a 400 by 300 drawable give ceil(1080 * 300 / 400) = 810;
			// rounding up keeps a fraction from trimming a pixel. The height ignores
			// heightMeasureSpec entirely.
			int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
