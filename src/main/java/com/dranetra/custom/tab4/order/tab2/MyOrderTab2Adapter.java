/*
 * Binds orders awaiting shipment to item_tab4_order rows, each showing oid, creation time, total,
 * a nested goods list and a remind button that is either live or shows a countdown. A tap on the
 * live button calls remindOrder, which shows the activity's progress dialog and starts a
 * MyOrderTab2Adapter$4 request. Its callbacks post runnables to the UI thread that send
 * HTTP_SUCCESS1 or HTTP_FAIL1 to TtsHandler. On success the handler stamps the order's
 * last_remind_time and redraws, which switches that row to the countdown. The static accessors let
 * the separate listener classes reach private state.
 */
package com.dranetra.custom.tab4.order.tab2;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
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
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.tab3.ProducAdapter;
import com.dranetra.custom.tab4.order.MyOrderActivity;
import com.dranetra.custom.tab4.order.MyOrderFragment;
import com.dranetra.custom.util.DateFormatUtil;
import com.dranetra.custom.view.MListView;
import com.mivefen.dranetra.R;

import java.lang.ref.SoftReference;
import java.util.List;

public class MyOrderTab2Adapter extends BaseAdapter {
    
    /**
     * Message codes for TtsHandler; the arg1 of each message carries the row index.
     */
    static final int HTTP_SUCCESS1 = 0x69;
    static final int HTTP_FAIL1 = 0x6A;
    private MyOrderTab2Adapter mAdapter;
    private MyOrderActivity activity;
    
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the order bound by the most recent getView call and is overwritten for each row, so it
     * has no meaning outside getView.
     */
    private OrderBean list;
    
    private List<OrderBean> listdata;
    
    /**
     * Created in the constructor with Handler's no-argument form, so it processes messages on the
     * Looper of the thread that built the adapter.
     */
    private TtsHandler ttsHandler;
    
