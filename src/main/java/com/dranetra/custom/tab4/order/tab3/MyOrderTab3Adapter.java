/*
 * Binds orders awaiting receipt to item_tab4_order rows and gives each row two actions, view
 * logistics and confirm receipt. View logistics calls query, which starts MyOrderTab3Adapter$5;
 * confirm receipt first asks through a NormalDialog and then calls comfirmOrder, which starts
 * MyOrderTab3Adapter$4. Both requests post runnables to the UI thread that message TtsHandler. The
 * handler closes the activity's progress dialog and then opens LogisticActivity, broadcasts
 * order_refresh or shows a toast.
 */
package com.dranetra.custom.tab4.order.tab3;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.BeanParser;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.tab3.ProducAdapter;
import com.dranetra.custom.tab4.order.MyOrderActivity;
import com.dranetra.custom.tab4.order.MyOrderFragment;
import com.dranetra.custom.tab4.order.logisitc.LogisticActivity;
import com.dranetra.custom.util.DateFormatUtil;
import com.dranetra.custom.view.MListView;
import com.mivefen.dranetra.R;

import java.lang.ref.SoftReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderTab3Adapter extends BaseAdapter {
    /**
     * Codes for the confirm-receipt outcomes; SUCCESS and FAIL below are the query outcomes, and
     * all four must stay distinct because TtsHandler switches on them together.
     */
    static final int HTTP_SUCCESS1 = 0x69;
    static final int HTTP_FAIL1 = 0x6A;
    private TtsHandler ttsHandler;
    private MyOrderActivity activity ;
    private Activity context;
    private OrderBean list ;
    private LayoutInflater inflater;
    static final int SUCCESS = 1;
    static final int FAIL = 2;    
    /**
     * Package-private so that MyOrderTab3Adapter$3 can read it directly at click time.
     */
    List<OrderBean> listdata;
    MyOrderTab3Adapter mAdapter;
    
    static {
        fixHelper.fixfunc(new int[]{1493, 1494, 1495, 1496, 1497, 1498});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    static void callQuery(MyOrderTab3Adapter adapter, int i) {
        adapter.query(i);
    }
    
    static Activity contextOf(MyOrderTab3Adapter adapter) {
        return adapter.context;
    }
    
    static void callComfirmOrder(MyOrderTab3Adapter adapter, int i) {
        adapter.comfirmOrder(i);
    }
    
    static MyOrderActivity activityOf(MyOrderTab3Adapter adapter) {
        return adapter.activity;
    }
    
    static TtsHandler handlerOf(MyOrderTab3Adapter adapter) {
        return adapter.ttsHandler;
    }
    
    /**
     * The fragment must be attached to a MyOrderActivity, since getActivity() is cast and its
     * dialog and Toast are used later. context must be an Activity because the request callbacks
     * call runOnUiThread on it.
     */
    public MyOrderTab3Adapter(Activity context,List<OrderBean> listdata,MyOrderFragment activity){
        this.context = context;
        
        this.listdata = listdata;
        inflater = LayoutInflater.from(context);
        mAdapter = this;
        this.activity = (MyOrderActivity) activity.getActivity();
        // Built on the constructor's thread, so messages are processed on that thread's Looper.
        ttsHandler = new TtsHandler(mAdapter);
    }


    @Override
    public int getCount() {
        return listdata.size();
    }

    @Override
    public Object getItem(int position) {
        return listdata.get(position);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_tab4_order, parent, false);
            holder.orderNumText = (TextView) convertView.findViewById(R.id.item_tab4_order_oid);
            holder.goodsList = (MListView) convertView.findViewById(R.id.item_tab4_order_goods);
            holder.orderTimeText = (TextView) convertView.findViewById(R.id.item_tab4_order_time);
            holder.orderStatusText = (TextView) convertView.findViewById(R.id.item_tab4_order_state);
            holder.totalPriceText = (TextView) convertView.findViewById(R.id.item_tab4_order_total);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        list = listdata.get(position);
        holder.orderNumText.setText("订单号：" + list.getOid());
        // Seconds plus "000" gives the millisecond string passed to formatTimestamp, e.g. "123"
        // becomes "123000".
        holder.orderTimeText.setText(DateFormatUtil.formatTimestamp(list.getCreate_time() + "000"));
        holder.orderStatusText.setText("待收货");
        holder.totalPriceText.setText("￥" + list.getPrice_total());
        // Goods adapter and listener are replaced on each bind because a recycled row still
        // carries the previous order's.
        holder.goodsList.setAdapter(new ProducAdapter(context, list.getList()));
        holder.goodsList.setOnItemClickListener(new MyOrderTab3Adapter$3(this, position));
        // The two buttons are looked up on every bind instead of being cached in ViewHolder; btn1
        // is made visible here, and both get listeners bound to this row's position.
        Button logistic = (Button) convertView.findViewById(R.id.item_tab4_order_btn1);
        logistic.setVisibility(View.VISIBLE);
        logistic.setText("查看物流");
        logistic.setOnClickListener(new MyOrderTab3Adapter$1(this, position));
        Button receive = (Button) convertView.findViewById(R.id.item_tab4_order_btn2);
        receive.setText("确认收货");
        receive.setOnClickListener(new MyOrderTab3Adapter$2(this, position));
        return convertView;
    }
    
    class ViewHolder {  
        private TextView orderNumText;
        private MListView goodsList;
        private TextView orderTimeText;
        private TextView orderStatusText;
        private TextView totalPriceText;
        
        ViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }
    
    /**
     * Applies both kinds of request outcome to the UI. It holds the adapter through a
     * SoftReference and drops the message if the adapter has been reclaimed.
     */
    static class TtsHandler extends Handler {
        SoftReference<MyOrderTab3Adapter> adapterRef;
        
        static {
            fixHelper.fixfunc(new int[]{3553, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
        
        TtsHandler(MyOrderTab3Adapter adapter) {
            adapterRef = new SoftReference<MyOrderTab3Adapter>(adapter);
        }
        
        @Override
        public void handleMessage(Message msg) {
            MyOrderTab3Adapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            // Closed first, so every outcome ends the progress dialog opened by query or
            // comfirmOrder.
            adapter.activity.dialog.dismiss();
            switch (msg.what) {
                case SUCCESS:
                    try {
                        // Expects a JSON object whose content member holds delivery, delivery_name
                        // and a products array; a missing content or products throws JSONException
                        // and ends in the toast below.
                        JSONObject content = new JSONObject((String) msg.obj).getJSONObject("content");
                        String delivery = content.optString("delivery");
                        // optString yields "" when delivery is absent, so absent and empty both
                        // mean no logistics info; break here leaves the switch.
                        if (delivery.equals("")) {
                            adapter.activity.Toast("暂无物流信息");
                            break;
                        }
                        // The first product is parsed as a cart item, and its image goes to the
                        // logistics screen as the URL extra.
                        String img = BeanParser.parseCartItem(
                                content.getJSONArray("products").opt(0).toString()).getImg();
                        Intent intent = new Intent(adapter.context, LogisticActivity.class);
                        intent.putExtra(LogisticActivity.DATA, delivery);
                        intent.putExtra(LogisticActivity.URL, img);
                        intent.putExtra(LogisticActivity.DELIVERY_NAME, content.optString("delivery_name"));
                        adapter.context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        adapter.activity.Toast("暂无物流信息");
                    }
                    break;
                case FAIL:
                    adapter.activity.Toast("请检查网络设置");
                    break;
                case HTTP_SUCCESS1:
                    adapter.activity.Toast("确认收货成功");
                    // Confirming receipt leaves listdata unchanged; the order_refresh broadcast
                    // tagged with TAB3 tells its receivers which tab to reload.
                    adapter.context.sendBroadcast(new Intent("order_refresh")
                            .putExtra(MyOrderActivity.FROM, MyOrderActivity.TAB3));
                    break;
                case HTTP_FAIL1:
                    adapter.activity.Toast("操作失败，请检查网络设置");
                    break;
            }
        }
    }
    /**
     * 
     * 查询
     * @param position
     */
    private void query(int position) {
        activity.dialog.show();
        UserBean user = UserBean.getCurrentUser(context);
        RequestParams params = ApiRequestFactory.getOrder(user.getUid(), listdata.get(position).getOid(),
                user.getPassword());
        // The position travels with the request into arg1 of the reply message.
        new MyOrderTab3Adapter$5(this, params, position).execute();
    }
    

    
    /**
     * 确认收货
     */
    private void comfirmOrder(int position) {
        // Same flow as query, but with the receipt-action parameters and MyOrderTab3Adapter$4,
        // whose replies arrive as HTTP_SUCCESS1 or HTTP_FAIL1.
        activity.dialog.show();
        UserBean user = UserBean.getCurrentUser(context);
        RequestParams params = ApiRequestFactory.submitOrderAction6(user.getUid(), listdata.get(position).getOid(),
                user.getPassword());
        new MyOrderTab3Adapter$4(this, params, position).execute();
    }
}
