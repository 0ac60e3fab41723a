/*
 * Wallet screen that shows the account balance and a paged, pull-to-refresh list of transaction
 * records. It also gates the Alipay, card and withdraw entries behind identity verification and a
 * pay password. upData fetches the page in PAGE, and each network result becomes a message for
 * PurseMainHandler, which parses pages, updates the balance and handles the pay-password result.
 * Setting a pay password needs two PayCodeDialog entries that must match before httpSetPayPassword
 * sends it. onResume resets PAGE to 1 and reloads, so each return to the screen starts from the
 * first page.
 */
package com.dranetra.custom.tab4.purse;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.PurseDetailBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.BeanParser;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseFragmentActivity;
import com.dranetra.custom.main.ToastUtil;
import com.dranetra.custom.mypulltorefresh.PullToRefreshBase;
import com.dranetra.custom.mypulltorefresh.PullToRefreshListView;
import com.dranetra.custom.tab4.purse.in.PurseAliPayActivity;
import com.dranetra.custom.tab4.purse.in.PurseSettingActivity;
import com.dranetra.custom.tab4.purse.in.creditcard.CreditCardActivity;
import com.dranetra.custom.tab4.purse.in.setting.IdVerifyActivity;
import com.dranetra.custom.tab4.purse.in.withdraw.WithDrawActivity;
import com.dranetra.custom.tab4.purse.paycode.PayCodeDialog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurseMainActivity extends BaseFragmentActivity {
  /**
   * Message codes for PurseMainHandler: 103 and 104 belong to the pay-password request, 105 and
   * 106 to record pages.
   */
  private static final int HTTP_SUCCESS1 = 103;
  private static final int HTTP_FAIL1 = HTTP_SUCCESS1 + 1;
  private static final int QUERY_ORDER_SUCCESS = HTTP_SUCCESS1 + 2;
  private static final int QUER_ORDER_FAIL = HTTP_SUCCESS1 + 3;
  private TextView mTxt_TotalMoney;
  /**
   * Built while the activity is constructed, so it handles messages on the main looper.
   */
  PurseMainHandler ttsHandler = new PurseMainHandler(this);

  private LinearLayout mDataLoading;
  private TextView mDataLoadingTip;
  private LinearLayout mNoMessage;
  private PullToRefreshListView mListView;
  /**
   * Next page to request. At 1 a reply replaces the list and refreshes the balance, and
   * loadPurseDetails increments PAGE after each non-empty page.
   */
  private int PAGE = 1;
  /**
   * Rows shown by adapter1; cleared when page 1 returns data and appended to for later pages.
   */
  private List<PurseDetailBean> mListShow1;
  private TransactionRecordAdapter adapter1;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tab4_purse);
    initActionBar();
    // initLoadView must run here, before onResume's first upData, because upData and the handler
    // use mDataLoadingTip.
    initView();

    initListView();
    initLoadView();
  }

  private void initLocalData() {
    String purseTransaction = getSharedPreferences("purse_data", MODE_PRIVATE).getString("purse_data_transaction", "");
    if (!purseTransaction.equals("")) {
      Message msg = ttsHandler.obtainMessage();
      msg.obj = purseTransaction;
      msg.what = QUERY_ORDER_SUCCESS;
      ttsHandler.sendMessage(msg);
    }
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        upData();
      }
    }, 0L);
  }

  private void initView() {
    mTxt_TotalMoney = (TextView) findViewById(R.id.tab4_purse_totalMoney);
    findViewById(R.id.purse_zhifubao).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each entry opens its screen only when isIdentityVerify returns true; otherwise that
        // method has already sent the user elsewhere.
        if (isIdentityVerify()) {
          startActivity(new Intent(PurseMainActivity.this, PurseAliPayActivity.class));
        }
      }
    });
    findViewById(R.id.purse_createCard).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isIdentityVerify()) {
          startActivity(new Intent(PurseMainActivity.this, CreditCardActivity.class));
        }
      }
    });
    findViewById(R.id.go_withdraw).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isIdentityVerify()) {
          startActivity(new Intent(PurseMainActivity.this, WithDrawActivity.class));
        }
      }
    });
  }

  /**
   * Returns true only when the user has an identity name and a pay-password flag of "1". Without
   * an identity name it opens IdVerifyActivity. With one but no pay password it starts the
   * two-step setup. Both of those cases return false.
   */
  private boolean isIdentityVerify() {
    UserBean currentUser = UserBean.getCurrentUser(this);
    if (currentUser.getIdentity_verify_name().equals("")) {
      Toast("");
      startActivity(new Intent(this, IdVerifyActivity.class));
    } else {
      if (!UserBean.getCurrentUser(this).getIs_set_pay_password().equals("1")) {
        setPayPasswordOne();
      } else {
        return true;
      }
    }
    return false;
  }

  private void initActionBar() {
    InitActionBar("");
    TextView tv = (TextView) findViewById(R.id.actionbar_right);
    tv.setText(R.string.setting);
    tv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(PurseMainActivity.this, PurseSettingActivity.class));
      }
    });
  }

  private void initListView() {
    mListView = (PullToRefreshListView) findViewById(R.id.fragment_tab4_purse_transaction_listview);

    // BOTH lets a pull-down reload page 1 and a pull-up load the next page.
    mListView.setMode(PullToRefreshBase.Mode.BOTH);

    mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts from page 1 and sets BOTH mode again before reloading.
        PAGE = 1;
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        upData();
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up asks for whatever PAGE holds, which loadPurseDetails advanced after the last
        // non-empty page.
        upData();
      }
    });
    mListShow1 = new ArrayList<PurseDetailBean>();
    adapter1 = new TransactionRecordAdapter(this, mListShow1);
    mListView.setAdapter(adapter1);
  }

  private void initLoadView() {
    mDataLoading = (LinearLayout) findViewById(R.id.include_shujujiazai);
    mDataLoadingTip = (TextView) findViewById(R.id.include_shujujiazai_txt);
    mDataLoadingTip.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!mDataLoadingTip.getText().equals("")) {
          upData();
        }
      }
    });
    mNoMessage = (LinearLayout) findViewById(R.id.tab4_refund_nomessage);
  }

  /**
   * Requests the current PAGE of records with the user's uid and password. The callbacks switch to
   * the UI thread and reach PurseMainHandler as QUERY_ORDER_SUCCESS with the raw body, or as
   * QUER_ORDER_FAIL. Only the handler advances PAGE, so two calls made before a reply ask for the
   * same page.
   */
  public void upData() {
    if (PAGE == 1) {
      mDataLoadingTip.setText("");
    }
    UserBean currentUser = UserBean.getCurrentUser(this);
    RequestParams params = ApiRequestFactory.getPurseRecords(currentUser.getUid(), currentUser.getPassword(),
            PAGE);
    HttpRequest request = new HttpRequest(params) {

      @Override
      public void handleResponse(final String response) {
        runOnUiThread(new Runnable() {
          static {
            fixHelper.fixfunc(new int[]{1442, 1});
            if (Build.VERSION.SDK_INT <= 0) {
              Exists0.class.toString();
            }
          }

          @Override
          public void run() {
            // The raw response string travels in obj; the handler parses it.
            Message msg = ttsHandler.obtainMessage(QUERY_ORDER_SUCCESS, response);
            ttsHandler.sendMessage(msg);
          }
        });
      }

      @Override
      public void handleError(final String error) {
        runOnUiThread(new Runnable() {
          static {
            fixHelper.fixfunc(new int[]{1434, 1});
            if (Build.VERSION.SDK_INT <= 0) {
              Exists0.class.toString();
            }
          }

          @Override
          public void run() {
            ttsHandler.sendEmptyMessage(QUER_ORDER_FAIL);
          }
        });
      }
    };
    request.execute();
  }

  /**
   * First step of pay-password setup. The entered digits are joined in order into one string, e.g.
   * [1,2,3,4,5,6] gives "123456", and handed to verifyAgain.
   */
  private void setPayPasswordOne() {
    final PayCodeDialog dialog = new PayCodeDialog(this);
    dialog.getWindow().setBackgroundDrawableResource(R.drawable.shadow);
    dialog.setYesOnclickListener(new PayCodeDialog.onYesOnclickListener() {
      @Override
      public void onYesClick(List<Integer> codes) {
        dialog.dismiss();
        String string = "";
        for (int i = 0; i < codes.size(); i++) {
          string += String.valueOf(codes.get(i));
        }
        verifyAgain(string);
      }
    });
    dialog.show();
  }

  /**
   * Second step asks for the digits again and sends the request only when both strings are equal.
   * A mismatch shows a toast and starts again from the first step.
   */
  private void verifyAgain(final String password) {
    Toast("");
    final PayCodeDialog dialog = new PayCodeDialog(this);
    dialog.getWindow().setBackgroundDrawableResource(R.drawable.shadow);
    dialog.setYesOnclickListener(new PayCodeDialog.onYesOnclickListener() {
      @Override
      public void onYesClick(List<Integer> codes) {
        dialog.dismiss();
        String string = "";
        for (int i = 0; i < codes.size(); i++) {
          string += String.valueOf(codes.get(i));
        }
        if (password.equals(string)) {
          httpSetPayPassword(string);
        } else {
          Toast("\u4e24\u6b21\u5bc6\u7801\u8f93\u5165\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u8bd5");
          setPayPasswordOne();
        }
      }
    });
    dialog.show();
  }

  // 设置交易密码
  private void httpSetPayPassword(String password) {
    UserBean currentUser = UserBean.getCurrentUser(this);
    // The new pay password is sent together with the login uid and password.
    RequestParams params = ApiRequestFactory.payPurseRecord(password, currentUser.getUid(),
            currentUser.getPassword());
    HttpRequest httpRequest = new HttpRequest(params) {
      @Override
      public void handleResponse(final String response) {
        runOnUiThread(new Runnable() {
          static {
            fixHelper.fixfunc(new int[]{2030, 1});
            if (Build.VERSION.SDK_INT <= 0) {
              Exists0.class.toString();
            }
          }

          @Override
          public void run() {
            // The code defaults to HTTP_FAIL1 and becomes HTTP_SUCCESS1 only when the JSON field
            // type equals "1"; unparsable JSON or a missing type stays a failure.
            Message msg = ttsHandler.obtainMessage(HTTP_FAIL1, response);
            try {
              if (new JSONObject(response).getString("type").equals("1")) {
                msg.what = HTTP_SUCCESS1;
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
            ttsHandler.sendMessage(msg);
          }
        });
      }

      @Override
      public void handleError(final String error) {
        runOnUiThread(new Runnable() {
          static {
            fixHelper.fixfunc(new int[]{1859, 1});
            if (Build.VERSION.SDK_INT <= 0) {
              Exists0.class.toString();
            }
          }

          @Override
          public void run() {
            ttsHandler.sendEmptyMessage(HTTP_FAIL1);
          }
        });
      }
    };
    httpRequest.execute();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Resetting PAGE makes each resume reload page 1, which replaces the list and refreshes the
    // balance.
    PAGE = 1;
    upData();
  }

  static class PurseMainHandler extends Handler {
    /**
     * A soft reference keeps pending messages from holding the activity alive; they are dropped
     * once it is cleared.
     */
    SoftReference<PurseMainActivity> activityRef;

    PurseMainHandler(PurseMainActivity activity) {
      activityRef = new SoftReference<PurseMainActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      final PurseMainActivity activity = activityRef.get();
      if (activity != null) {
        // Ends the refresh indicator for every message, pay-password results included.
        activity.mListView.onRefreshComplete();
        switch (msg.what) {
          case HTTP_SUCCESS1: {
            activity.Toast("\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801\u6210\u529f");
            UserBean currentUser = UserBean.getCurrentUser(activity);
            // The flag is stored locally so isIdentityVerify passes without another setup, then
            // the screen closes.
            currentUser.setIs_set_pay_password("1");
            currentUser.setUserData(activity);
            activity.finish();
          }
          break;

          case HTTP_FAIL1: {
            activity.Toast("");
            // A failed request restarts setup from the first dialog.
            activity.setPayPasswordOne();
          }
          break;

          case QUERY_ORDER_SUCCESS: {
            try {
              // A JSON error is only printed; PAGE is not advanced, so the next load asks for the
              // same page again.
              loadPurseDetails(activity, msg.obj.toString());
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
          break;
          case QUER_ORDER_FAIL: {
            // The loading tip is reset only when the failed load was for the first page.
            if (activity.PAGE == 1 || activity.PAGE == 0) {
              activity.mDataLoadingTip.setText("");
            }
            ToastUtil.showToast("");
          }
        }
      }
    }

    /**
     * Parses one page whose records are in the content array; on page 1 only, account_money
     * updates both the stored user and the balance text. An empty page 1 shows the no-data view
     * and hides the list and loader, while an empty later page calls onDone on the list. A
     * non-empty page replaces the rows (page 1) or extends them, refreshes adapter1, hides the
     * loader and advances PAGE; e.g. after page 1 arrives PAGE becomes 2.
     */
    private void loadPurseDetails(PurseMainActivity activity, String strResult)
            throws JSONException {
      JSONObject json = new JSONObject(strResult);
      JSONArray data = json.getJSONArray("content");
      if (activity.PAGE == 1) {

        UserBean userBean = UserBean.getCurrentUser(activity);
        userBean.setTotalMoney(json.optString("account_money"));
        userBean.setUserData(activity);


        activity.mTxt_TotalMoney.setText(json.optString("account_money"));
      }


      if (data.length() == 0) {
        if (activity.PAGE == 1) {
          activity.mNoMessage.setVisibility(View.VISIBLE);
          activity.mDataLoading.setVisibility(View.GONE);
          activity.mListView.setVisibility(View.GONE);
        } else {
          activity.mListView.onDone();
        }

        return;
      } else {
        if (activity.PAGE == 1) {
          activity.mNoMessage.setVisibility(View.GONE);
          activity.mListView.setVisibility(View.VISIBLE);
          activity.mListShow1.clear();
        }

        for (int i = 0; i < data.length(); i++) {
          JSONObject jsonObject = data.getJSONObject(i);
          PurseDetailBean bean = BeanParser.parsePurseDetail(jsonObject.toString());
          // Each record is turned back into text so BeanParser can parse it from a string.
          activity.mListShow1.add(bean);
        }
        activity.adapter1.notifyDataSetChanged();

        activity.mDataLoading.setVisibility(View.GONE);
        // PAGE advances only after a non-empty page, so an empty later page leaves it where it is.
        activity.PAGE++;
      }
    }

  }
}
