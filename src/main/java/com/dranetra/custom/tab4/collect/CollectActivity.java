/*
 * onCreate builds the screen and loads page 1; after that, CollectHandler drives the screen. The
 * request classes CollectActivity$6 and $8 post result codes to ttsHandler, and its handleMessage
 * updates the list, the paging and the edit mode on the main thread. PAGE and collect_list are the
 * shared state. The adapter holds the same list object, so changes show after
 * notifyDataSetChanged. The static accessors let the handler and listener classes reach private
 * fields.
 */
package com.dranetra.custom.tab4.collect;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.CollectBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.BeanParser;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.mypulltorefresh.PullToRefreshBase;
import com.dranetra.custom.mypulltorefresh.PullToRefreshListView;
import com.mivefen.dranetra.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Favourites list screen: a paged list, and an edit mode whose checkboxes choose the favourites
 * that the delete button removes.
 */
public class CollectActivity extends BaseActivity {

	PullToRefreshListView mListView;
	TextView left;
	TextView right;
	Button mDelete;
	private LinearLayout mDataLoading;
	TextView mDataLoadingTip;
	private LinearLayout mNoMessage;
	
	/**
	 * Shares collect_list by reference and holds isEdit, which getView reads to decide whether to
	 * show checkboxes.
	 */
	CollectListViewAdapter adapter1;
	private List<CollectBean> collect_list;
	/**
	 * The next page to request. It starts at 1, handleResult advances it only after a non-empty
	 * page, and both pull-down and a successful removal reset it to 1.
	 */
	int PAGE = 1;
	
	/**
	 * Created together with the activity on the main thread, so its messages run there; onDestroy
	 * clears any that are still pending.
	 */
	CollectHandler ttsHandler = new CollectHandler(this);

