package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.login.LoginActivity;
import com.dranetra.custom.tab4.demand.SubmitDemandActivity;

/**
 * Click listener holding the fragment strongly; the fragment stays reachable while a view keeps
 * it.
 */
class Tab1Fragment$18 implements View.OnClickListener {
    final Tab1Fragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2897, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    Tab1Fragment$18(Tab1Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 发布需求 for a logged-in user; the login screen otherwise.
     */
    @Override
    public void onClick(View v) {
        if (!UserBean.isLogin(fragment.getActivity())) {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), SubmitDemandActivity.class)
                    .putExtra(SubmitDemandActivity.FROM, SubmitDemandActivity.FROM_TAB1Fragment));
        }
    }
}
