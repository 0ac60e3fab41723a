/*
 * Lists message-centre entries by binding an empty list to the adapter, filling that same list
 * with five identical local items, and telling the adapter to redraw.
 */
package com.dranetra.custom.tab1.message.center;

import android.os.Bundle;
import android.widget.ListView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.main.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity{
	
	private MessageCenterListViewAdapter adapter1;
	private List<MessageItem> mListShow1;
	private ListView mListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_messagecenter);
		InitActionBar("消息中心");
		// Order matters: initView finds the ListView that initListView attaches to, and
		// initListView creates the list and adapter that query fills.
		initView();
		initListView();
		query();
	}

	private void initView(){
		mListView = (ListView) findViewById(R.id.tab4_messagecenter_listview);
	}
	
	private void initListView() {
		mListShow1 = new ArrayList<MessageItem>();
		adapter1 = new MessageCenterListViewAdapter(this, mListShow1);
		mListView.setAdapter(adapter1);
	}
	
	private void  query(){
		for (int i = 0; i < 5; i++) {
			MessageItem messageItem = new MessageItem();
			// The adapter shows getDate in the content view, getContent in the title view and
			// getTitle in the date view, so each setter here holds the text for that crosswise
			// slot.
			messageItem.setDate("布料商城做学习群时间不长，但是教程拖拉很严重，时间上有的时候真的来不及。一个教程需要的时间太长了，导致很多姐妹在群里等着，所以，从11月活动开始每月一次赠送布料活动。定时抢拍，先到先得。");
			messageItem.setContent("11月布料商城手工群赠送布料活动");
			messageItem.setTitle("2016-7-26");
			mListShow1.add(messageItem);
		}
		// 更新适配器显示
		adapter1.notifyDataSetChanged();
	}
}
