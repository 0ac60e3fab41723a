/*
 * Page 0 of the second category pager: it inflates the fragment_fenlei_tab11 layout as is, loads
 * no data and keeps no state.
 */
package com.dranetra.custom.tab2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivefen.dranetra.R;

public class FenleiTab11 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_fenlei_tab11,
				container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
      
	}

	

}
