package com.dranetra.custom.tab4.order.tab2;

import a.does.not.Exists0;

import android.content.Context;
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
import com.dranetra.custom.tab4.order.MyOrderActivity;
import com.dranetra.custom.tab4.order.MyOrderFragment;
import com.dranetra.custom.view.MListView;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * List adapter for one tab of orders. Rows come from listdata, and nested classes reach the
 * private members, including remindOrder, through the static accessors below.
 */
public class MyOrderTab2Adapter extends BaseAdapter {
    
    private static final int HTTP_SUCCESS1 = 0x69;
    private static final int HTTP_FAIL1 = 0x6A;
    private MyOrderTab2Adapter mAdapter;
    private MyOrderActivity activity;
    
    private Context context;
    private LayoutInflater inflater;
    private OrderBean list;
    
    private List<OrderBean> listdata;
    
    private TtsHandler ttsHandler;
    
    static {
        fixHelper.fixfunc(new int[]{3955, 3956, 3957, 3958, 3959});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    /**
     * These accessors let the nested classes read private fields. Keep them matching if a field is
     * renamed or its type changes.
     */
    static TtsHandler access$1000(MyOrderTab2Adapter adapter) {
        return adapter.ttsHandler;
    }
    
    static MyOrderTab2Adapter access$1100(MyOrderTab2Adapter adapter) {
        return adapter.mAdapter;
    }
    
    static Context access$600(MyOrderTab2Adapter adapter) {
        return adapter.context;
    }
    
    static List access$700(MyOrderTab2Adapter adapter) {
        return adapter.listdata;
    }
    
    static void access$800(MyOrderTab2Adapter adapter, int i) {
        adapter.remindOrder(i);
    }
    
    static MyOrderActivity access$900(MyOrderTab2Adapter adapter) {
        return adapter.activity;
    }
    
    /**
     * listdata is stored as given, not copied. After the caller changes it, notifyDataSetChanged
     * must be called for the rows to refresh.
     */
    public MyOrderTab2Adapter(Context context, List<OrderBean> listdata,
            MyOrderFragment activity) {
        this.context = context;
        
        this.listdata = listdata;
        // 创建LayoutInflater对象
        inflater = LayoutInflater.from(context);
        mAdapter = this;
        // This throws ClassCastException unless the fragment sits in a MyOrderActivity. It stores
        // null if the fragment is not attached yet.
        this.activity = (MyOrderActivity) activity.getActivity();
        // Handler() binds to the calling thread's Looper, so the adapter must be built on a thread
        // that has one, such as the main thread.
        ttsHandler = new TtsHandler(mAdapter);
    }
    
    /**
     * The handler holds the adapter only softly, so pending messages do not keep it reachable.
     * adapterRef.get() can return null once it is cleared.
     */
    private static class TtsHandler extends Handler {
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
        public native void handleMessage(Message msg);
    }
    
    // 重写getCount方法
    @Override
    public native int getCount();
    
    // 重写getItem方法
    @Override
    public native Object getItem(int position);
    
    // 重写getItemId方法
    @Override
    public native long getItemId(int position);
    
    // 重写getView方法
    @Override
    public native View getView(int position, View convertView, ViewGroup parent);
    
    /**
     * This is an inner class, not a static one, so each holder keeps a reference to its adapter.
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
    
    private native void remindOrder(int position);
}
