package com.dranetra.custom.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 懒加载的 Fragment：视图建好且对用户可见时才调用一次 lazyLoad()（ViewPager 里的页面滑到时才加载）。
 * A subclass that loads by itself in onCreateView sets isInitView and isLoad there.
 */
public abstract class LazyFragment extends Fragment {

    /** the view is built */
    protected boolean isInitView;
    /** lazyLoad() has run for this view */
    protected boolean isLoad;

    protected abstract void lazyLoad();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInitView = true;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInitView = false;
        isLoad = false;
    }

    private void loadIfVisible() {
        if (isInitView && !isLoad && getUserVisibleHint()) {
            isLoad = true;
            lazyLoad();
        }
    }
}
