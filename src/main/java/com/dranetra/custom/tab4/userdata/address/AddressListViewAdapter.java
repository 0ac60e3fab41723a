/*
 * Binds a list of delivery addresses to rows and lets each row be picked, edited, made the default
 * or deleted. getView attaches one listener object per button; each holds the adapter and the row
 * position and reaches the adapter's private state through the static accessor methods.
 * Set-default and delete show the shared progress dialog and send a request. On the UI thread they
 * update listdata and post a code to the handler, which hides the dialog and shows the result as a
 * toast.
 */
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
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.AddressBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.view.CustomProgressDialog;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 地址列表Adapter
 */
public class AddressListViewAdapter extends BaseAdapter {

	/**
	 * Activity used for inflation, for reading the current user, for the progress dialog and for
	 * runOnUiThread in the request callbacks.
	 */
	private Activity context;
	private List<AddressBean> listdata;
	private LayoutInflater inflater;
	private AddressBean list;
	private ManageAddressActivity activity;// 管理地址Activity
	/**
	 * Handler message codes: 1 and 2 report a set-default reply, 101 and 102 a delete reply, and
	 * 102 carries the failure text in Message.obj.
	 */
	private final static int HTTP_SUCCESS1 = 1;
	private final static int HTTP_FAIL1 = 2;
	private final static int HTTP_SUCCESS2 = 101;
	private final static int HTTP_FAIL2 = 102;
	private AddressListViewAdapter adapter;
	/**
	 * Handler that reports results; it holds the adapter only through a SoftReference.
	 */
	private WeakAdapterHandler ttsHandler;
	/**
	 * Bean of the row last sent in a set-default request; its state is put back after the request
	 * is built.
	 */
	private AddressBean maddressBean;
	CustomProgressDialog dialog;

