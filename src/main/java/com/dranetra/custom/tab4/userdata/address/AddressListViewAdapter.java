package com.dranetra.custom.tab4.userdata.address;

import a.does.not.Exists0;
import a.does.not.Exists2;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.AddressBean;
import com.dranetra.custom.view.CustomProgressDialog;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 地址列表Adapter
 */
public class AddressListViewAdapter extends BaseAdapter {

	/**
	 * Stored as given, not copied, so later changes the caller makes to this list are what the
	 * adapter shows.
	 */
	private Activity context;
	private List<AddressBean> listdata;
	private LayoutInflater inflater;
	private AddressBean list;
	private ManageAddressActivity activity;// 管理地址Activity
	/**
	 * Two pairs of status codes, 1/2 and 101/102. Keep all four distinct if more are added.
	 */
	private final static int HTTP_SUCCESS1 = 1;
	private final static int HTTP_FAIL1 = 2;
	private final static int HTTP_SUCCESS2 = 101;
	private final static int HTTP_FAIL2 = 102;
	private AddressListViewAdapter adapter;
	private WeakAdapterHandler ttsHandler;
	private AddressBean maddressBean;
	CustomProgressDialog dialog;

	// Registers the native implementations of this class's methods
	static {
		// Runs once when the class is loaded, so before any native method below can be called. The
		// array has nine entries, one per native method.
		fixHelper.fixfunc(new int[]{148, 149, 150, 151, 152, 153, 154, 155, 156});
		// SDK_INT is never zero or below on a device, so this branch does not run.
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * Static bridges that let the separate listener and request classes reach this adapter's
	 * private members.
	 */
	static void access$1000(AddressListViewAdapter adapter, int position) {
		adapter.upData2(position);
	}

	static ManageAddressActivity access$1100(AddressListViewAdapter adapter) {
		return adapter.activity;
	}

	static AddressListViewAdapter access$1200(AddressListViewAdapter adapter) {
		return adapter.adapter;
	}

	static void access$1300(AddressListViewAdapter adapter, int position) {
		adapter.refresh(position);
	}

	static void access$1400(AddressListViewAdapter adapter, int position) {
		adapter.delete(position);
	}

	static WeakAdapterHandler access$1500(AddressListViewAdapter adapter) {
		return adapter.ttsHandler;
	}

	static Activity access$500(AddressListViewAdapter adapter) {
		return adapter.context;
	}

	static List access$600(AddressListViewAdapter adapter) {
		return adapter.listdata;
	}

	static void access$700(AddressListViewAdapter adapter, String message) {
		adapter.Toast(message);
	}

	static AddressBean access$800(AddressListViewAdapter adapter) {
		return adapter.maddressBean;
	}

	/**
	 * Assigns and then returns the new value, so it can be used like an assignment expression.
	 */
	static AddressBean access$802(AddressListViewAdapter adapter, AddressBean maddressBean) {
		adapter.maddressBean = maddressBean;
		return maddressBean;
	}

	static void access$900(AddressListViewAdapter adapter, int position) {
		adapter.userAddress4(position);
	}

	public AddressListViewAdapter(Activity context, List<AddressBean> listdata,
						   ManageAddressActivity activity) {
		super();
		this.context = context;
		this.listdata = listdata;
		this.inflater = LayoutInflater.from(context);
		this.activity = activity;
		this.adapter = this;
		// A Handler built this way is bound to the Looper of the thread running this constructor,
		// so that thread must have one.
		this.ttsHandler = new WeakAdapterHandler(this);
		this.dialog = new CustomProgressDialog(context);
	}

	/**
	 * Holds the adapter only through a SoftReference, so queued messages do not keep it reachable.
	 * get() may return null once the reference is cleared.
	 */
	static class WeakAdapterHandler extends Handler {
		SoftReference<AddressListViewAdapter> adapterRef;

		// Registers the native implementation of handleMessage
		static {
			fixHelper.fixfunc(new int[]{1135, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		WeakAdapterHandler(AddressListViewAdapter adapter) {
			adapterRef = new SoftReference<>(adapter);
		}

		@Override
		public native void handleMessage(Message msg);
	}

	@Override
	public native int getCount();

	@Override
	public native Object getItem(int position);

	@Override
	public native long getItemId(int position);

	@Override
	public native View getView(int position, View convertView, ViewGroup parent);

	class ViewHolder {
		// 联系人姓名
		private TextView nameView;
		// 电话
		private TextView phoneView;
		// 地址
		private TextView addressView;
		// 是否是默认地址
		private TextView defaultView;
		// 选择为默认地址
		private CheckBox checkBox;

		ViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}

	private native void userAddress4(int position);

	private native void refresh(int position);

	private native void Toast(String message);

	private native void delete(int position);

	private native void upData2(int position);

}
