/*
 * Builds a horizontal row of five tab views in code and tracks which one is highlighted. The
 * constructor sets the current index to 0 and calls init, which builds each tab through
 * createIndicator, tags its root with an Integer index and routes its clicks to onClick. onClick
 * checks that index against mCurIndicator, hands it to the registered listener and then calls
 * setIndicator. setIndicator finds the old and new tabs' icon and label by their string tags and
 * swaps their colors.
 */
package com.dranetra.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivefen.dranetra.R;

/**
 * Bottom bar of five equal tabs, each an icon above a label. Clicking a tab that is not already
 * current notifies the listener and then recolors the tabs.
 */
public class MainFragmentIndicator extends LinearLayout implements View.OnClickListener {

    /**
     * One root view per tab, indexed 0 to 4. init fills it, and setIndicator indexes into it
     * before searching each root for its tagged children.
     */
    private View[] mIndicators;

    /**
     * Null until setOnIndicateListener is called; while it is null, onClick does nothing, so taps
     * neither notify anyone nor recolor a tab.
     */
    private OnIndicateListener mOnIndicateListener;

    /**
     * Receives the tapped tab's root view and that tab's index, 0 to 4.
     */
    public interface OnIndicateListener {
        public void onIndicate(View v, int which);
    }

    /**
     * Index 0 to 4 of the highlighted tab. setIndicator reads it to know which tab to reset, so it
     * must always name the tab that is actually colored.
     */
    public int mCurIndicator;

    /**
     * Must agree with init, which creates tab 0 in the selected color; mCurIndicator starts from
     * this value so that the first setIndicator call resets the tab that really is colored.
     */
    private int mDefaultIndicator = 0;

    /**
     * Tags for each tab's icon view. Each string is unique across tabs, so findViewWithTag, which
     * compares tags with equals, finds exactly that tab's icon.
     */
    private final String TAG_ICON_0 = "icon_tag_0";
    private final String TAG_ICON_1 = "icon_tag_1";
    private final String TAG_ICON_2 = "icon_tag_2";
    private final String TAG_ICON_3 = "icon_tag_3";
    private final String TAG_ICON_4 = "icon_tag_4";

    /**
     * Same scheme for each tab's label view.
     */
    private final String TAG_TEXT_0 = "text_tag_0";
    private final String TAG_TEXT_1 = "text_tag_1";
    private final String TAG_TEXT_2 = "text_tag_2";
    private final String TAG_TEXT_3 = "text_tag_3";
    private final String TAG_TEXT_4 = "text_tag_4";

    /**
     * Labels and icon string resources are parallel arrays read by index, so entry i of each
     * belongs to tab i.
     */
    public final String[] TEXT = {"首页", "分类", "购物车", "个人中心", "布市"};
    public final Integer[] ICON_NORMAL = {R.string.shouye, R.string.fenlei, R.string.gouwuche, R.string.wo, R.string.bushi};

    /**
     * Both sizes are in sp, applied with COMPLEX_UNIT_SP in createIndicator.
     */
    public final int TEXTSIZE = 12;
    public final int ICONSIZE = 20;

    public final int COLOR_UNSELECT = Color.parseColor("#000000");
    /**
     * Instance field initializers run after the superclass constructor, so getContext() already
     * returns the context passed to the constructor here.
     */
    public final int COLOR_SELECT = ContextCompat.getColor(getContext(), R.color.theme_color2);

    private MainFragmentIndicator(Context context) {
        super(context);
    }

