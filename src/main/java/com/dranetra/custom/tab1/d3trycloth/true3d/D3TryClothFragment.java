package com.dranetra.custom.tab1.d3trycloth.true3d;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.view.LazyFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressLint("ValidFragment")
public class D3TryClothFragment extends LazyFragment  {

	View rootView;
	
	private String data;

	private int currentIndex;
	private String pid;

    /**
     * data is the path appended to the fitting host to form this page's image URL.
     */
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
		// The view is built once and kept across calls. It is detached from any earlier parent
		// first, because a view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.activity_tab1_d3tryclothtrue_fragment, container, false);
			initData();
			initGridView();
		}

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
		ImageLoader.getInstance().displayImage("http://www.fitting.example"+data, imageView, KubuApplication.getInstance().getOptions());
	}

}
