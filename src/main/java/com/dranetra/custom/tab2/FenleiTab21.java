/*
 * Page 1 of the second category pager, showing the static fragment_fenlei_tab21 layout with no
 * data loading; the public no-argument constructor lets the fragment manager recreate it.
 */
package com.dranetra.custom.tab2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivefen.dranetra.R;

public class FenleiTab21 extends Fragment {

	public FenleiTab21() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_fenlei_tab21,
				container, false);
		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
	


}
