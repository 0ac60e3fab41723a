/*
 * Click handler for the back button of the custom conversation-list title: it keeps the fragment
 * it was built with and, on click, finishes the activity hosting that fragment, which closes the
 * list screen.
 */
package com.dranetra.custom.custom;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ali.fixHelper;

class ConversationListUICustomSample$1 implements View.OnClickListener {
    final ConversationListUICustomSample sample;
    final Fragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2323, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ConversationListUICustomSample$1(ConversationListUICustomSample sample, Fragment fragment2) {
        this.sample = sample;
        this.fragment = fragment2;
    }

    @Override
    public void onClick(View paramView) {
        fragment.getActivity().finish();
    }
}
