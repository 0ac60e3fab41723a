package com.dranetra.custom.tab4.order.tab1;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.tab4.order.MyOrderActivity;
import com.dranetra.custom.tab4.order.MyOrderFragment;
import com.dranetra.custom.view.MListView;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Order list adapter. getCount, getItem, getItemId, getView and cancelOrder are declared native;
 * this class holds the state they use.
 */
public class MyOrderTab1Adapter extends BaseAdapter{
 private LayoutInflater inflater;
 private List<OrderBean> listdata;
 private Activity context;
 private OrderBean list;
 private MyOrderActivity activity;
 private MyOrderTab1Adapter mAdapter;

 static {
  fixHelper.fixfunc(new int[]{2848, 2849, 2850, 2851, 2852});
  if (Build.VERSION.SDK_INT <= 0) {
   Exists0.class.toString();
  }
 }

 /**
  * These static accessors let the listener and request classes reach private fields and
  * cancelOrder.
  */
 static Activity access$500(MyOrderTab1Adapter adapter) {
  return adapter.context;
 }

 static void access$600(MyOrderTab1Adapter adapter, int position) {
  adapter.cancelOrder(position);
 }

 static List access$700(MyOrderTab1Adapter adapter) {
  return adapter.listdata;
 }

 static MyOrderActivity access$800(MyOrderTab1Adapter adapter) {
  return adapter.activity;
 }

 static AdapterHandler access$900(MyOrderTab1Adapter adapter) {
  return adapter.ttsHandler;
 }

 @Override
 public native int getCount();

 /**
  * The fragment must be hosted by a MyOrderActivity, or the cast throws ClassCastException.
  */
 public MyOrderTab1Adapter(Activity context,List<OrderBean> data,MyOrderFragment fragment) {
  this.context=context;
  listdata=data;
  inflater=LayoutInflater.from(context);
  mAdapter = this;
  activity = (MyOrderActivity) fragment.getActivity();
  // mAdapter is set first, so the handler receives this adapter.
  ttsHandler = new AdapterHandler(mAdapter);
 }
 
 @Override
 public native Object getItem(int arg0);

 @Override
 public native long getItemId(int arg0);

 @Override
 public native View getView(int position, View convertView, ViewGroup parent);
 
 private native void cancelOrder(int position);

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
  * A SoftReference keeps pending messages from strongly holding the adapter; get() may return null
  * once the adapter is collected.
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
	    public native void handleMessage(Message msg);  
	  
	}  
	private static final int HTTP_SUCCESS1 = 105;  
	private static final int HTTP_FAIL1 = 106;  
	private AdapterHandler ttsHandler;  

}
