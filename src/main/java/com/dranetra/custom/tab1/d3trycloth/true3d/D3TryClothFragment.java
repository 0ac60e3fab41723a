/*
 * Builds one pager page: a picture for its data path and a grid with a single cell for the model
 * at its index, which opens that model's try-on. The view is inflated and filled once in
 * onCreateView, then cached and returned again on later calls.
 */
package com.dranetra.custom.tab1.d3trycloth.true3d;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.D3TryClothBean;
import com.dranetra.custom.view.LazyFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint check on the argument constructor. When the system recreates the fragment it
 * uses the empty constructor, which leaves data and pid null and currentIndex 0.
 */
@SuppressLint("ValidFragment")
public class D3TryClothFragment extends LazyFragment  {

	View rootView;
	
	private String data;

	private int currentIndex;
	private String pid;

    public D3TryClothFragment(int index, String pid,String data) {
        currentIndex = index;
        this.pid=pid;
        this.data=data;
    }
    
    public D3TryClothFragment() {
    }

	@Override
	protected void lazyLoad() {
		if (rootView == null) {
			return;
		}
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Caching rootView means inflation and grid setup happen only on the first call.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.activity_tab1_d3tryclothtrue_fragment, container, false);
			initData();
			initGridView();
		}

		// A cached view may still be attached to its previous container, and a view can have only
		// one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	private void initData() {
		
	}
	
	private void initGridView() {
		ImageView imageView=(ImageView) rootView.findViewById(R.id.d3trycloth_img);
		// data is a path appended to the image host; the same URL is reused for the grid cell
		// below.
		ImageLoader.getInstance().displayImage("http://www.fitting.example"+data, imageView, KubuApplication.getInstance().getOptions());
		// Page i shows model number i+1; her cell opens her try-on of this product (pid is its kbid).
		D3TryClothBean mote = new D3TryClothBean();
		mote.setMote_img("http://www.fitting.example"+data);
		mote.setMote_number(String.valueOf(currentIndex + 1));
		List<D3TryClothBean> motes = new ArrayList<D3TryClothBean>();
		motes.add(mote);
		((GridView) rootView.findViewById(R.id.d3trycloth_gridview)).setAdapter(new D3TryClothAdapter(getActivity(), motes, pid));
	}

}