    public MainFragmentIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCurIndicator = mDefaultIndicator;
        this.setOrientation(HORIZONTAL);
        init();
    }

    /**
     * Width 0 with weight 1 makes the five tabs share the bar's width equally, one fifth each
     * regardless of label length. Both children start in the given textColor, and the tags passed
     * in are what setIndicator later searches for.
     */
    private View createIndicator(int iconResId, String text, int textColor, String iconTag, String textTag) {
        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
                0, LayoutParams.MATCH_PARENT, 1));
        rootLayout.setGravity(Gravity.CENTER);

        IconFontTextView iconFontTextView = new IconFontTextView(getContext());
        iconFontTextView.setTag(iconTag);
        iconFontTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        iconFontTextView.setTextColor(textColor);
        iconFontTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ICONSIZE);
        // setText with an int loads the string resource with that id, so the icon is that
        // resource's text.
        iconFontTextView.setText(iconResId);

        TextView textView = new TextView(getContext());
        textView.setTag(textTag);
        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXTSIZE);
        textView.setText(text);

        rootLayout.addView(iconFontTextView);
        rootLayout.addView(textView);
        return rootLayout;
    }

    private void init() {
        // The five blocks differ only in index, tag names and starting color; only tab 0 starts in
        // the selected color.
        mIndicators = new View[5];

        mIndicators[0] = createIndicator(ICON_NORMAL[0], TEXT[0], COLOR_SELECT, TAG_ICON_0, TAG_TEXT_0);
        // The Integer tag on the root is what onClick casts and switches on, while the string tags
        // sit on the children, so the two kinds never clash in a lookup.
        mIndicators[0].setTag(0);
        mIndicators[0].setOnClickListener(this);
        addView(mIndicators[0]);

        mIndicators[1] = createIndicator(ICON_NORMAL[1], TEXT[1], COLOR_UNSELECT, TAG_ICON_1, TAG_TEXT_1);
        mIndicators[1].setTag(1);
        mIndicators[1].setOnClickListener(this);
        addView(mIndicators[1]);

        mIndicators[2] = createIndicator(ICON_NORMAL[2], TEXT[2], COLOR_UNSELECT, TAG_ICON_2, TAG_TEXT_2);
        mIndicators[2].setTag(2);
        mIndicators[2].setOnClickListener(this);
        addView(mIndicators[2]);

        mIndicators[3] = createIndicator(ICON_NORMAL[3], TEXT[3], COLOR_UNSELECT, TAG_ICON_3, TAG_TEXT_3);
        mIndicators[3].setTag(3);
        mIndicators[3].setOnClickListener(this);
        addView(mIndicators[3]);

        mIndicators[4] = createIndicator(ICON_NORMAL[4], TEXT[4], COLOR_UNSELECT, TAG_ICON_4, TAG_TEXT_4);
        mIndicators[4].setTag(4);
        mIndicators[4].setOnClickListener(this);
        addView(mIndicators[4]);
    }

    /**
     * Resets the previous tab first, then highlights the new one. Passing the current index leaves
     * that tab highlighted. A value outside 0 to 4 recolors nothing but is still stored, so the
     * next call will not reset any tab.
     */
    public void setIndicator(int which) {
        // Picks the tab to reset from the stored index, not from which. Example: with
        // mCurIndicator 2 and which 4, tab 2's icon and label turn black, tab 4's turn the theme
        // color, and mCurIndicator becomes 4.
        switch (mCurIndicator) {
            case 0:
                ((IconFontTextView) mIndicators[mCurIndicator].findViewWithTag(TAG_ICON_0)).setTextColor(COLOR_UNSELECT);
                ((TextView) mIndicators[mCurIndicator].findViewWithTag(TAG_TEXT_0)).setTextColor(COLOR_UNSELECT);
                break;
            case 1:
                ((IconFontTextView) mIndicators[mCurIndicator].findViewWithTag(TAG_ICON_1)).setTextColor(COLOR_UNSELECT);
                ((TextView) mIndicators[mCurIndicator].findViewWithTag(TAG_TEXT_1)).setTextColor(COLOR_UNSELECT);
                break;
            case 2:
                ((IconFontTextView) mIndicators[mCurIndicator].findViewWithTag(TAG_ICON_2)).setTextColor(COLOR_UNSELECT);
                ((TextView) mIndicators[mCurIndicator].findViewWithTag(TAG_TEXT_2)).setTextColor(COLOR_UNSELECT);
                break;
            case 3:
                ((IconFontTextView) mIndicators[mCurIndicator].findViewWithTag(TAG_ICON_3)).setTextColor(COLOR_UNSELECT);
                ((TextView) mIndicators[mCurIndicator].findViewWithTag(TAG_TEXT_3)).setTextColor(COLOR_UNSELECT);
                break;
            case 4:
                ((IconFontTextView) mIndicators[mCurIndicator].findViewWithTag(TAG_ICON_4)).setTextColor(COLOR_UNSELECT);
                ((TextView) mIndicators[mCurIndicator].findViewWithTag(TAG_TEXT_4)).setTextColor(COLOR_UNSELECT);
                break;
        }

        switch (which) {
            case 0:
                ((IconFontTextView) mIndicators[which].findViewWithTag(TAG_ICON_0)).setTextColor(COLOR_SELECT);
                ((TextView) mIndicators[which].findViewWithTag(TAG_TEXT_0)).setTextColor(COLOR_SELECT);
                break;
            case 1:
                ((IconFontTextView) mIndicators[which].findViewWithTag(TAG_ICON_1)).setTextColor(COLOR_SELECT);
                ((TextView) mIndicators[which].findViewWithTag(TAG_TEXT_1)).setTextColor(COLOR_SELECT);
                break;
            case 2:
                ((IconFontTextView) mIndicators[which].findViewWithTag(TAG_ICON_2)).setTextColor(COLOR_SELECT);
                ((TextView) mIndicators[which].findViewWithTag(TAG_TEXT_2)).setTextColor(COLOR_SELECT);
                break;
            case 3:
                ((IconFontTextView) mIndicators[which].findViewWithTag(TAG_ICON_3)).setTextColor(COLOR_SELECT);
                ((TextView) mIndicators[which].findViewWithTag(TAG_TEXT_3)).setTextColor(COLOR_SELECT);
                break;
            case 4:
                ((IconFontTextView) mIndicators[which].findViewWithTag(TAG_ICON_4)).setTextColor(COLOR_SELECT);
                ((TextView) mIndicators[which].findViewWithTag(TAG_TEXT_4)).setTextColor(COLOR_SELECT);
                break;
        }
        mCurIndicator = which;
    }

    public void setOnIndicateListener(OnIndicateListener listener) {
        this.mOnIndicateListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnIndicateListener != null) {
            // The cast assumes the clicked view carries an Integer tag, which only the five roots
            // set in init have.
            switch ((Integer) v.getTag()) {
                case 0:
                    // Tapping the tab that is already current is ignored, so the listener never
                    // sees a repeat. Because onIndicate runs before setIndicator, mCurIndicator
                    // still holds the previous tab's index while the listener runs.
                    if (mCurIndicator != 0) {
                        mOnIndicateListener.onIndicate(v, 0);
                        setIndicator(0);
                    }
                    break;
                case 1:
                    if (mCurIndicator != 1) {
                        mOnIndicateListener.onIndicate(v, 1);
                        setIndicator(1);
                    }
                    break;
                case 2:
                    if (mCurIndicator != 2) {
                        mOnIndicateListener.onIndicate(v, 2);
                        setIndicator(2);
                    }
                    break;
                case 3:
                    if (mCurIndicator != 3) {
                        mOnIndicateListener.onIndicate(v, 3);
                        setIndicator(3);
                    }
                    break;
                case 4:
                    if (mCurIndicator != 4) {
                        mOnIndicateListener.onIndicate(v, 4);
                        setIndicator(4);
                    }
                    break;
            }
        }
    }
}
