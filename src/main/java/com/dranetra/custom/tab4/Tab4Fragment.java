/*
 * Shows the logged-in user's header and five order-count badges, plus two grids of tool entries.
 * onCreateView inflates rootView, and onActivityCreated looks up views and attaches the grid
 * adapters. Each onResume reloads the user and fires five HttpRequest subclasses. Their replies
 * come back through runOnUiThread as Messages to TtsMessageHandler. The handler turns the message
 * code into a badge index and either shows the count or hides the badge. Clicks on the header and
 * order entries open login, profile, refund or order screens.
 */
package com.dranetra.custom.tab4;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.login.LoginActivity;
import com.dranetra.custom.tab4.userdata.UserDataActivity;
import com.dranetra.custom.util.BitmapLruCache;
import com.dranetra.custom.view.MGridView;
import com.mivefen.dranetra.R;

import java.lang.ref.SoftReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.dranetra.custom.tab4.refund.RefundActivity;
import com.dranetra.custom.tab4.order.MyOrderActivity;

/**
 * Tab4的Fragment
 */
public class Tab4Fragment extends Fragment implements View.OnClickListener {

  /**
   * Codes come in pairs per query: odd 105–113 mean success and even 106–114 mean failure. A
   * pair's position matches both its queryOrder method and its badge index 0–4. The handler's fail
   * branch relies on this spacing of 2 starting at 106.
   */
  static final int QUERY_ORDER_SUCCESS  = 105;
  static final int QUER_ORDER_FAIL      = 106;
  static final int QUERY_ORDER_SUCCESS1 = 107;
  static final int QUER_ORDER_FAIL1     = 108;
  static final int QUERY_ORDER_SUCCESS2 = 109;
  static final int QUER_ORDER_FAIL2     = 110;
  static final int QUERY_ORDER_SUCCESS3 = 111;
  static final int QUER_ORDER_FAIL3     = 112;
  static final int QUERY_ORDER_SUCCESS4 = 113;
  static final int QUER_ORDER_FAIL4     = 114;
  /**
   * 根视图
   */
  private              View rootView;

  /**
   * GridView
   */
  private MGridView mGridViewSettingTools;
  private MGridView mGridViewNecessaryTools;
  /**
   * Adapter
   */
  private Tab4SettingToolsAdapter      adapter2;
  private Tab4NecessaryToolsAdapter    adapter1;
  /**
   * 头像和昵称
   */
  private ImageView                    mAvatar;
  private TextView                     mNickname;
  private TextView                     mIntroduction;
  private UserBean muser;
  /**
   * Built by a field initialiser, so the no-argument Handler constructor binds it to the Looper of
   * the thread that creates the fragment. It refers back to the fragment only through a
   * SoftReference.
   */
  TtsMessageHandler ttsHandler = new TtsMessageHandler(this);

