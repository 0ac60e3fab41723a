package com.dranetra.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.mivefen.dranetra.R;

import java.util.ArrayList;

/**
 * 下拉选择框：点开一个列表，选中的一项写进 @id/text（页面从那里读取所选的值）。
 */
public class XCDropDownListView extends LinearLayout {

    private final TextView mText;
    private final ListPopupWindow mPopup;

    public XCDropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dropdownlist_view, this, true);
        mText = (TextView) findViewById(R.id.text);
        mPopup = new ListPopupWindow(context);
        mPopup.setAnchorView(this);
        mPopup.setModal(true);
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mText.setText((String) parent.getItemAtPosition(position));
                mPopup.dismiss();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.show();
            }
        });
    }

    /**
     * 设置可选项；第一项先被选中。
     */
    public void setItemsData(ArrayList<String> list) {
        mPopup.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, list));
        mText.setText(list.isEmpty() ? "" : list.get(0));
    }
}
