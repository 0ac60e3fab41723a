/*
 * Feeds LogisticTrace rows to a ListView, one row per trace showing its station and its time. The
 * list is held by reference, so the owner edits it and then calls notifyDataSetChanged. Row views
 * are reused through a holder stored as the view's tag.
 */
package com.dranetra.custom.tab4.order.logisitc;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivefen.dranetra.R;

import java.util.List;

public class LogisticAdapter extends BaseAdapter{
 private LayoutInflater inflater;
 public boolean isEdit=false;
 private List<LogisticTrace> listdata;
 /**
  * The trace of the row bound last; it is overwritten on each getView call.
  */
 private LogisticTrace list;
 @Override
 public int getCount() {
  return listdata.size();
 }
 public LogisticAdapter(Context context,List<LogisticTrace> data) {
  
  listdata=data;
  inflater=LayoutInflater.from(context);
 }
 
 @Override
 public Object getItem(int arg0) {
  return listdata.get(arg0);
 }

 @Override
 public long getItemId(int arg0) {
  return arg0;
 }

 @Override
 public View getView(final int position, View convertView, ViewGroup parent) {
   LogisticViewHolder holder=null;
	 // Only a fresh view is inflated and searched; a recycled one carries its holder in its tag,
	 // which saves the findViewById calls.
	 if(convertView==null){ 
		 holder=new LogisticViewHolder();
	  convertView=inflater.inflate(R.layout.item_tab4_logistic, parent,false);
	  holder.contentText = (TextView) convertView.findViewById(R.id.item_tab4_logistic_content);
	  holder.timeText = (TextView) convertView.findViewById(R.id.item_tab4_logistic_time);
	  convertView.setTag(holder);
	 }else{
	  holder=(LogisticViewHolder) convertView.getTag();
	 }
	 list = listdata.get(position);
	 holder.contentText.setText(list.getStation());
	 holder.timeText.setText(""+list.getTime());
	 return convertView;
 }
 class LogisticViewHolder{
	private TextView contentText;
	private TextView timeText;

	LogisticViewHolder() {
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
 }
}
