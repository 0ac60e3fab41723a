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
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.tab4.order.MyOrderActivity;
import com.dranetra.custom.tab4.order.MyOrderFragment;
import com.dranetra.custom.view.MListView;

import java.lang.ref.SoftReference;
import java.util.List;

public class MyOrderTab5Adapter extends BaseAdapter {

    private LayoutInflater inflater;
    List<OrderBean> listdata;
    MyOrderTab5Adapter mAdapter;
    private Activity context;
    private OrderBean list;
    private static final int HTTP_SUCCESS1 = 105;
    private static final int HTTP_FAIL1 = HTTP_SUCCESS1 + 1;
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
    static Activity access$500(MyOrderTab5Adapter adapter) {
        return adapter.context;
    }

    static void access$600(MyOrderTab5Adapter adapter, int i) {
        adapter.deleteOrder(i);
    }

    static MyOrderActivity access$700(MyOrderTab5Adapter adapter) {
        return adapter.activity;
    }

    static AdapterHandler access$800(MyOrderTab5Adapter adapter) {
        return adapter.ttsHandler;
    }

    public MyOrderTab5Adapter(Activity context, List<OrderBean> data, MyOrderFragment fragment) {
        this.context = context;
        this.listdata = data;
        this.inflater = LayoutInflater.from(context);
        mAdapter = this;
        activity = (MyOrderActivity) fragment.getActivity();
        ttsHandler = new AdapterHandler(this);
    }

    private native void deleteOrder(int position);

    @Override
    public native int getCount();

    @Override
    public native Object getItem(int position);

    @Override
    public native long getItemId(int position);

    @Override
    public native View getView(int position, View convertView, ViewGroup parent);

    static class AdapterHandler extends Handler {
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
        public native void handleMessage(Message msg);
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
