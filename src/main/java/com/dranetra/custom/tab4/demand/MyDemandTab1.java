/*
 * Fragment that shows a list of demands in WatchDemandListViewAdapter rows, or a no-message view
 * when the list is empty. The list given to the constructor is the one the adapter shows, so
 * addData, changeData and removeData edit it in place and then notify the adapter. All three need
 * onCreateView to have run first, because they use rootView and adapter1.
 */
package com.dranetra.custom.tab4.demand;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.DemandBean;

import java.util.List;

@SuppressLint("ValidFragment")
public class MyDemandTab1 extends Fragment {

	private View rootView;// 缓存Fragment view

	private List<DemandBean> mBean1;

	private WatchDemandListViewAdapter adapter1;

	public MyDemandTab1(List<DemandBean> bean1) {
		this.mBean1 = bean1;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tab4_need_tab1,
				container, false);
		initListView();
		return rootView;
	}

	private void initListView() {

		// With no rows, no adapter is made and adapter1 stays null until addData creates it on the
		// first insert.
		if (mBean1.size() == 0) {
			(rootView.findViewById(R.id.fragment_tab4_myneed_tab1_nomessage))
					.setVisibility(View.VISIBLE);
			adapter1 = null;
		} else {
			ListView mList = (ListView) rootView
					.findViewById(R.id.fragment_tab4_myneed_tab1_list);
			adapter1 = new WatchDemandListViewAdapter(getActivity(), mBean1);
			mList.setAdapter(adapter1);
		}
	}

	public void addData(DemandBean bean) {
		// Checked before the add, so the empty view is hidden only when the list goes from empty
		// to one row.
		if (mBean1.size() == 0) {
			(rootView.findViewById(R.id.fragment_tab4_myneed_tab1_nomessage))
					.setVisibility(View.GONE);
		}
		mBean1.add(bean);
		// 列表初始为空时尚未创建适配器
		if (adapter1 == null) {
			ListView mList = (ListView) rootView
					.findViewById(R.id.fragment_tab4_myneed_tab1_list);
			adapter1 = new WatchDemandListViewAdapter(getActivity(), mBean1);
			mList.setAdapter(adapter1);
		}
		adapter1.notifyDataSetChanged();
	}

	public void changeData(String did, String status) {
		// Changes only the first demand with a matching id, and no match changes nothing. adapter1
		// is set by the time a match is found, since a match needs a non-empty list.
		for (int i = 0; i < mBean1.size(); i++) {
			if (mBean1.get(i).getDemand_id().equals(did)) {
				mBean1.get(i).setStatus(status);
				adapter1.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Removes only the first match. After the last row goes, the empty view shows again while
	 * adapter1 stays set.
	 */
	public void removeData(String did) {
		for (int i = 0; i < mBean1.size(); i++) {
			if (mBean1.get(i).getDemand_id().equals(did)) {
				mBean1.remove(i);
				adapter1.notifyDataSetChanged();
				break;
			}
		}
		if (mBean1.size() == 0) {
			(rootView.findViewById(R.id.fragment_tab4_myneed_tab1_nomessage))
					.setVisibility(View.VISIBLE);
		}
	}
}
