package com.dranetra.custom.view;

import a.does.not.Exists0;

import android.content.Context;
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

	/**
	 * Measuring is declared native. Both constructors only pass their arguments to ImageView.
	 */
	@Override
	protected native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
}
