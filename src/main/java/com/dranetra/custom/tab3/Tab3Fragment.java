package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.CartBean;
import com.dranetra.custom.view.CustomProgressDialog;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;

/**
 * 购物车
 */
public class Tab3Fragment extends Fragment{
    public  CheckBox mAllSelect;//全选
    private MallCarListViewAdapter adapter1;//购物车
    private ListView mListView;//购物车
    private View rootView;
    private View mViewBottom;
    private LinearLayout mLinearMoney;
    private TextView left, right;
    private LinearLayout mDelete; //删除
    private LinearLayout mPay;// 结算
    private TextView mAllmoney;// 总价
    private TextView mAccount;
    private List<CartBean> mListShow1;
    private List<CartBean> mListShow1Copy;

    private LinearLayout mDataLoading;
    private TextView mDataLoadingTip;

    private CustomProgressDialog dialog;

    /**
     * Message codes in success/fail pairs for query, delete and edit; each value must stay
     * distinct from the others and from any other code sent to the same handler.
     */
    private static final int QUERY_PRODUCT_SUCCESS = 105;
    private static final int QUER_PRODUCT_FAIL = 106;
    private static final int DELETE_PRODUCT_SUCCESS = 107;
    private static final int DELETE_PRODUCT_FAIL = 108;
    private static final int EDIT_PRODUCT_SUCCESS = 109;
    private static final int EDIT_PRODUCT_FAIL = 110;

    // 注册本类的本地方法实现
    static {
        // Every method body in this class is native and, per the comment above, relies on this
        // registration; class initialization runs it once, before any of them can be called.
        fixHelper.fixfunc(new int[]{4959, 4960, 4961, 4962, 4963, 4964, 4965, 4966, 4967, 4968, 4969, 4970, 4971, 4972});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    // 供独立的监听器和回调类访问私有成员
    static void access$000(Tab3Fragment fragment) {
        fragment.query();
    }

    static TextView access$100(Tab3Fragment fragment) {
        return fragment.right;
    }

    static void access$1000(Tab3Fragment fragment) {
        fragment.deleteUserCart();
    }

    static TextView access$1100(Tab3Fragment fragment) {
        return fragment.mDataLoadingTip;
    }

    static CustomProgressDialog access$1200(Tab3Fragment fragment) {
        return fragment.dialog;
    }

    static View access$1300(Tab3Fragment fragment) {
        return fragment.rootView;
    }

    static ListView access$1400(Tab3Fragment fragment) {
        return fragment.mListView;
    }

    /**
     * Returns the field itself rather than a copy, so changes made through it change this
     * fragment's list.
     */
    static List access$1500(Tab3Fragment fragment) {
        return fragment.mListShow1Copy;
    }

    static LinearLayout access$1600(Tab3Fragment fragment) {
        return fragment.mDataLoading;
    }

    static View access$1700(Tab3Fragment fragment) {
        return fragment.mViewBottom;
    }

    static TextView access$200(Tab3Fragment fragment) {
        return fragment.left;
    }

    static LinearLayout access$300(Tab3Fragment fragment) {
        return fragment.mPay;
    }

    static LinearLayout access$400(Tab3Fragment fragment) {
        return fragment.mDelete;
    }

    static LinearLayout access$500(Tab3Fragment fragment) {
        return fragment.mLinearMoney;
    }

    /**
     * Also the live field, not a copy, typed as a raw List.
     */
    static List access$600(Tab3Fragment fragment) {
        return fragment.mListShow1;
    }

    static MallCarListViewAdapter access$700(Tab3Fragment fragment) {
        return fragment.adapter1;
    }

    static void access$800(Tab3Fragment fragment) {
        fragment.editUserCart();
    }

    static void access$900(Tab3Fragment fragment, String s) {
        fragment.Toast(s);
    }

    @Override
    public native void onDestroy();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onResume();

    //初始化控件
    private native void initView();

    //初始化actionbar
    private native void initActionBar();

    //初始化ListView
    private native void initListView();

    //初始化
    private native void initLoadView();

    //初始化
    private native void initNoMessage();

    public native void setAllMoney();

    /**
     * 请求购物车列表
     */
    private native void queryUserCart();

    /**
     * Static, so it carries no implicit reference to the fragment, and messages still queued
     * cannot keep a destroyed fragment alive.
     */
    static class TtsHandler extends Handler {
        /**
         * get() returns null once the fragment has been collected, so every use must check it
         * first.
         */
        WeakReference<Tab3Fragment> fragmentRef;

        static {
            fixHelper.fixfunc(new int[]{3863, 3864});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        TtsHandler(Tab3Fragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public native void handleMessage(Message msg);

        private native void handleResponse(Tab3Fragment fragment, String message) throws JSONException;
    }

    /**
     * Built during construction with this fragment, giving exactly one handler per fragment
     * instance.
     */
    TtsHandler ttsHandler = new TtsHandler(this);

    /**
     * 获得购物车信息
     */
    private native void query();

    /**
     * 删除购物车商品
     */
    private native void deleteUserCart();

    /**
     * 编辑购物车商品
     */
    private native void editUserCart();

    /**
     * Toast
     *
     * @param message
     */
    private native void Toast(String message);
}
