/*
 * List adapter that shows each HotWord as one text row; a tap on a row opens the mall results for
 * its word. getView recycles rows through a ViewHolder stored in the view's tag. It attaches a
 * fresh HotSearchAdapter$1 on each bind, so a recycled row always carries its current position.
 * The list passed in is held by reference, so later changes to it appear once the owner calls
 * notifyDataSetChanged.
 */
package com.dranetra.custom.tab1.txtsearch;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.HotWord;
import com.mivefen.dranetra.R;

import java.util.List;

public class HotSearchAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    Context context;
    List<HotWord> listdata;
    private HotWord list;

    static {
        fixHelper.fixfunc(new int[]{5040, 5041, 5042, 5043});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public HotSearchAdapter(Context context, List<HotWord> listdata) {
        this.context = context;
        this.listdata = listdata;
        inflater = LayoutInflater.from(context);
    }

    @Override public int getCount() {
        return listdata.size();
    }

    @Override public Object getItem(int position) {
        return listdata.get(position);
    }

    /**
     * Positions double as ids, so an id does not follow a word when the list changes.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_hot_search, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.item_hot_search_word);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        list = listdata.get(position);
        holder.textView.setText(list.getWord());
        // Replaces any listener left from the row's previous position.
        convertView.setOnClickListener(new HotSearchAdapter$1(this, position));
        return convertView;
    }

    class ViewHolder {
        private TextView textView;

        ViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }
}