    static {
        fixHelper.fixfunc(new int[]{3955, 3956, 3957, 3958, 3959});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    static TtsHandler handlerOf(MyOrderTab2Adapter adapter) {
        return adapter.ttsHandler;
    }
    
    static MyOrderTab2Adapter adapterOf(MyOrderTab2Adapter adapter) {
        return adapter.mAdapter;
    }
    
    static Context contextOf(MyOrderTab2Adapter adapter) {
        return adapter.context;
    }
    
    static List listOf(MyOrderTab2Adapter adapter) {
        return adapter.listdata;
    }
    
    static void callRemindOrder(MyOrderTab2Adapter adapter, int i) {
        adapter.remindOrder(i);
    }
    
    static MyOrderActivity activityOf(MyOrderTab2Adapter adapter) {
        return adapter.activity;
    }
    
    /**
     * The fragment must be attached to a MyOrderActivity, because getActivity() is cast directly
     * and that activity's dialog and Toast are used by remindOrder and by the handler.
     */
    public MyOrderTab2Adapter(Context context, List<OrderBean> listdata,
            MyOrderFragment activity) {
        this.context = context;
        
        this.listdata = listdata;
        // 创建LayoutInflater对象
        inflater = LayoutInflater.from(context);
        mAdapter = this;
        this.activity = (MyOrderActivity) activity.getActivity();
        ttsHandler = new TtsHandler(mAdapter);
    }
    
    /**
     * Applies request outcomes to the adapter. It reaches the adapter through a SoftReference, and
     * if the adapter has been reclaimed the message is dropped.
     */
    static class TtsHandler extends Handler {
        SoftReference<MyOrderTab2Adapter> adapterRef;
        
        static {
            fixHelper.fixfunc(new int[]{3763, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
        
        TtsHandler(MyOrderTab2Adapter adapter) {
            adapterRef = new SoftReference<MyOrderTab2Adapter>(adapter);
        }
        
        @Override
        public void handleMessage(Message msg) {
            MyOrderTab2Adapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            // Dismissed before the switch, so the progress dialog opened by remindOrder closes on
            // every outcome.
            adapter.activity.dialog.dismiss();
            switch (msg.what) {
                case HTTP_SUCCESS1:
                    adapter.activity.Toast("提醒发货成功");
                    // arg1 is the row index captured when the request began, so listdata must
                    // still hold that order at that index. The time is stored as whole seconds in
                    // a string, the format getView parses, so a redraw right away gives elapsed 0
                    // and a countdown of 02:30:00.
                    adapter.listdata.get(msg.arg1).setLast_remind_time("" + System.currentTimeMillis() / 1000);
                    // Redrawing runs getView again, which now takes the countdown branch for this
                    // row.
                    adapter.notifyDataSetChanged();
                    break;
                case HTTP_FAIL1:
                    adapter.activity.Toast("请检查网络设置");
                    break;
            }
        }
    }
    
    // 重写getCount方法
    @Override
    public int getCount() {
        return listdata.size();
    }
    
    // 重写getItem方法
    @Override
    public Object getItem(int position) {
        return listdata.get(position);
    }
    
    // 重写getItemId方法
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    // 重写getView方法
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_tab4_order, parent, false);
            holder.orderNumText = (TextView) convertView.findViewById(R.id.item_tab4_order_oid);
            holder.orderTimeText = (TextView) convertView.findViewById(R.id.item_tab4_order_time);
            holder.orderStatusText = (TextView) convertView.findViewById(R.id.item_tab4_order_state);
            holder.goodsList = (MListView) convertView.findViewById(R.id.item_tab4_order_goods);
            holder.totalPriceText = (TextView) convertView.findViewById(R.id.item_tab4_order_total);
            holder.actionButton = (Button) convertView.findViewById(R.id.item_tab4_order_btn2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        list = listdata.get(position);
        holder.orderNumText.setText("订单号：" + list.getOid());
        // create_time is in seconds; appending "000" turns it into a millisecond string, e.g.
        // "123" becomes "123000".
        holder.orderTimeText.setText(DateFormatUtil.formatTimestamp(list.getCreate_time() + "000"));
        holder.orderStatusText.setText("待发货");
        holder.totalPriceText.setText("￥" + list.getPrice_total());
        // Goods adapter and item listener are replaced on every bind because a recycled row still
        // carries the previous order's.
        holder.goodsList.setAdapter(new ProducAdapter(context, list.getList()));
        holder.goodsList.setOnItemClickListener(new MyOrderTab2Adapter$1(this, position));
        // 提醒发货 once in two and a half hours (9000 s); an empty or "null" time means never
        String last = list.getLast_remind_time();
        // With no recorded time the subtracted value is 0, so elapsed becomes the whole
        // epoch-seconds count, far above 9000; any other value must parse as a decimal long.
        long elapsed = System.currentTimeMillis() / 1000
                - (last == null || last.equals("") || last.equals("null") ? 0 : Long.parseLong(last));
        if (elapsed > 9000) {
            holder.actionButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_normal));
            holder.actionButton.setText("提醒发货");
            holder.actionButton.setOnClickListener(new MyOrderTab2Adapter$2(this, position));
        } else {
            long rest = 9000 - elapsed;
            holder.actionButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_normal_black));
            // rest is split into hours, minutes and seconds, e.g. elapsed 3600 gives rest 5400,
            // shown as 01:30:00. The text is computed only when getView runs, so it shows the time
            // left as of the last redraw.
            holder.actionButton.setText(String.format("%02d:%02d:%02d", rest / 3600, rest / 60 % 60, rest % 60));
            holder.actionButton.setOnClickListener(new MyOrderTab2Adapter$3(this));
        }
        return convertView;
    }
    
    /**
     * Caches the row's subviews on the inflated view's tag so that recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        private TextView orderNumText;
        private TextView orderTimeText;
        private TextView orderStatusText;
        private MListView goodsList;
        private TextView totalPriceText;
        private Button actionButton;
        
        ViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }
    
    /**
     * 提醒发货
     */
    private void remindOrder(int position) {
        // Shown before the request; TtsHandler dismisses it when either outcome message arrives.
        activity.dialog.show();
        UserBean user = UserBean.getCurrentUser(context);
        RequestParams params = ApiRequestFactory.submitOrderAction5(user.getUid(), listdata.get(position).getOid(),
                user.getPassword());
        // The request keeps the position so its callbacks can tell the handler which row to
        // update.
        new MyOrderTab2Adapter$4(this, params, position).execute();
    }
}
