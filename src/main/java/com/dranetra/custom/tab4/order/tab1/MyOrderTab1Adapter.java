/*
 * Binds unpaid orders to list rows and handles the actions of each row. getView fills each row
 * from the shared order list and attaches new listeners that capture the row position. Those
 * listeners reach back into the adapter through static accessors such as contextOf, listOf and
 * callCancelOrder. Cancelling runs in steps: the confirmation's yes button calls cancelOrder,
 * which shows the activity's dialog and starts a request. The request's callbacks post a message
 * on the main thread to AdapterHandler. AdapterHandler closes the dialog, shows a toast and, on
 * success, broadcasts order_refresh with the row position.
 */
package com.dranetra.custom.tab4.order.tab1;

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
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.tab3.ProducAdapter;
import com.dranetra.custom.tab4.order.MyOrderActivity;
import com.dranetra.custom.tab4.order.MyOrderFragment;
import com.dranetra.custom.util.DateFormatUtil;
import com.dranetra.custom.view.MListView;
import com.mivefen.dranetra.R;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Adapter of the unpaid orders (待付款): cancel, pay and chat per row; a tap on the goods opens the
 * order.
 */
public class MyOrderTab1Adapter extends BaseAdapter{
 private LayoutInflater inflater;
 /**
  * Shared by reference with the caller; getCount and every listener read it live, so positions
  * captured at bind time index whatever the list holds at click time.
  */
 private List<OrderBean> listdata;
 private Activity context;
 /**
  * The order of the row bound last; it is overwritten on each getView call.
  */
 private OrderBean list;
 /**
  * Taken from the fragment's activity in the constructor; the cast throws ClassCastException
  * unless that activity is a MyOrderActivity, and getActivity gives null for a detached fragment.
  */
 private MyOrderActivity activity;
 private MyOrderTab1Adapter mAdapter;

 static {
  fixHelper.fixfunc(new int[]{2848, 2849, 2850, 2851, 2852});
  if (Build.VERSION.SDK_INT <= 0) {
   Exists0.class.toString();
  }
 }

 /**
  * Static accessors through which the listener, request and handler classes of this package read
  * the adapter's private fields and call cancelOrder.
  */
 static Activity contextOf(MyOrderTab1Adapter adapter) {
  return adapter.context;
 }

 static void callCancelOrder(MyOrderTab1Adapter adapter, int position) {
  adapter.cancelOrder(position);
 }

 static List listOf(MyOrderTab1Adapter adapter) {
  return adapter.listdata;
 }

 static MyOrderActivity activityOf(MyOrderTab1Adapter adapter) {
  return adapter.activity;
 }

 static AdapterHandler handlerOf(MyOrderTab1Adapter adapter) {
  return adapter.ttsHandler;
 }

 @Override
 public int getCount() {
  return listdata.size();
 }

 /**
  * context must be the Activity hosting the list, because the listeners start activities from it
  * and post to its UI thread.
  */
 public MyOrderTab1Adapter(Activity context,List<OrderBean> data,MyOrderFragment fragment) {
  this.context=context;
  listdata=data;
  inflater=LayoutInflater.from(context);
  mAdapter = this;
  activity = (MyOrderActivity) fragment.getActivity();
  ttsHandler = new AdapterHandler(mAdapter);
 }
 
 @Override
 public Object getItem(int arg0) {
  return listdata.get(arg0);
 }

 @Override
 public long getItemId(int arg0) {
  return arg0;
 }

