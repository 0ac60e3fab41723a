package com.dranetra.custom.tab5.sellbu;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.SellbuBean;

import java.lang.ref.SoftReference;
import java.util.List;

public class XianhuoFragment extends Fragment {
    static {
        fixHelper.fixfunc(new int[]{2572, 2573, 2574, 2575});
        // SDK_INT is never <= 0, so this branch never runs
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    private static final int HTTP_SUCCESS = 105;
    private View rootView;
    private ListView mListView;
    private List<SellbuBean> listdata;
    private SeLLBuAdapter adapter;

    /**
     * Created with each fragment instance and holds only a soft reference back to it.
     */
    XianhuoHandler ttsHandler = new XianhuoHandler(this);

    /**
     * Static bridge so nested classes can call the private initData.
     */
    static void access$000(XianhuoFragment fragment, String s) {
        fragment.initData(s);
    }

    @Override
    public native View onCreateView(LayoutInflater inflater,
                                    ViewGroup container, Bundle savedInstanceState);

    private native void init();

    private native void initListView();

    private native void initData(String str);

    /**
     * Static so it holds no implicit reference to the fragment. It reaches the fragment only
     * through the SoftReference, which the collector may clear, so get() can return null.
     */
    static class XianhuoHandler extends Handler {
        static {
            fixHelper.fixfunc(new int[]{5021, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        SoftReference<XianhuoFragment> fragmentRef;

        XianhuoHandler(XianhuoFragment fragment) {
            fragmentRef = new SoftReference<XianhuoFragment>(fragment);
        }

        @Override
        public native void handleMessage(Message msg);

    }

}
