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
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.BeanParser;
import com.dranetra.custom.main.ToastUtil;
import com.dranetra.custom.view.CustomProgressDialog;
import com.mivefen.dranetra.R;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
    static void callQuery(Tab3Fragment fragment) {
        fragment.query();
    }

    static TextView rightOf(Tab3Fragment fragment) {
        return fragment.right;
    }

    static void callDeleteUserCart(Tab3Fragment fragment) {
        fragment.deleteUserCart();
    }

    static TextView dataLoadingTipOf(Tab3Fragment fragment) {
        return fragment.mDataLoadingTip;
    }

    static CustomProgressDialog dialogOf(Tab3Fragment fragment) {
        return fragment.dialog;
    }

    static View rootViewOf(Tab3Fragment fragment) {
        return fragment.rootView;
    }

    static ListView listViewOf(Tab3Fragment fragment) {
        return fragment.mListView;
    }

    /**
     * Returns the field itself rather than a copy, so changes made through it change this
     * fragment's list.
     */
    static List cartListCopyOf(Tab3Fragment fragment) {
        return fragment.mListShow1Copy;
    }

    static LinearLayout dataLoadingOf(Tab3Fragment fragment) {
        return fragment.mDataLoading;
    }

    static View bottomViewOf(Tab3Fragment fragment) {
        return fragment.mViewBottom;
    }

    static TextView leftOf(Tab3Fragment fragment) {
        return fragment.left;
    }

    static LinearLayout payOf(Tab3Fragment fragment) {
        return fragment.mPay;
    }

    static LinearLayout deleteOf(Tab3Fragment fragment) {
        return fragment.mDelete;
    }

    static LinearLayout moneyLayoutOf(Tab3Fragment fragment) {
        return fragment.mLinearMoney;
    }

    /**
     * Also the live field, not a copy, typed as a raw List.
     */
    static List cartListOf(Tab3Fragment fragment) {
        return fragment.mListShow1;
    }

    static MallCarListViewAdapter adapterOf(Tab3Fragment fragment) {
        return fragment.adapter1;
    }

    static void callEditUserCart(Tab3Fragment fragment) {
        fragment.editUserCart();
    }

    static void callToast(Tab3Fragment fragment, String s) {
        fragment.Toast(s);
    }

    @Override
    public void onDestroy() {
        ttsHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab3, container, false);
        dialog = new CustomProgressDialog(getActivity());
        initActionBar();
        initView();
        initLoadView();
        initNoMessage();
        initListView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        query();
    }

    //初始化控件
    private void initView() {
        mAllSelect = (CheckBox) rootView.findViewById(R.id.fragment_tab3_allselect);
        mViewBottom = rootView.findViewById(R.id.fragment_tab3_bottom);
        mLinearMoney = (LinearLayout) rootView.findViewById(R.id.fragment_tab3_money);
        mAllmoney = (TextView) rootView.findViewById(R.id.fragment_tab3_allmoney);
        mAccount = (TextView) rootView.findViewById(R.id.fragment_tab3_account);
        mPay = (LinearLayout) rootView.findViewById(R.id.fragment_tab3_pay);
        mDelete = (LinearLayout) rootView.findViewById(R.id.fragment_tab3_delete);
        mAllSelect.setOnClickListener(new Tab3Fragment$4(this));
        mPay.setOnClickListener(new Tab3Fragment$5(this));
        mDelete.setOnClickListener(new Tab3Fragment$6(this));
    }

    //初始化actionbar
    private void initActionBar() {
        left = (TextView) rootView.findViewById(R.id.actionbar_left);
        left.setOnClickListener(new Tab3Fragment$7(this));
        ((TextView) rootView.findViewById(R.id.actionbar_center)).setText("购物车");
        right = (TextView) rootView.findViewById(R.id.actionbar_right);
        right.setText("编辑");
        right.setOnClickListener(new Tab3Fragment$3(this));
    }

    //初始化ListView
    private void initListView() {
        mListView = (ListView) rootView.findViewById(R.id.fragment_tab3_listview);
        mListShow1 = new ArrayList<>();
        mListShow1Copy = new ArrayList<>();
        adapter1 = new MallCarListViewAdapter(getActivity(), mListShow1, null, this);
        mListView.setAdapter(adapter1);
    }

    //初始化
    private void initLoadView() {
        mDataLoading = (LinearLayout) rootView.findViewById(R.id.include_shujujiazai);
        mDataLoadingTip = (TextView) rootView.findViewById(R.id.include_shujujiazai_txt);
        mDataLoadingTip.setOnClickListener(new Tab3Fragment$1(this));
    }

    //初始化
    private void initNoMessage() {
        rootView.findViewById(R.id.fragment_tab3_nomessage).setVisibility(View.GONE);
        rootView.findViewById(R.id.fragment_tab3_login).setOnClickListener(new Tab3Fragment$8(this));
    }

    /**
     * Totals the selected rows as GenerateOrderActivity does: colour cards are free up to three and
     * 5.00 each beyond, samples count at market price and bulk at price, in cents.
     */
    public void setAllMoney() {
        int count = 0;
        int typeZeroCount = 0;
        long total = 0;
        for (CartBean bean : mListShow1) {
            if (!bean.getIsSelect()) {
                continue;
            }
            count++;
            int quantity;
            try {
                quantity = Integer.parseInt(bean.getQuantity());
            } catch (NumberFormatException e) {
                quantity = 0;
            }
            if (bean.getType().equals("0")) {
                typeZeroCount += quantity;
            } else if (bean.getType().equals("1")) {
                total += (long) cents(bean.getMarket_price()) * quantity;
            } else if (bean.getType().equals("2")) {
                total += (long) cents(bean.getPrice()) * quantity;
            }
        }
        total += typeZeroCount > 3 ? (typeZeroCount - 3) * 500 : 0;
        String centsText = "" + total % 100;
        if (centsText.length() == 1) {
            centsText = "0" + centsText;
        }
        mAllmoney.setText("￥" + total / 100 + "." + centsText);
        mAccount.setText("结算(" + count + ")");
        mAllSelect.setChecked(count > 0 && count == mListShow1.size());
    }

    // "12.34" -> 1234, "12.5" -> 1250; a price that is not a number or not whole cents -> 0
    public static int cents(String price) {
        try {
            return new BigDecimal(price).movePointRight(2).intValueExact();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * 请求购物车列表
     */
    private void queryUserCart() {
        UserBean userBean = UserBean.getCurrentUser(getActivity());
        new Tab3Fragment$2(this, ApiRequestFactory.getCart(userBean.getUid(), userBean.getPassword())).execute();
    }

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
        public void handleMessage(Message msg) {
            Tab3Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.dialog.dismiss();
            switch (msg.what) {
                case QUERY_PRODUCT_SUCCESS:
                    try {
                        handleResponse(fragment, (String) msg.obj);
                    } catch (JSONException e) {
                        fragment.mDataLoadingTip.setText("数据加载失败，点击重试");
                    }
                    break;
                case QUER_PRODUCT_FAIL:
                    fragment.mDataLoadingTip.setText("数据加载失败，点击重试");
                    fragment.Toast((String) msg.obj);
                    break;
                case DELETE_PRODUCT_SUCCESS:
                    for (int i = fragment.mListShow1.size() - 1; i > -1; i--) {
                        if (fragment.mListShow1.get(i).getIsSelect()) {
                            fragment.mListShow1Copy.remove(fragment.mListShow1.remove(i));
                        }
                    }
                    fragment.adapter1.notifyDataSetChanged();
                    fragment.setAllMoney();
                    fragment.Toast("删除成功");
                    if (fragment.mListShow1.isEmpty()) {
                        fragment.rootView.findViewById(R.id.fragment_tab3_nomessage).setVisibility(View.VISIBLE);
                        fragment.mListView.setVisibility(View.GONE);
                        fragment.mViewBottom.setVisibility(View.GONE);
                    }
                    break;
                case DELETE_PRODUCT_FAIL:
                    fragment.Toast("删除失败");
                    break;
                case EDIT_PRODUCT_SUCCESS:
                    fragment.editDone();
                    fragment.Toast("修改成功");
                    break;
                case EDIT_PRODUCT_FAIL:
                    fragment.Toast("修改失败");
                    break;
                default:
                    break;
            }
        }

        private void handleResponse(Tab3Fragment fragment, String message) throws JSONException {
            JSONObject json = new JSONObject(message);
            if (!"1".equals(json.optString("type"))) {
                fragment.mDataLoadingTip.setText("数据加载失败，点击重试");
                return;
            }
            fragment.mListShow1.clear();
            JSONArray content = json.optJSONArray("content");
            for (int i = 0; content != null && i < content.length(); i++) {
                fragment.mListShow1.add(BeanParser.parseCart(content.get(i).toString()));
            }
            fragment.mListShow1Copy.clear();
            fragment.mListShow1Copy.addAll(fragment.mListShow1);
            boolean empty = fragment.mListShow1.isEmpty();
            fragment.rootView.findViewById(R.id.fragment_tab3_nomessage).setVisibility(empty ? View.VISIBLE : View.GONE);
            fragment.rootView.findViewById(R.id.fragment_tab3_login).setVisibility(View.GONE);
            fragment.mListView.setVisibility(empty ? View.GONE : View.VISIBLE);
            fragment.mViewBottom.setVisibility(empty ? View.GONE : View.VISIBLE);
            fragment.mDataLoading.setVisibility(View.GONE);
            fragment.adapter1.notifyDataSetChanged();
            fragment.setAllMoney();
        }
    }

    /**
     * Built during construction with this fragment, giving exactly one handler per fragment
     * instance.
     */
    TtsHandler ttsHandler = new TtsHandler(this);

    /**
     * 获得购物车信息
     */
    private void query() {
        if (!UserBean.isLogin(getActivity())) {
            mListShow1.clear();
            adapter1.notifyDataSetChanged();
            mDataLoading.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            mViewBottom.setVisibility(View.GONE);
            rootView.findViewById(R.id.fragment_tab3_nomessage).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.fragment_tab3_login).setVisibility(View.VISIBLE);
            return;
        }
        if (mListShow1.isEmpty()) {
            mDataLoading.setVisibility(View.VISIBLE);
            mDataLoadingTip.setText("数据加载中");
        }
        queryUserCart();
    }

    /**
     * 删除购物车商品
     */
    private void deleteUserCart() {
        dialog.show();
        UserBean userBean = UserBean.getCurrentUser(getActivity());
        new Tab3Fragment$9(this, ApiRequestFactory.removeCartItems(userBean.getUid(), mListShow1, userBean.getPassword())).execute();
    }

    /**
     * 编辑购物车商品
     */
    private void editUserCart() {
        dialog.show();
        UserBean userBean = UserBean.getCurrentUser(getActivity());
        new Tab3Fragment$10(this, ApiRequestFactory.syncCart(userBean.getUid(), mListShow1, userBean.getPassword())).execute();
    }

    // 退出编辑：右上角回到"编辑"，底部显示总价与结算
    void editDone() {
        right.setText("编辑");
        left.setText("");
        mPay.setVisibility(View.VISIBLE);
        mLinearMoney.setVisibility(View.VISIBLE);
        mDelete.setVisibility(View.GONE);
    }

    /**
     * Toast
     *
     * @param message
     */
    private void Toast(String message) {
        ToastUtil.showToast(message);
    }
}
