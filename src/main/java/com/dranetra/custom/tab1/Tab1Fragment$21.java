/*
 * Click handler for the 3D try-on entry, attached in initTopGold. Unlike its sibling entries, it
 * starts D3TryClothActivity from the host activity with startActivityForResult and
 * MainActivity.CODE_1_D3TRY, so the result goes to that activity rather than to this fragment.
 */
package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.main.MainActivity;
import com.dranetra.custom.tab1.d3trycloth.D3TryClothActivity;

class Tab1Fragment$21 implements View.OnClickListener {
    final Tab1Fragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2415, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    Tab1Fragment$21(Tab1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 由Activity发起，MainActivity收到的请求码才不被Fragment改动
        fragment.getActivity().startActivityForResult(new Intent(fragment.getActivity(), D3TryClothActivity.class),
                MainActivity.CODE_1_D3TRY);
    }
}