	// Registers the native implementations of this class's methods
	static {
		fixHelper.fixfunc(new int[]{148, 149, 150, 151, 152, 153, 154, 155, 156});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * Package-level accessors through which the row listeners and request callbacks reach this
	 * adapter; each reads or sets a private field or calls a private method of the adapter it is
	 * given.
	 */
	static void callUpData2(AddressListViewAdapter adapter, int position) {
		adapter.upData2(position);
	}

	static ManageAddressActivity activityOf(AddressListViewAdapter adapter) {
		return adapter.activity;
	}

	static AddressListViewAdapter adapterOf(AddressListViewAdapter adapter) {
		return adapter.adapter;
	}

	static void callRefresh(AddressListViewAdapter adapter, int position) {
		adapter.refresh(position);
	}

	static void callDelete(AddressListViewAdapter adapter, int position) {
		adapter.delete(position);
	}

	static WeakAdapterHandler handlerOf(AddressListViewAdapter adapter) {
		return adapter.ttsHandler;
	}

	static Activity contextOf(AddressListViewAdapter adapter) {
		return adapter.context;
	}

	static List listOf(AddressListViewAdapter adapter) {
		return adapter.listdata;
	}

	static void callToast(AddressListViewAdapter adapter, String message) {
		adapter.Toast(message);
	}

	static AddressBean addressBeanOf(AddressListViewAdapter adapter) {
		return adapter.maddressBean;
	}

	static AddressBean setAddressBean(AddressListViewAdapter adapter, AddressBean maddressBean) {
		adapter.maddressBean = maddressBean;
		return maddressBean;
	}

	static void callUserAddress4(AddressListViewAdapter adapter, int position) {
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
		this.ttsHandler = new WeakAdapterHandler(this);
		this.dialog = new CustomProgressDialog(context);
	}

	/**
	 * Turns the request outcome codes into toasts after hiding the progress dialog.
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
		public void handleMessage(Message msg) {
			// If the adapter has been reclaimed, the message is dropped with no dialog dismissal
			// and no toast.
			AddressListViewAdapter adapter = adapterRef.get();
			if (adapter == null) {
				return;
			}
			// Every message closes the progress dialog, including codes the switch does not
			// handle.
			adapter.dialog.dismiss();
			switch (msg.what) {
			case HTTP_SUCCESS1:
				adapter.Toast("设置成功");
				break;
			case HTTP_FAIL1:
				adapter.Toast("设置失败");
				break;
			case HTTP_SUCCESS2:
				adapter.Toast("删除成功");
				break;
			case HTTP_FAIL2:
				adapter.Toast("删除失败\n" + msg.obj);
				break;
			default:
				break;
			}
		}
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
		// The row id is the position, so ids shift when a row is deleted.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_tab4_userdata_address, parent, false);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.item_address_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.item_address_phone);
			holder.addressView = (TextView) convertView.findViewById(R.id.item_address_detail);
			holder.defaultView = (TextView) convertView.findViewById(R.id.item_address_default);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_address_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		list = listdata.get(position);
		holder.nameView.setText(list.getName());
		holder.phoneView.setText(list.getPhone());
		holder.addressView.setText(list.getProvince() + list.getCity() + list.getCounty() + list.getDetail());
		// State "1" marks the default address; any other value, including null, shows the row as
		// not default.
		boolean isDefault = "1".equals(list.getState());
		holder.defaultView.setVisibility(isDefault ? View.VISIBLE : View.GONE);
		holder.checkBox.setChecked(isDefault);
		// Listeners are created anew on every bind, because a recycled row must act on its new
		// position rather than the one it was first built for.
		convertView.setOnClickListener(new AddressListViewAdapter$1(this, position));
		holder.checkBox.setOnClickListener(new AddressListViewAdapter$2(this, position, holder));
		convertView.findViewById(R.id.item_address_delete).setOnClickListener(new AddressListViewAdapter$3(this, position));
		convertView.findViewById(R.id.item_address_edit).setOnClickListener(new AddressListViewAdapter$4(this, position));
		convertView.findViewById(R.id.item_address_setdefault).setOnClickListener(new AddressListViewAdapter$5(this, position));
		return convertView;
	}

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
		CheckBox checkBox;

		ViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}

	/**
	 * 设为默认地址：以 state "1" 修改这一条
	 */
	private void userAddress4(int position) {
		dialog.show();
		maddressBean = listdata.get(position);
		UserBean user = UserBean.getCurrentUser(context);
		String state = maddressBean.getState();
		// The request is built with state "1", then the old state is put back, so the list keeps
		// its current default until the server confirms; refresh then sets the states.
		maddressBean.setState("1");
		RequestParams params = ApiRequestFactory.updateAddress(user.getUid(), maddressBean, user.getPassword());
		maddressBean.setState(state);
		new AddressListViewAdapter$6(this, params, position).execute();
	}

	/**
	 * 设置默认成功：只有这一条是默认，并存为本地的默认地址
	 */
	private void refresh(int position) {
		// Example: with three rows and position 2, rows 0 and 1 become "0", row 2 becomes "1", and
		// the list redraws.
		for (AddressBean bean : listdata) {
			bean.setState("0");
		}
		listdata.get(position).setState("1");
		notifyDataSetChanged();
		ManageAddressActivity.saveDefault(context, listdata.get(position));
	}

	private void Toast(String message) {
		activity.Toast(message);
	}

	/**
	 * 删除成功：删掉的是默认地址时，本地的默认地址也清掉
	 */
	private void delete(int position) {
		AddressBean removed = listdata.remove(position);
		notifyDataSetChanged();
		if ("1".equals(removed.getState())) {
			ManageAddressActivity.saveDefault(context, null);
		}
	}

	/**
	 * 删除地址
	 */
	private void upData2(int position) {
		dialog.show();
		UserBean user = UserBean.getCurrentUser(context);
		// The request names the row by its address id, not by position; the position is used only
		// to remove the row locally after success.
		RequestParams params = ApiRequestFactory.deleteAddress(user.getUid(), listdata.get(position).getAddress_id(),
				user.getPassword());
		new AddressListViewAdapter$7(this, params, position).execute();
	}

}