  static {
    // binds the native method bodies of this class
    fixHelper.fixfunc(new int[]{3713, 3714, 3715, 3716, 3717, 3718, 3719, 3720, 3721, 3722, 3723, 3724, 3725, 3726,
        3727});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  /**
   * Gives TtsMessageHandler access to the private rootView. The value is null until onCreateView
   * has run.
   */
  static View rootViewOf(Tab4Fragment fragment) {
    return fragment.rootView;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to container
    // itself.
    rootView = inflater.inflate(R.layout.fragment_tab4, container, false);
    return rootView;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // initView must run here, before onResume calls initData, because initData writes to mAvatar,
    // mNickname and mIntroduction.
    initView();
    initGridView();
  }

  /**
   * Refreshes the header and the counts after a login, logout, profile edit or order change.
   */
  @Override public void onResume() {
    super.onResume();
    initData();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Drops any count messages still queued, so none is delivered after destruction. handleMessage
    // still checks isAdded for messages already in flight.
    ttsHandler.removeCallbacksAndMessages(null);
  }

  private void initData() {
    muser = UserBean.getCurrentUser(getActivity());
    // The avatar is reset first so a previous user's photo does not linger when the current user
    // has an empty photo URL.
    mAvatar.setImageResource(R.drawable.ic_launcher);
    if (UserBean.isLogin(getActivity())) {
      // An empty name falls back to the phone number; for example, name "" with phone
      // "13800000000" shows the phone.
      mNickname.setText(muser.getName().equals("") ? muser.getPhone() : muser.getName());
      mIntroduction.setText(muser.getIntroduction());
      if (!muser.getPhoto_url().equals("")) {
        // The cache size is one eighth of the runtime's maximum memory, cast to int before the
        // division; for example, 268435456 bytes gives 33554432.
        new BitmapLruCache((int) Runtime.getRuntime().maxMemory() / 8, getActivity(), mAvatar,
            muser.getPhoto_url(), "avatar.jpg").display();
      }
      // All five requests are fired together. Each reply is matched to its badge by message code,
      // so the order in which replies arrive does not matter.
      queryOrder1();
      queryOrder2();
      queryOrder3();
      queryOrder4();
      queryOrder5();
    } else {
      mNickname.setText("登录/注册");
      mIntroduction.setText("");
      // When logged out, all five badges are hidden so counts left from an earlier user disappear.
      for (int id : TtsMessageHandler.BADGES) {
        rootView.findViewById(id).setVisibility(View.GONE);
      }
    }
  }

  /**
   * 待付款
   */
  private void queryOrder1() {
    // Asks for page 1 of orders with status "0", sending the user's uid and password. queryOrder2
    // to queryOrder4 differ only in the status string ("1" to "3") and the request subclass.
    RequestParams params = ApiRequestFactory.getOrderList(muser.getUid(), "0", 1, muser.getPassword());
    new Tab4Fragment$1(this, params).execute();
  }

  /**
   * 待发货
   */
  private void queryOrder2() {
    RequestParams params = ApiRequestFactory.getOrderList(muser.getUid(), "1", 1, muser.getPassword());
    new Tab4Fragment$2(this, params).execute();
  }

  /**
   * 待收货
   */
  private void queryOrder3() {
    RequestParams params = ApiRequestFactory.getOrderList(muser.getUid(), "2", 1, muser.getPassword());
    new Tab4Fragment$3(this, params).execute();
  }

  /**
   * 待评价
   */
  private void queryOrder4() {
    RequestParams params = ApiRequestFactory.getOrderList(muser.getUid(), "3", 1, muser.getPassword());
    new Tab4Fragment$4(this, params).execute();
  }

  /**
   * 退货/申诉, the list RefundActivity shows
   */
  private void queryOrder5() {
    // Unlike the other four queries, this uses getPendingPaymentOrders with no status string. Its
    // reply lands on badge index 4.
    RequestParams params = ApiRequestFactory.getPendingPaymentOrders(muser.getUid(), 1, muser.getPassword());
    new Tab4Fragment$5(this, params).execute();
  }

  /**
   * 初始化View
   */
  private void initView() {
    mAvatar = (ImageView) rootView.findViewById(R.id.tab4_avatar);
    mNickname = (TextView) rootView.findViewById(R.id.tab4_nickname);
    mIntroduction = (TextView) rootView.findViewById(R.id.tab4_introduction);
    // Every id in this list sends its clicks to onClick. Ids missing from the list are not
    // clickable here.
    int[] ids = {R.id.tab4_userinfo, R.id.tab4_order_all, R.id.tab4_order_state1, R.id.tab4_order_state2,
        R.id.tab4_order_state3, R.id.tab4_order_state4, R.id.tab4_order_refund};
    for (int id : ids) {
      rootView.findViewById(id).setOnClickListener(this);
    }
  }

  private void initGridView() {
    // Both grids are looked up in rootView. Their adapters are built with getActivity(), which
    // Tab4SettingToolsAdapter needs because it takes an Activity.
    mGridViewSettingTools = (MGridView) rootView.findViewById(R.id.tab4_gridview_setting);
    mGridViewNecessaryTools = (MGridView) rootView.findViewById(R.id.tab4_gridview_necessary);
    initSettingTools();
    initNecessaryTools();
  }

  private void initSettingTools() {
    adapter2 = new Tab4SettingToolsAdapter(getActivity());
    mGridViewSettingTools.setAdapter(adapter2);
  }

  private void initNecessaryTools() {
    adapter1 = new Tab4NecessaryToolsAdapter(getActivity());
    mGridViewNecessaryTools.setAdapter(adapter1);
  }

  /**
   * 点击事件: every entry needs a logged-in user. Screens not in the build yet are named by class
   * name.
   */
  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    // Login is checked before the view id, so a logged-out user is sent to LoginActivity from any
    // entry.
    if (!UserBean.isLogin(getActivity())) {
      intent.setClass(getActivity(), LoginActivity.class);
    } else if (v.getId() == R.id.tab4_userinfo) {
      intent.setClass(getActivity(), UserDataActivity.class);
    } else if (v.getId() == R.id.tab4_order_refund) {
      intent.setClass(getActivity(), RefundActivity.class);
    } else {
      int[] states = {R.id.tab4_order_all, R.id.tab4_order_state1, R.id.tab4_order_state2,
          R.id.tab4_order_state3, R.id.tab4_order_state4};
      intent.setClass(getActivity(), MyOrderActivity.class);
      // The loop starts at 1, so tab4_order_all gets no "currentIndex". tab4_order_state1 gets 0
      // and tab4_order_state4 gets 3. The refund and userinfo ids never reach this branch.
      for (int i = 1; i < states.length; i++) {
        if (v.getId() == states[i]) {
          intent.putExtra("currentIndex", i - 1);
        }
      }
    }
    startActivity(intent);
  }

