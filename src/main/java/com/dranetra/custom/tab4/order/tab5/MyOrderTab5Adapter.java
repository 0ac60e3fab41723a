/*
 * Adapter for the completed-orders list. Each row shows the creation time, order number, a fixed
 * status label, the total price, a nested goods list and a delete button. Deleting runs from the
 * button to the confirm dialog ($1, $1$1) and then to deleteOrder, which shows the activity's
 * progress dialog and executes a $3 request. Its outcome comes back through $3$1 or $3$2 to
 * AdapterHandler, which dismisses that dialog and, on success, removes the row and refreshes. The
 * static accessors let those companion classes reach private fields.
 */
package com.dranetra.custom.tab4.order.tab5;

import a.does.not.Exists0;

import android.app.Activity;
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
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.tab3.ProducAdapter;
import com.dranetra.custom.tab4.order.MyOrderActivity;
import com.dranetra.custom.tab4.order.MyOrderFragment;
import com.dranetra.custom.util.DateFormatUtil;
import com.dranetra.custom.view.MListView;
import com.mivefen.dranetra.R;

import java.lang.ref.SoftReference;
import java.util.List;

public class MyOrderTab5Adapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Backing list held by reference from the constructor; a successful delete removes rows from
     * it in place, so the caller's list changes too.
     */
    List<OrderBean> listdata;
    MyOrderTab5Adapter mAdapter;
    private Activity context;
    /**
     * Order currently being bound; it is only meaningful during a getView call.
     */
    private OrderBean list;
    /**
     * Message codes read by AdapterHandler; HTTP_FAIL1 is 106.
     */
    static final int HTTP_SUCCESS1 = 105;
    static final int HTTP_FAIL1 = HTTP_SUCCESS1 + 1;
    /**
     * Created in the constructor, so it handles messages on the looper of the thread that builds
     * the adapter.
     */
    private AdapterHandler ttsHandler;
    private MyOrderActivity activity;

    // Native method bodies of this class are bound at runtime by fixHelper
    static {
        fixHelper.fixfunc(new int[]{3825, 3826, 3827, 3828, 3829});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    // Accessors used by the companion classes of this adapter
    static Activity contextOf(MyOrderTab5Adapter adapter) {
        return adapter.context;
    }

    static void callDeleteOrder(MyOrderTab5Adapter adapter, int i) {
        adapter.deleteOrder(i);
    }

    static MyOrderActivity activityOf(MyOrderTab5Adapter adapter) {
        return adapter.activity;
    }

    static AdapterHandler handlerOf(MyOrderTab5Adapter adapter) {
        return adapter.ttsHandler;
    }

    public MyOrderTab5Adapter(Activity context, List<OrderBean> data, MyOrderFragment fragment) {
        this.context = context;
        this.listdata = data;
        this.inflater = LayoutInflater.from(context);
        mAdapter = this;
        // The fragment must already be attached to a MyOrderActivity, or the cast fails. That
        // activity supplies the progress dialog and the Toast used later.
        activity = (MyOrderActivity) fragment.getActivity();
        ttsHandler = new AdapterHandler(this);
    }

    // 删除订单
    private void deleteOrder(int position) {
        // This progress dialog is dismissed by AdapterHandler for either outcome.
        activity.dialog.show();
        UserBean user = UserBean.getCurrentUser(context);
        // position must still be a valid index in listdata; the order id found there is sent with
        // the current user's uid and password.
        RequestParams params = ApiRequestFactory.submitOrderAction8(user.getUid(), listdata.get(position).getOid(),
                user.getPassword());
        // The row position travels with the request so the handler knows which element to remove.
        new MyOrderTab5Adapter$3(this, params, position).execute();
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
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift after a deletion.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItemViewHolder holder;
        // Recycled rows take their holder from the tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            holder = new OrderItemViewHolder();
            convertView = inflater.inflate(R.layout.item_tab4_order, parent, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_tab4_order_time);
            holder.listView = (MListView) convertView.findViewById(R.id.item_tab4_order_goods);
            holder.orderNoText = (TextView) convertView.findViewById(R.id.item_tab4_order_oid);
            holder.statusText = (TextView) convertView.findViewById(R.id.item_tab4_order_state);
            holder.priceText = (TextView) convertView.findViewById(R.id.item_tab4_order_total);
            convertView.setTag(holder);
        } else {
            holder = (OrderItemViewHolder) convertView.getTag();
        }
        list = listdata.get(position);
        // Appending three zeros scales the create time by 1000 as text before formatting, e.g.
        // "1500000000" becomes "1500000000000".
        holder.titleText.setText(DateFormatUtil.formatTimestamp(list.getCreate_time() + "000"));
        holder.orderNoText.setText("订单号：" + list.getOid());
        // Every row gets the same fixed status label, whatever the order's data.
        holder.statusText.setText("已完成");
        holder.priceText.setText("￥" + list.getPrice_total());
        // A new goods adapter and a new item listener are set on every bind, so a recycled row
        // never keeps the previous order's goods or position.
        holder.listView.setAdapter(new ProducAdapter(context, list.getList()));
        holder.listView.setOnItemClickListener(new MyOrderTab5Adapter$2(this, position));
        // The delete button is looked up on each bind instead of being kept in the holder.
        Button delete = (Button) convertView.findViewById(R.id.item_tab4_order_btn2);
        delete.setText("删除订单");
        delete.setOnClickListener(new MyOrderTab5Adapter$1(this, position));
        return convertView;
    }

    static class AdapterHandler extends Handler {
        /**
         * A soft reference keeps the handler from holding the adapter alive by itself; messages
         * that arrive after it is cleared are dropped.
         */
        SoftReference<MyOrderTab5Adapter> adapterRef;

        static {
            fixHelper.fixfunc(new int[]{1169, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        AdapterHandler(MyOrderTab5Adapter adapter) {
            adapterRef = new SoftReference<MyOrderTab5Adapter>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            MyOrderTab5Adapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            // This runs before the switch, so the progress dialog closes for every message code.
            adapter.activity.dialog.dismiss();
            switch (msg.what) {
                case HTTP_SUCCESS1:
                    // arg1 is an int, so remove(int) drops by index; that index must still point
                    // at the deleted row when the message arrives.
                    adapter.listdata.remove(msg.arg1);
                    adapter.notifyDataSetChanged();
                    adapter.activity.Toast("删除成功");
                    break;
                case HTTP_FAIL1:
                    adapter.activity.Toast("请检查网络设置");
                    break;
            }
        }
    }

    // Views of one order row
    class OrderItemViewHolder {
        private TextView titleText;
        private MListView listView;
        private TextView orderNoText;
        private TextView statusText;
        private TextView priceText;

        OrderItemViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }
}
