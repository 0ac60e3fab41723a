package com.dranetra.custom.tab5.findbu;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.FindBubean;

import java.lang.ref.SoftReference;
import java.util.List;

public class FindBuFragment extends Fragment {

	static {
		fixHelper.fixfunc(new int[]{4074, 4075, 4076, 4077});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}	

	/**
	 * Package-level bridge to the private initData for other classes in this package.
	 */
	static void access$000(FindBuFragment fragment, String s) {
		fragment.initData(s);
	}

	@Override
	public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	private native void initData(String response);

	private native void initHttp();

	private native void initListview();
	private ListView mListView;

	private FindBuAdapter adapter;
	
	private View rootView;

	/**
	 * Message code for success; sender and handleMessage must use the same value.
	 */
	private static final int HTTP_SUCCESS = 105;
	
	private List<FindBubean> listdata;
	
	 /**
	  * Static so queued messages do not hold the fragment through an outer reference.
	  */
	 static class FragmentHandler extends Handler{
		
		static {
			fixHelper.fixfunc(new int[]{3338, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		/**
		 * Soft only: get() may return null once memory is reclaimed, so handling must check it.
		 */
		SoftReference<FindBuFragment> fragmentRef;
	
		 FragmentHandler(FindBuFragment fragment){
			 this.fragmentRef = new SoftReference<FindBuFragment>(fragment);
		}	 
		 
		 @Override
		public native void handleMessage(Message msg);
	}
	 
	/**
	 * The no-argument Handler binds to the Looper of the thread building the fragment; that thread
	 * needs one.
	 */
	FragmentHandler ttsHandler = new FragmentHandler(this);

}
