/*
 * Pager adapter with four tabs, each a MyDemandTab1 showing part of the demands given to the
 * constructor: status "0", status "1", status "4", and then all of them. getItem builds each tab's
 * list out of new DemandBean copies, so status changes made on a tab's beans do not reach the
 * source beans or the other tabs. The ft fields hold the fragment that getItem built last for each
 * position.
 */
package com.dranetra.custom.tab4.demand;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dranetra.custom.bean.DemandBean;

import java.util.ArrayList;
import java.util.List;

public class MyDemandFragmentAdapter extends FragmentPagerAdapter {

	List<DemandBean> bean;

	MyDemandTab1 ft1 = null;
	MyDemandTab1 ft2 = null;
	MyDemandTab1 ft3 = null;
	MyDemandTab1 ft4 = null;

	public MyDemandFragmentAdapter(FragmentManager fm, List<DemandBean> bean) {
		super(fm);

		this.bean = bean;
	}

	@Override
	public Fragment getItem(int position) {

		// Example: demands with statuses "0", "1", "0" and "2" give tab 0 two rows, tab 1 one row,
		// tab 2 none and tab 3 all four; statuses "2" and "3" appear only in the last tab.
		switch (position) {
		case 0:
			ft1 = new MyDemandTab1(copyByStatus(bean,"0"));
			return ft1;
		case 1:
			ft2 = new MyDemandTab1(copyByStatus(bean,"1"));
			return ft2;
		case 2:
			ft3 = new MyDemandTab1(copyByStatus(bean,"4"));
			return ft3;
		case 3:
			ft4 = new MyDemandTab1(copyAll(bean));
			return ft4;

		}
		// Not reached while getCount returns 4.
		return null;

	}

	@Override
	public int getCount() {
		return 4;
	}

	/**
	 * Keeps, in source order, only the demands whose status equals the given code; a demand with a
	 * null status throws here.
	 */
	private List<DemandBean> copyByStatus(List<DemandBean> demands, String status) {
		List<DemandBean> demands2 = new ArrayList<DemandBean>();
		for (int i = 0; i < demands.size(); i++) {
			if (demands.get(i).getStatus().equals(status)) {
				// Each copy is a new DemandBean given the eighteen fields set below; any field not
				// set here keeps the bean's default.
				DemandBean bean = new DemandBean();
				bean.setName(demands.get(i).getName());
				bean.setPhone(demands.get(i).getPhone());
				bean.setProvince(demands.get(i).getProvince());
				bean.setCity(demands.get(i).getCity());
				bean.setCounty(demands.get(i).getCounty());
				bean.setAddress(demands.get(i).getAddress());
				bean.setBack_content(demands.get(i).getBack_content());
				bean.setContent(demands.get(i).getContent());
				bean.setCreate_time(demands.get(i).getCreate_time());
				bean.setDemand_id(demands.get(i).getDemand_id());
				bean.setDemand_type(demands.get(i).getDemand_type());
				bean.setFabric_type(demands.get(i).getFabric_type());
				bean.setImgs(demands.get(i).getImgs());
				bean.setPictures(demands.get(i).getPictures());
				bean.setQuantity(demands.get(i).getQuantity());
				bean.setSimilar_type(demands.get(i).getSimilar_type());
				bean.setStatus(demands.get(i).getStatus());
				bean.setUnit(demands.get(i).getUnit());
				demands2.add(bean);
			}
		}
		return demands2;
	}

	/**
	 * The same field-by-field copy as copyByStatus but with no status filter; it feeds the tab
	 * that shows every demand.
	 */
	private List<DemandBean> copyAll(List<DemandBean> demands) {
		List<DemandBean> demands2 = new ArrayList<DemandBean>();
		for (int i = 0; i < demands.size(); i++) {
			DemandBean bean = new DemandBean();
			bean.setName(demands.get(i).getName());
			bean.setPhone(demands.get(i).getPhone());
			bean.setProvince(demands.get(i).getProvince());
			bean.setCity(demands.get(i).getCity());
			bean.setCounty(demands.get(i).getCounty());
			bean.setAddress(demands.get(i).getAddress());
			bean.setBack_content(demands.get(i).getBack_content());
			bean.setContent(demands.get(i).getContent());
			bean.setCreate_time(demands.get(i).getCreate_time());
			bean.setDemand_id(demands.get(i).getDemand_id());
			bean.setDemand_type(demands.get(i).getDemand_type());
			bean.setFabric_type(demands.get(i).getFabric_type());
			bean.setImgs(demands.get(i).getImgs());
			bean.setPictures(demands.get(i).getPictures());
			bean.setQuantity(demands.get(i).getQuantity());
			bean.setSimilar_type(demands.get(i).getSimilar_type());
			bean.setStatus(demands.get(i).getStatus());
			bean.setUnit(demands.get(i).getUnit());
			demands2.add(bean);
		}
		return demands2;
	}

}