	// Registers the native implementations of this class's methods.
	static {
		fixHelper.fixfunc(new int[]{198, 199, 200, 201, 202, 203, 204, 205, 206, 207, 208, 209});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	static void callUpdata(CollectActivity activity) {
		activity.updata();
	}

	static List collectListOf(CollectActivity activity) {
		return activity.collect_list;
	}

	static LinearLayout dataLoadingOf(CollectActivity activity) {
		return activity.mDataLoading;
	}

	static LinearLayout noMessageOf(CollectActivity activity) {
		return activity.mNoMessage;
	}

	static int pageOf(CollectActivity activity) {
		return activity.PAGE;
	}

	/**
	 * Post-increment: returns the page just loaded and leaves PAGE one higher, so 1 becomes 2.
	 */
	static int advancePage(CollectActivity activity) {
		return activity.PAGE++;
	}

	static class CollectHandler extends Handler {

		/**
		 * A soft reference lets the activity be collected while a reply is pending; handleMessage
		 * then drops the message.
		 */
		SoftReference<CollectActivity> activityRef;

		static {
			fixHelper.fixfunc(new int[]{713, 714});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		CollectHandler(CollectActivity activity) {
			this.activityRef = new SoftReference<CollectActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			CollectActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			activity.mListView.onRefreshComplete();
			switch (msg.what) {
			case QUERY_COLLECTID_SUCCESS:
				handleResult(activity, (String) msg.obj);
				break;
			case QUER_COLLECTID_FAIL:
				activity.mDataLoadingTip.setText("数据加载失败，点击重试");
				activity.Toast("数据加载失败，请重试");
				break;
			case DELETE_COLLECT_SUCCESS:
				activity.dialog.dismiss();
				activity.Toast("删除成功");
				activity.editToFinish();
				// PAGE is reset after editToFinish, so the following queryData reloads from page 1
				// and handleResult clears the old rows.
				activity.PAGE = 1;
				activity.queryData();
				break;
			case DELETE_COLLECT_FAIL:
				activity.dialog.dismiss();
				activity.Toast("删除失败");
				break;
			}
		}

		/**
		 * An empty page 1 shows the no-data view; an empty later page ends the paging.
		 */
		private void handleResult(CollectActivity activity, String result) {
			List<CollectBean> list = collectListOf(activity);
			try {
				JSONArray content = new JSONObject(result).getJSONArray("content");
				if (pageOf(activity) == 1) {
					// Only page 1 clears the list, so later pages append. This runs before the
					// empty test, so an empty page 1 still empties the list.
					list.clear();
				}
				if (content.length() == 0 && pageOf(activity) > 1) {
					activity.mListView.onDone();
					return;
				}
				for (int i = 0; i < content.length(); i++) {
					list.add(BeanParser.parseCollect(content.getJSONObject(i).toString()));
				}
				// Sorts the whole list after each page, ascending by create_time text, so appended
				// rows can move among earlier ones.
				Collections.sort(list, activity.comparator);
				activity.adapter1.notifyDataSetChanged();
				dataLoadingOf(activity).setVisibility(View.GONE);
				noMessageOf(activity).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
				activity.mListView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
				// For example, a page 1 with 10 rows leaves PAGE at 2, and an empty page 2 returns
				// at onDone above with PAGE still 2.
				if (content.length() > 0) {
					advancePage(activity);
				}
			} catch (JSONException e) {
				// Bad JSON, including a reply with no "content" array, keeps the current rows and
				// PAGE and only changes the tip text.
				activity.mDataLoadingTip.setText("数据加载失败，点击重试");
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: initView must set mDelete before initListView passes it to the
		// adapter, and initLoadView must set mDataLoadingTip before queryData writes to it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_collect);
		initActionBar();
		initLoadView();
		initView();
		initListView();
		queryData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued result messages so none is handled after the screen is gone.
		ttsHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * InitActionBar fills BaseActivity.left, which this class's own left hides; both name one view.
	 */
	private void initActionBar() {
		InitActionBar("我的收藏");
		left = super.left;
		left.setOnClickListener(new CollectActivity$3(this));
		right = (TextView) findViewById(R.id.actionbar_right);
		right.setText("编辑");
		right.setOnClickListener(new CollectActivity$2(this));
	}

	/**
	 * Leaves the edit mode: nothing chosen, the delete button hidden, pulling on again.
	 */
	final void editToFinish() {
		right.setText("编辑");
		left.setText(R.string.back_left);
		mDelete.setVisibility(View.GONE);
		mDelete.setText("删除(0)");
		adapter1.isEdit = false;
		// Clearing every isDelete flag keeps old ticks from coming back when edit mode is entered
		// again.
		for (CollectBean bean : collect_list) {
			bean.setIsDelete(false);
		}
		adapter1.notifyDataSetChanged();
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	private void initLoadView() {
		mDataLoading = (LinearLayout) findViewById(R.id.include_shujujiazai);
		mDataLoadingTip = (TextView) findViewById(R.id.include_shujujiazai_txt);
		mDataLoadingTip.setOnClickListener(new CollectActivity$4(this));
		mNoMessage = (LinearLayout) findViewById(R.id.tab4_collect_nomessage);
	}

	private void initView() {
		mDelete = (Button) findViewById(R.id.tab4_collect_delete);
		mDelete.setText("删除(0)");
		mDelete.setVisibility(View.GONE);
		mDelete.setOnClickListener(new CollectActivity$1(this));
	}
	
	/**
	 * Deletes the chosen favourites.
	 */
	private void updata() {
		// Shown before the request goes out; both DELETE_ results in CollectHandler dismiss it.
		dialog.show();
		UserBean user = UserBean.getCurrentUser(this);
		// Passes the whole collect_list together with the user's uid and password; the reply
		// arrives through CollectActivity$6.
		RequestParams params = ApiRequestFactory.removeCollects(user.getUid(), collect_list, user.getPassword());
		new CollectActivity$6(this, params).execute();
	}

	/**
	 * Asks for page PAGE of the favourites.
	 */
	private void updata1() {
		UserBean user = UserBean.getCurrentUser(this);
		// PAGE is read when the request is sent, so a pull-down that has just reset it asks for
		// page 1.
		RequestParams params = ApiRequestFactory.getCollectList(user.getUid(), PAGE, user.getPassword());
		new CollectActivity$8(this, params).execute();
	}

	private void initListView() {
		mListView = (PullToRefreshListView) findViewById(R.id.tab4_collect_listview);
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(new CollectActivity$5(this));
		collect_list = new ArrayList<CollectBean>();
		adapter1 = new CollectListViewAdapter(this, collect_list, mDelete);
		mListView.setAdapter(adapter1);
	}

	@SuppressWarnings("unchecked")
    Comparator<CollectBean> comparator = new Comparator() {
	    @Override
	    public int compare(Object o1, Object o2) {
	        CollectBean info1 = (CollectBean) o1;
	        CollectBean info2 = (CollectBean) o2;
	        return compareByCreateTime(info1, info2);
	    }

	    public int compareByCreateTime(CollectBean c1, CollectBean c2) {
	        // Uses String.compareTo, so times compare character by character; numeric strings of
	        // equal length come out oldest first.
	        return c1.getCreate_time().compareTo(c2.getCreate_time());
	    }
	};
	
	public void queryData() {
		// Only a first-page load shows the loading text; a pull-up leaves the tip as it is.
		if (PAGE == 1) {
			mDataLoadingTip.setText("数据加载中");
		}
		updata1();
	}

	/**
	 * Result codes of the page request, posted by CollectActivity$8.
	 */
	static final int QUERY_COLLECTID_SUCCESS = 105;
	static final int QUER_COLLECTID_FAIL = 106;
	
	/**
	 * Result codes of the removal request, posted by CollectActivity$6.
	 */
	static final int DELETE_COLLECT_SUCCESS = 121;
	static final int DELETE_COLLECT_FAIL = 122;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed on key-down, so myFinish decides between leaving edit mode and closing
		// the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			myFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * In the edit mode (right reads 完成) back leaves the mode; otherwise it closes the screen.
	 */
	final void myFinish() {
		if (right.getText().toString().equals("完成")) {
			editToFinish();
		} else {
			finish();
		}
	}
}
