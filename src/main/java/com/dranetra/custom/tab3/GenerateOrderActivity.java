/*
 * Order confirmation screen for the cart items passed in the intent extra "data". onCreate lists
 * the selected items with their total, then fills the shipping address from a saved default. The
 * user can replace that address through ManageAddressActivity, whose result arrives in
 * onActivityResult under request code 11. Both paths store the address in the str fields, which
 * buildOrder sends together with the cart and the remark. The server reply goes to a Handler that
 * holds the activity weakly and then opens the order list or the payment screen, or shows a
 * failure toast.
 */
package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.mivefen.dranetra.R;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.AddressBean;
import com.dranetra.custom.bean.CartBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.mallpay.ShouYinTaiActivity;
import com.dranetra.custom.tab4.order.MyOrderActivity;
import com.dranetra.custom.tab4.userdata.address.ManageAddressActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GenerateOrderActivity extends BaseActivity
{
  /**
   * Created during field initialisation, so it binds to the looper of the main thread that
   * constructs the activity.
   */
  ActivityHandler ttsHandler = new ActivityHandler(this);

  public static final String CARTBEAN_DATA = "data";
  /**
   * These message codes are chosen from the "type" field of the server reply.
   */
  private static final int EDIT_PRODUCT_FAIL = 110;
  private static final int EDIT_PRODUCT_SUCCESS = 109;
  public static final String FROM = "from";
  /**
   * All cart items from the intent: initView shows only those whose isSelect is set, while
   * buildOrder sends the whole list.
   */
  private List<CartBean> mData;
  private ListView mProduc;
  private EditText mAddition;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tab4_order_comfirm);
    InitActionBar("确认订单");
    initAddressChoice();
    // Must run before initView, which iterates mData straight away.
    mData = (List) getIntent().getSerializableExtra("data");
    initView();
    initOtherView();
    // Prefill the shipping address with the saved default address, if there is one
    String defaultAddress = getSharedPreferences("userAddress", MODE_PRIVATE).getString("address_default", "");
    // The saved JSON needs a "content" object; optString yields "" for any missing key. A parse
    // failure leaves the choose-address view visible and strname at "".
    if (!defaultAddress.equals(""))
    {
      try
      {
        JSONObject content = new JSONObject(defaultAddress).getJSONObject("content");
        findViewById(R.id.tab4_demand_choiceAddress).setVisibility(View.GONE);
        LinearLayout addressLayout = (LinearLayout)findViewById(R.id.tab4_demand_address_ll);
        addressLayout.setVisibility(View.VISIBLE);
        TextView nameView = (TextView)findViewById(R.id.tab4_demand__name);
        TextView phoneView = (TextView)findViewById(R.id.tab4_demand_phone);
        TextView detailView = (TextView)findViewById(R.id.tab4_demand_detailaddress);
        nameView.setText(content.optString("name"));
        phoneView.setText(content.optString("phone"));
        detailView.setText(content.optString("province") + content.optString("city")
            + content.optString("county") + content.optString("detail"));
        strname = content.optString("name");
        strphone = content.optString("phone");
        strprovince = content.optString("province");
        strcity = content.optString("city");
        strcounty = content.optString("county");
        straddress = content.optString("detail");
        // Tapping the filled address reopens the address manager with request code 11, so its
        // result also arrives in onActivityResult.
        addressLayout.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            Intent intent = new Intent(GenerateOrderActivity.this, ManageAddressActivity.class);
            intent.putExtra("activity", "ComfirmOrderActivity");
            GenerateOrderActivity.this.startActivityForResult(intent, 11);
          }
        });
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
  }

  private void initView()
  {
    mProduc = (ListView)findViewById(R.id.tab4_order_comfirm_produc);
    List<CartBean> selected = new ArrayList<>();
    for (int i = 0; i < mData.size(); i++)
    {
      if (mData.get(i).getIsSelect()) {
        selected.add(mData.get(i));
      }
    }
    // Counts units, not lines: each quantity is added in full.
    int typeZeroCount = 0;
    long priceTotal = 0;
    long marketPriceTotal = 0;
    for (int i = 0; i < selected.size(); i++)
    {
      CartBean bean = selected.get(i);
      int quantity;
      try
      {
        quantity = Integer.parseInt(bean.getQuantity());
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
        quantity = 0;
      }
      // Items of any type other than "0", "1" or "2" add nothing to the total.
      if (bean.getType().equals("0"))
      {
        typeZeroCount += quantity;
      }
      else if (bean.getType().equals("1"))
      {
        // Prices look like "12.34": drop the decimal point to get cents
        String marketPrice = bean.getMarket_price();
        // "12.34" becomes 1234 cents and "12.5" becomes 1250 cents, as in the cart's total. A
        // price that is not a number or not whole cents counts as 0.
        int unitCents = Tab3Fragment.cents(marketPrice);
        marketPriceTotal += (long) unitCents * quantity;
      }
      else if (bean.getType().equals("2"))
      {
        String price = bean.getPrice();
        int unitCents = Tab3Fragment.cents(price);
        priceTotal += (long) unitCents * quantity;
      }
    }
    // Every type "0" item beyond the third adds 500 cents
    long total = (typeZeroCount > 3 ? (typeZeroCount - 3) * 500 : 0) + priceTotal + marketPriceTotal;
    TextView allView = (TextView)findViewById(R.id.tab4_order_comfirm_all);
    TextView allPayView = (TextView)findViewById(R.id.tab4_order_comfirm_allpay);
    ((TextView)findViewById(R.id.tab4_order_comfirm_emsMoney)).setText(R.string.daofu);
    // Pads the cents to two digits: 305 gives 5, then "05", shown as "￥3.05".
    String centsText = "" + total % 100;
    if (centsText.length() == 1) {
      centsText = "0" + centsText;
    }
    allView.setText("￥" + total / 100 + "." + centsText);
    allPayView.setText("￥" + total / 100 + "." + centsText);
    // A zero total relabels the button, and ActivityHandler checks that label to decide between
    // the order list and the payment screen.
    if (allView.getText().toString().equals("￥0.00")) {
      ((Button)findViewById(R.id.tab4_order_comfirm_goPay)).setText("提交订单");
    }
    // The adapter receives only the selected items.
    Produc1Adapter adapter = new Produc1Adapter(this, selected);
    mProduc.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
    mProduc.setAdapter(adapter);
  }

  private void initOtherView()
  {
    mAddition = (EditText)findViewById(R.id.tab4_order_comfirm_addition);
    findViewById(R.id.tab4_order_comfirm_goPay).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        GenerateOrderActivity.this.buildOrder();
      }
    });
    findViewById(R.id.tab4_order_comfirm_kefull).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Opens a customer-service chat through the application's IM kit.
        EServiceContact contact = new EServiceContact("酷布购kubugo", 0);
        Intent chattingActivityIntent = KubuApplication.getInstance().mIMKit.getChattingActivityIntent(contact);
        GenerateOrderActivity.this.startActivity(chattingActivityIntent);
      }
    });
  }

  private void initAddressChoice()
  {
    findViewById(R.id.tab4_demand_choiceAddress).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        Intent intent = new Intent(GenerateOrderActivity.this, ManageAddressActivity.class);
        intent.putExtra("activity", "ComfirmOrderActivity");
        GenerateOrderActivity.this.startActivityForResult(intent, 11);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
    case 11:
      // Any other result code leaves the current address as it was.
      if (resultCode == RESULT_OK)
      {
        findViewById(R.id.tab4_demand_choiceAddress).setVisibility(View.GONE);
        LinearLayout addressLayout = (LinearLayout)findViewById(R.id.tab4_demand_address_ll);
        addressLayout.setVisibility(View.VISIBLE);
        TextView nameView = (TextView)findViewById(R.id.tab4_demand__name);
        TextView phoneView = (TextView)findViewById(R.id.tab4_demand_phone);
        TextView detailView = (TextView)findViewById(R.id.tab4_demand_detailaddress);
        // The result intent must carry an AddressBean under "data".
        AddressBean address = (AddressBean)data.getSerializableExtra("data");
        nameView.setText(address.getName());
        phoneView.setText(address.getPhone());
        detailView.setText(address.getProvince() + address.getCity()
            + address.getCounty() + address.getDetail());
        strname = address.getName();
        strphone = address.getPhone();
        strprovince = address.getProvince();
        strcity = address.getCity();
        strcounty = address.getCounty();
        straddress = address.getDetail();
        addressLayout.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            Intent intent = new Intent(GenerateOrderActivity.this, ManageAddressActivity.class);
            intent.putExtra("activity", "ComfirmOrderActivity");
            GenerateOrderActivity.this.startActivityForResult(intent, 11);
          }
        });
      }
      break;
    default:
      break;
    }
  }

  private void buildOrder()
  {
    // strname stays "" until the saved default or the address manager sets it, so this check
    // blocks submitting without an address.
    if (strname.equals(""))
    {
      Toast("请选择收货地址");
    }
    else
    {
      // ActivityHandler dismisses this dialog for every message it handles.
      dialog.show();
      UserBean currentUser = UserBean.getCurrentUser(this);
      RequestParams params = ApiRequestFactory.createOrder(currentUser.getUid(), mData,
          mAddition.getText().toString(), strname, strphone, strprovince, strcity, strcounty, straddress,
          currentUser.getPassword());
      new HttpRequest(params)
      {
        @Override
        public void handleResponse(String result)
        {
          // The reply goes to the UI thread and is then queued on ttsHandler, so handleMessage
          // always runs on the main thread.
          GenerateOrderActivity.this.runOnUiThread(new Runnable()
          {
            static
            {
              fixHelper.fixfunc(new int[] { 2710, 1 });
              if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
              }
            }

            @Override
            public void run()
            {
              // type "1" carries the new order's oid to the handler
              int what = EDIT_PRODUCT_FAIL;
              try
              {
                // A body that is not JSON counts as failure; in both cases the raw body rides
                // along as obj.
                if ("1".equals(new JSONObject(result).optString("type"))) {
                  what = EDIT_PRODUCT_SUCCESS;
                }
              }
              catch (JSONException e)
              {
                e.printStackTrace();
              }
              ttsHandler.sendMessage(ttsHandler.obtainMessage(what, result));
            }
          });
        }

        @Override
        public void handleError(String result)
        {
          GenerateOrderActivity.this.runOnUiThread(new Runnable()
          {
            static
            {
              fixHelper.fixfunc(new int[] { 3540, 1 });
              if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
              }
            }

            @Override
            public void run()
            {
              ttsHandler.sendMessage(ttsHandler.obtainMessage(EDIT_PRODUCT_FAIL, result));
            }
          });
        }
      }.execute();
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Drops replies that are already queued when the activity is destroyed.
    ttsHandler.removeCallbacksAndMessages(null);
  }

  static class ActivityHandler extends Handler
  {
    /**
     * A weak reference, so queued messages do not keep a finished activity alive.
     */
    WeakReference<GenerateOrderActivity> activityRef;

    ActivityHandler(GenerateOrderActivity activity)
    {
      activityRef = new WeakReference(activity);
    }

    public void handleMessage(Message message)
    {
      GenerateOrderActivity activity = activityRef.get();
      activity.dialog.dismiss();
      switch (message.what)
      {
      default:
        break;
      case EDIT_PRODUCT_SUCCESS:
        Intent intent;
        // This label was set in initView when the total is ￥0.00, so such an order skips payment
        // and opens the order list at index 1.
        if (((Button)activity.findViewById(R.id.tab4_order_comfirm_goPay)).getText().toString().equals("提交订单"))
        {
          intent = new Intent(activity, MyOrderActivity.class);
          intent.putExtra("currentIndex", 1);
          activity.startActivity(intent);
          activity.finish();
          break;
        }
        try
        {
          // Expects a reply shaped like {"content":{"oid":...}}. If content is missing, the catch
          // below shows the failure toast.
          String oid = new JSONObject((String) message.obj).getJSONObject("content").optString("oid");
          TextView total_money = (TextView)activity.findViewById(R.id.tab4_order_comfirm_allpay);
          // The total is passed as the displayed text, such as "￥34.68", not as cents.
          activity.startActivity(new Intent(activity, ShouYinTaiActivity.class).putExtra("oid", oid).putExtra("total_money", total_money.getText().toString()));
          activity.finish();
        }
        catch (Exception e)
        {
          activity.Toast("生成订单失败");
        }
        break;
      case EDIT_PRODUCT_FAIL:
        activity.Toast("生成订单失败");
        break;
      }
    }
  }

  /**
   * strname starts as "" so that buildOrder's check works; the other address fields stay null
   * until an address is set.
   */
  private String strname = ""; private String strphone; private String strprovince; private String strcity; private String strcounty; private String straddress; }