  static class TtsMessageHandler extends Handler {
    /**
     * The reference can be cleared by the garbage collector, so get() may return null;
     * handleMessage treats that as nothing to update.
     */
    SoftReference<Tab4Fragment> fragmentRef;

    static {
      fixHelper.fixfunc(new int[]{1142, 1143, 1144, 1145, 1146, 1147});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    TtsMessageHandler(Tab4Fragment fragment) {
      fragmentRef = new SoftReference<Tab4Fragment>(fragment);
    }

    /**
     * The count badges of the five order entries, in query order.
     */
    static final int[] BADGES = {R.id.tab4_order_badge1, R.id.tab4_order_badge2, R.id.tab4_order_badge3,
        R.id.tab4_order_badge4, R.id.tab4_order_badge5};

    /**
     * Methods a to e fix badge indexes 0 to 4, in the same order as the success codes 105, 107,
     * 109, 111 and 113.
     */
    private void a(Tab4Fragment fragment, String response) throws JSONException {
      showCount(fragment, 0, response);
    }

    private void b(Tab4Fragment fragment, String response) throws JSONException {
      showCount(fragment, 1, response);
    }

    private void c(Tab4Fragment fragment, String response) throws JSONException {
      showCount(fragment, 2, response);
    }

    private void d(Tab4Fragment fragment, String response) throws JSONException {
      showCount(fragment, 3, response);
    }

    private void e(Tab4Fragment fragment, String response) throws JSONException {
      showCount(fragment, 4, response);
    }

    /**
     * Shows the number of orders in the reply on badge i, or hides it when there are none.
     */
    private void showCount(Tab4Fragment fragment, int i, String response) throws JSONException {
      // A reply such as {"content":[{},{},{}]} shows "3" and makes the badge visible. A missing or
      // non-array "content" counts as 0 and hides the badge. Text that is not a JSON object throws
      // JSONException, which handleMessage catches.
      JSONArray content = new JSONObject(response).optJSONArray("content");
      TextView badge = (TextView) rootViewOf(fragment).findViewById(BADGES[i]);
      int count = content == null ? 0 : content.length();
      badge.setText(String.valueOf(count));
      badge.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void handleMessage(Message msg) {
      Tab4Fragment fragment = fragmentRef.get();
      // The message is ignored when the fragment has been collected or is no longer added, so no
      // badge lookup runs against a detached view tree.
      if (fragment == null || !fragment.isAdded()) {
        return;
      }
      try {
        switch (msg.what) {
          case QUERY_ORDER_SUCCESS:
            a(fragment, (String) msg.obj);
            break;
          case QUERY_ORDER_SUCCESS1:
            b(fragment, (String) msg.obj);
            break;
          case QUERY_ORDER_SUCCESS2:
            c(fragment, (String) msg.obj);
            break;
          case QUERY_ORDER_SUCCESS3:
            d(fragment, (String) msg.obj);
            break;
          case QUERY_ORDER_SUCCESS4:
            e(fragment, (String) msg.obj);
            break;
          default:
            // QUER_ORDER_FAIL .. QUER_ORDER_FAIL4: that entry shows no count
            rootViewOf(fragment).findViewById(BADGES[(msg.what - QUER_ORDER_FAIL) / 2]).setVisibility(View.GONE);
            break;
        }
      } catch (JSONException e) {
        // A malformed reply is only logged, and the badge keeps whatever it showed before.
        e.printStackTrace();
      }
    }
  }
}