 @Override
 public View getView(int position, View convertView, ViewGroup parent) {
  OrderViewHolder holder;
  if (convertView == null) {
   holder = new OrderViewHolder();
   convertView = inflater.inflate(R.layout.item_tab4_order, parent, false);
   holder.stateText = (TextView) convertView.findViewById(R.id.item_tab4_order_state);
   holder.titleText = (TextView) convertView.findViewById(R.id.item_tab4_order_oid);
   holder.priceText = (TextView) convertView.findViewById(R.id.item_tab4_order_total);
   holder.dateText = (TextView) convertView.findViewById(R.id.item_tab4_order_time);
   holder.goodsList = (MListView) convertView.findViewById(R.id.item_tab4_order_goods);
   convertView.setTag(holder);
  } else {
   holder = (OrderViewHolder) convertView.getTag();
  }
  list = listdata.get(position);
  holder.stateText.setText("待付款");
  holder.titleText.setText("订单号：" + list.getOid());
  holder.priceText.setText("￥" + list.getPrice_total());
  // Appending "000" multiplies the value by 1000 in text form, for example 1500000000 becomes
  // "1500000000000"; DateFormatUtil then formats that string.
  holder.dateText.setText(DateFormatUtil.formatTimestamp(list.getCreate_time() + "000"));
  // A new goods adapter and new listeners are set on every bind and replace those of a recycled
  // view, so a reused row never acts on the order it showed before.
  holder.goodsList.setAdapter(new ProducAdapter(context, list.getList()));
  holder.goodsList.setOnItemClickListener(new MyOrderTab1Adapter$2(this, position));
  // The buttons and the chat view are looked up on each bind instead of being kept in the holder,
  // and each bind sets them visible and relabels them.
  Button cancel = (Button) convertView.findViewById(R.id.item_tab4_order_btn1);
  cancel.setVisibility(View.VISIBLE);
  cancel.setText("取消订单");
  cancel.setOnClickListener(new MyOrderTab1Adapter$1(this, position));
  Button pay = (Button) convertView.findViewById(R.id.item_tab4_order_btn2);
  pay.setText("去支付");
  pay.setOnClickListener(new MyOrderTab1Adapter$3(this, position));
  View chat = convertView.findViewById(R.id.item_tab4_order_chat);
  chat.setVisibility(View.VISIBLE);
  chat.setOnClickListener(new MyOrderTab1Adapter$4(this));
  return convertView;
 }
 
 /**
  * 取消订单
  */
 private void cancelOrder(int position) {
  // activity.dialog is shown before the request and is closed only in AdapterHandler; each request
  // callback posts a message, and that is where the dialog gets closed.
  activity.dialog.show();
  UserBean user = UserBean.getCurrentUser(context);
  // Parameters come from the current user's uid and password and from the oid at position, read
  // when the cancel is confirmed.
  RequestParams params = ApiRequestFactory.getOrderDetail(user.getUid(), listdata.get(position).getOid(),
    user.getPassword());
  // execute starts the request, and its result comes back through handleResponse or handleError of
  // MyOrderTab1Adapter$5.
  new MyOrderTab1Adapter$5(this, params, position).execute();
 }

 class OrderViewHolder{
	private TextView stateText;
	private TextView titleText;
	private TextView priceText;
	private TextView dateText;
	private MListView goodsList;

	OrderViewHolder() {
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
 }
 
 /**
  * Receives the cancel outcome. It holds the adapter through a SoftReference, so once the adapter
  * is collected, messages are dropped instead of keeping the adapter alive. Its default
  * constructor binds it to the looper of the thread that creates the adapter.
  */
 static class AdapterHandler extends Handler {  
	  
	    SoftReference<MyOrderTab1Adapter> adapterRef;  

	    static {
	        fixHelper.fixfunc(new int[]{5045, 1});
	        if (Build.VERSION.SDK_INT <= 0) {
	            Exists0.class.toString();
	        }
	    }
	  
	    AdapterHandler(MyOrderTab1Adapter ma)    
	        {    
	            adapterRef = new SoftReference<MyOrderTab1Adapter>(ma);    
	        }  
	  
	    @Override  
	    public void handleMessage(Message msg) {
	        MyOrderTab1Adapter adapter = adapterRef.get();
	        if (adapter == null) {
	            return;
	        }
	        // The dialog is closed for both outcomes and also for any other what value.
	        adapter.activity.dialog.dismiss();
	        switch (msg.what) {
	        // On success this code does not edit the list. It broadcasts order_refresh with TAB1,
	        // TAB1_CANCEL_ORDER and the row position under CANCEL_ORDER_POSITION, and any update
	        // is left to receivers of that broadcast.
	        case HTTP_SUCCESS1:
	            adapter.activity.Toast("取消订单成功");
	            Intent intent = new Intent("order_refresh");
	            intent.putExtra(MyOrderActivity.FROM, MyOrderActivity.TAB1);
	            intent.putExtra(MyOrderActivity.DO_WHAT, MyOrderActivity.TAB1_CANCEL_ORDER);
	            intent.putExtra(MyOrderActivity.CANCEL_ORDER_POSITION, msg.arg1);
	            adapter.context.sendBroadcast(intent);
	            break;
	        // Every failure shows the same network-settings toast; the response text in msg.obj is
	        // not read.
	        case HTTP_FAIL1:
	            adapter.activity.Toast("请检查网络设置");
	            break;
	        }
	    }
	  
	}  
	/**
	 * Message kinds shared with the Runnables of MyOrderTab1Adapter$5; each such message also
	 * carries the row position in arg1 and the response text in obj.
	 */
	static final int HTTP_SUCCESS1 = 105;  
	static final int HTTP_FAIL1 = 106;  
	/**
	 * Created in the constructor and reached by the Runnables through handlerOf.
	 */
	private AdapterHandler ttsHandler;  

}
