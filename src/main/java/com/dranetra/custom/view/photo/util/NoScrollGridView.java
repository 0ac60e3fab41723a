/*
 * GridView that asks for all the height its rows need, so it can sit inside a scrolling parent
 * without scrolling itself.
 */
package com.dranetra.custom.view.photo.util;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.GridView;

import com.ali.fixHelper;

// 不可滚动的GridView
public class NoScrollGridView extends GridView {

	// 注册由热修复库提供的本地实现
	static {
		fixHelper.fixfunc(new int[] { 3801, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollGridView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 显示全部行，高度不受限（同 MListView）
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
