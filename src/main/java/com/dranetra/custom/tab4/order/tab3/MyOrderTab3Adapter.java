package com.dranetra.custom.tab4.order.tab3;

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
 * Adapter for another order tab. Rows come from listdata, and nested classes call query and
 * comfirmOrder through the static accessors below.
 */
public class MyOrderTab3Adapter extends BaseAdapter {
    private static final int HTTP_SUCCESS1 = 0x69;
    private static final int HTTP_FAIL1 = 0x6A;
    private TtsHandler ttsHandler;
    private MyOrderActivity activity ;
    private Activity context;
    private OrderBean list ;
    private LayoutInflater inflater;
    private static final int SUCCESS = 1;
    private static final int FAIL = 2;    
    List<OrderBean> listdata;
    MyOrderTab3Adapter mAdapter;
    
    static {
        fixHelper.fixfunc(new int[]{1493, 1494, 1495, 1496, 1497, 1498});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    /**
     * Static accessors for the nested classes. Keep them matching if the private members they
     * reach are renamed.
     */
    static void access$500(MyOrderTab3Adapter adapter, int i) {
        adapter.query(i);
    }
    
    static Activity access$600(MyOrderTab3Adapter adapter) {
        return adapter.context;
    }
    
    static void access$700(MyOrderTab3Adapter adapter, int i) {
        adapter.comfirmOrder(i);
    }
    
    static MyOrderActivity access$800(MyOrderTab3Adapter adapter) {
        return adapter.activity;
    }
    
    static TtsHandler access$900(MyOrderTab3Adapter adapter) {
        return adapter.ttsHandler;
    }
    
    /**
     * context must be an Activity. listdata is stored as given, not copied, so call
     * notifyDataSetChanged after changing it.
     */
    public MyOrderTab3Adapter(Activity context,List<OrderBean> listdata,MyOrderFragment activity){
        this.context = context;
        
        this.listdata = listdata;
        inflater = LayoutInflater.from(context);
        mAdapter = this;
        // This throws ClassCastException unless the host is a MyOrderActivity. It stores null if
        // the fragment is not attached yet.
        this.activity = (MyOrderActivity) activity.getActivity();
        // Creating the Handler needs a Looper on the calling thread, such as the main thread.
        ttsHandler = new TtsHandler(mAdapter);
    }


    @Override
    public native int getCount();

    @Override
    public native Object getItem(int position);

    @Override
    public native long getItemId(int pos);

    @Override
    public native View getView(int position, View convertView, ViewGroup parent);
    
    /**
     * Row views for this tab. Unlike the other tab's holder, it has no action button.
     */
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
     * A soft reference, so queued messages do not keep the adapter reachable. adapterRef.get() may
     * return null.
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
        public native void handleMessage(Message msg);
    }
    /**
     * 
     * 查询
     * @param position
     */
    private native void query(int position);
    

    
    /**
     * 确认收货
     */
    private native void comfirmOrder(int position);
}
