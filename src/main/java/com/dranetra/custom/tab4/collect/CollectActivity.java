package com.dranetra.custom.tab4.collect;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.CollectBean;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.mypulltorefresh.PullToRefreshListView;

import java.lang.ref.SoftReference;
import java.util.Comparator;
import java.util.List;

/**
 * Favourites list screen. Most behaviour is in native methods; the plain Java here is accessors,
 * the handler shell and the sort order.
 */
public class CollectActivity extends BaseActivity {

	PullToRefreshListView mListView;
	TextView left;
	TextView right;
	Button mDelete;
	private LinearLayout mDataLoading;
	TextView mDataLoadingTip;
	private LinearLayout mNoMessage;
	
	CollectListViewAdapter adapter1;
	private List<CollectBean> collect_list;
	/**
	 * Page number for the next query. It starts at 1 and is set back to 1 by pull-down refresh.
	 */
	int PAGE = 1;
	
	/**
	 * The handler keeps only a soft reference to this activity, so queued messages do not stop the
	 * activity from being collected.
	 */
	CollectHandler ttsHandler = new CollectHandler(this);

	// Registers the native implementations of this class's methods.
	static {
		fixHelper.fixfunc(new int[]{198, 199, 200, 201, 202, 203, 204, 205, 206, 207, 208, 209});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * Static accessors let nested and listener classes reach private state.
	 */
	static void access$100(CollectActivity activity) {
		activity.updata();
	}

	static List access$1000(CollectActivity activity) {
		return activity.collect_list;
	}

	static LinearLayout access$1100(CollectActivity activity) {
		return activity.mDataLoading;
	}

	static LinearLayout access$1200(CollectActivity activity) {
		return activity.mNoMessage;
	}

	static int access$900(CollectActivity activity) {
		return activity.PAGE;
	}

	/**
	 * Post-increment: returns the current page and then advances it. For example, with PAGE at 1
	 * this returns 1 and leaves PAGE at 2.
	 */
	static int access$908(CollectActivity activity) {
		return activity.PAGE++;
	}

	static class CollectHandler extends Handler {

		/**
		 * get() can return null once the activity has been collected.
		 */
		SoftReference<CollectActivity> activityRef;

		static {
			// Registers the handler's own native methods.
			fixHelper.fixfunc(new int[]{713, 714});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		CollectHandler(CollectActivity activity) {
			this.activityRef = new SoftReference<CollectActivity>(activity);
		}

		@Override
		public native void handleMessage(Message msg);

		private native void handleResult(CollectActivity activity, String result);
	}
	
	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	protected native void onDestroy();

	private native void initActionBar();

	final native void editToFinish();

	private native void initLoadView();

	private native void initView();
	
	private native void updata();

	private native void updata1();

	private native void initListView();

	/**
	 * Sorts ascending by create time. Both create times must be non-null, or compareTo throws.
	 */
	@SuppressWarnings("unchecked")
    Comparator<CollectBean> comparator = new Comparator() {
	    @Override
	    public int compare(Object o1, Object o2) {
	        CollectBean info1 = (CollectBean) o1;
	        CollectBean info2 = (CollectBean) o2;
	        return compareByCreateTime(info1, info2);
	    }

	    public int compareByCreateTime(CollectBean c1, CollectBean c2) {
	        return c1.getCreate_time().compareTo(c2.getCreate_time());
	    }
	};
	
	public native void queryData();

	private static final int QUERY_COLLECTID_SUCCESS = 105;
	private static final int QUER_COLLECTID_FAIL = 106;
	
	private static final int DELETE_COLLECT_SUCCESS = 121;
	private static final int DELETE_COLLECT_FAIL = 122;
	
	@Override
	public native boolean onKeyDown(int keyCode, KeyEvent event);
	
	final native void myFinish();
}
