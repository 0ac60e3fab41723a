package com.dranetra.custom.tab4;

import a.does.not.Exists0;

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
import com.dranetra.custom.view.MGridView;

import java.lang.ref.SoftReference;

import org.json.JSONException;

/**
 * Tab4的Fragment
 */
public class Tab4Fragment extends Fragment implements View.OnClickListener {

  /**
   * Codes run in pairs from 105 to 114: each success code is odd and its failure code is the next
   * number, e.g. 107 and 108.
   */
  private static final int QUERY_ORDER_SUCCESS  = 105;
  private static final int QUER_ORDER_FAIL      = 106;
  private static final int QUERY_ORDER_SUCCESS1 = 107;
  private static final int QUER_ORDER_FAIL1     = 108;
  private static final int QUERY_ORDER_SUCCESS2 = 109;
  private static final int QUER_ORDER_FAIL2     = 110;
  private static final int QUERY_ORDER_SUCCESS3 = 111;
  private static final int QUER_ORDER_FAIL3     = 112;
  private static final int QUERY_ORDER_SUCCESS4 = 113;
  private static final int QUER_ORDER_FAIL4     = 114;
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
  /**
   * adapter1 holds the necessary-tools adapter and adapter2 the setting-tools adapter, the reverse
   * of the grid field order.
   */
  private Tab4NecessaryToolsAdapter    adapter1;
  /**
   * 头像和昵称
   */
  private ImageView                    mAvatar;
  private TextView                     mNickname;
  private TextView                     mIntroduction;
  private UserBean muser;
  /**
   * Built during construction, so the Handler binds to the constructing thread's Looper; that
   * thread must have one or this throws.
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
   * Hands rootView to nested classes; it stays null until something assigns it.
   */
  static View access$000(Tab4Fragment fragment) {
    return fragment.rootView;
  }

  @Override
  public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

  @Override public native void onActivityCreated(Bundle savedInstanceState);

  @Override public native void onResume();

  @Override public native void onDestroy();

  private native void initData();

  private native void queryOrder1();

  private native void queryOrder2();

  private native void queryOrder3();

  private native void queryOrder4();

  private native void queryOrder5();

  /**
   * 初始化View
   */
  private native void initView();

  private native void initGridView();

  private native void initSettingTools();

  private native void initNecessaryTools();

  /**
   * 点击事件
   */
  @Override
  public native void onClick(View v);

  /**
   * Static, so it keeps no implicit reference to the fragment; the soft reference below is the
   * only link.
   */
  static class TtsMessageHandler extends Handler {
    SoftReference<Tab4Fragment> fragmentRef;

    static {
      // Six ids, the same count as the native methods a to e and handleMessage.
      fixHelper.fixfunc(new int[]{1142, 1143, 1144, 1145, 1146, 1147});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    /**
     * A queued message does not keep the fragment strongly reachable, and fragmentRef.get() may
     * return null once it is collected.
     */
    TtsMessageHandler(Tab4Fragment fragment) {
      fragmentRef = new SoftReference<Tab4Fragment>(fragment);
    }

    private native void a(Tab4Fragment fragment, String response) throws JSONException;

    private native void b(Tab4Fragment fragment, String response) throws JSONException;

    private native void c(Tab4Fragment fragment, String response) throws JSONException;

    private native void d(Tab4Fragment fragment, String response) throws JSONException;

    private native void e(Tab4Fragment fragment, String response) throws JSONException;

    @Override
    public native void handleMessage(Message msg);
  }
}
