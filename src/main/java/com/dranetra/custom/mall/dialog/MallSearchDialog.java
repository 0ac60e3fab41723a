package com.dranetra.custom.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.mivefen.dranetra.R;

import java.util.ArrayList;

/**
 * The filter sheet of the product list: fabric, category, style, season and a price range. Confirm
 * hands the choices to the yes listener; reset clears them.
 */
public class MallSearchDialog extends Dialog {

    /**
     * Receives the filter when the user confirms.
     */
    public interface onYesOnclickListener {
        void onYesClick(SearchFilter searchFilter);
    }

    private onYesOnclickListener yesOnclickListener;

    public MallSearchDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mall_search);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.mall_search_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RadioGroup) findViewById(R.id.mall_search_fabrics)).check(R.id.mall_search_fabrics_all);
                checked(R.id.mall_search_products, true);
                checked(R.id.mall_search_styles, true);
                checked(R.id.mall_search_seasons, true);
                ((EditText) findViewById(R.id.mall_search_price_low)).setText("");
                ((EditText) findViewById(R.id.mall_search_price_high)).setText("");
            }
        });
        findViewById(R.id.mall_search_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFilter filter = new SearchFilter();
                int fabric = ((RadioGroup) findViewById(R.id.mall_search_fabrics)).getCheckedRadioButtonId();
                filter.fabrics4 = fabric == R.id.mall_search_fabrics_woven ? 0 : fabric == R.id.mall_search_fabrics_knitted ? 1 : -1;
                filter.products1 = checked(R.id.mall_search_products, false);
                filter.styles2 = checked(R.id.mall_search_styles, false);
                filter.seasons3 = checked(R.id.mall_search_seasons, false);
                // A price range needs both ends; an open end is 0.00 or 1000.00, as the list sends
                // when there is no range.
                String low = ((EditText) findViewById(R.id.mall_search_price_low)).getText().toString();
                String high = ((EditText) findViewById(R.id.mall_search_price_high)).getText().toString();
                if (low.length() + high.length() > 0) {
                    filter.prices5.add(low.length() == 0 ? "0.00" : low);
                    filter.prices5.add(high.length() == 0 ? "1000.00" : high);
                }
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(filter);
                }
                dismiss();
            }
        });
    }

    /**
     * The texts of the ticked boxes in one group, or, with clear, unticks them all.
     */
    private ArrayList<String> checked(int groupId, boolean clear) {
        ArrayList<String> texts = new ArrayList<String>();
        ViewGroup group = (ViewGroup) findViewById(groupId);
        for (int i = 0; i < group.getChildCount(); i++) {
            CheckBox box = (CheckBox) group.getChildAt(i);
            if (clear) {
                box.setChecked(false);
            } else if (box.isChecked()) {
                texts.add(box.getText().toString());
            }
        }
        return texts;
    }
}
