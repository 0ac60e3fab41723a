package com.dranetra.custom.tab4.userdata.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetra.custom.bean.AddressBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.tab4.userdata.Session;
import com.mivefen.dranetra.R;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private String uid;

    @Before
    public void setUp() throws Exception {
        uid = Session.signIn("13800000002").getString("uid");
    }

    private List<JSONObject> addresses() {
        return ServerCalls.server().table("addresses").stream().filter(a -> a.optString("uid").equals(uid)).toList();
    }

    private static View row(ManageAddressActivity manage, int position) {
        ListView list = (ListView) manage.findViewById(R.id.tab4_userdata_address_manage_list);
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks province, city and county by name in the region dialog. */
    private static void pickRegion(AddressActivity form, String... names) {
        form.findViewById(R.id.tab4_userdata_address_addaddress_test).performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choice_region_list);
        for (String name : names) {
            int position = 0;
            while (!list.getAdapter().getItem(position).equals(name)) {
                position++;
            }
            list.performItemClick(null, position, position);
        }
    }

    /** From the order screen's list a new default address is added, stored where the order screen reads it, and picked. */
    @Test
    public void addedAddressIsPickedForOrder() throws Exception {
        ActivityController<ManageAddressActivity> controller = Robolectric.buildActivity(ManageAddressActivity.class,
                new Intent().putExtra("activity", "ComfirmOrderActivity")).setup();
        ServerCalls.settle();
        ManageAddressActivity manage = controller.get();
        assertEquals(View.VISIBLE, manage.findViewById(R.id.tab4_userdata_address_manage_empty).getVisibility());

        manage.findViewById(R.id.tab4_userdata_address_manage_add).performClick();
        AddressActivity form = Robolectric.buildActivity(AddressActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.tab4_userdata_address_addaddress_name)).setText("李四");
        ((EditText) form.findViewById(R.id.tab4_userdata_address_addaddress_phone)).setText("13912345678");
        pickRegion(form, "新疆维吾尔自治区", "乌鲁木齐市", "天山区");
        assertEquals("新疆维吾尔自治区乌鲁木齐市天山区", text(form, R.id.tab4_userdata_address_addaddress_front));
        form.findViewById(R.id.actionbar_right).performClick();
        assertEquals("详细地址尚未填写", Session.toast());
        assertTrue(addresses().isEmpty());

        ((EditText) form.findViewById(R.id.tab4_userdata_address_addaddress_detail)).setText("解放南路1号");
        form.findViewById(R.id.tab4_userdata_address_addaddress_switch).performClick();
        form.findViewById(R.id.actionbar_right).performClick();
        ServerCalls.settle();
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("1", addresses().get(0).getString("state"));

        controller.pause().resume();
        ServerCalls.settle();
        String stored = manage.getSharedPreferences("userAddress", 0).getString("address_default", "");
        assertEquals("解放南路1号", new JSONObject(stored).getJSONObject("content").getString("detail"));
        assertEquals("新疆维吾尔自治区乌鲁木齐市天山区解放南路1号", UserBean.getCurrentUser(manage).getDefault_address());

        row(manage, 0).performClick();
        assertTrue(manage.isFinishing());
        AddressBean picked = (AddressBean) shadowOf(manage).getResultIntent().getSerializableExtra("data");
        assertEquals("李四", picked.getName());
    }

    /** From the profile the list sets the default, edits and deletes on the server and keeps the stored default in step. */
    @Test
    public void defaultEditAndDelete() throws Exception {
        for (String name : new String[] {"甲", "乙"}) {
            ServerCalls.server().table("addresses").add(new JSONObject().put("uid", uid).put("aid", uid + name)
                    .put("name", name).put("phone", "13700000000").put("province", "浙江省").put("city", "绍兴市")
                    .put("county", "柯桥区").put("detail", "轻纺城").put("state", "0"));
        }
        ActivityController<ManageAddressActivity> controller = Robolectric.buildActivity(ManageAddressActivity.class,
                new Intent().putExtra("activity", "UserDataActivity")).setup();
        ServerCalls.settle();
        ManageAddressActivity manage = controller.get();

        row(manage, 1).findViewById(R.id.item_address_check).performClick();
        ServerCalls.settle();
        assertEquals("设置成功", Session.toast());
        assertEquals("0", addresses().get(0).getString("state"));
        assertEquals("1", addresses().get(1).getString("state"));
        assertTrue(manage.getSharedPreferences("userAddress", 0).getString("address_default", "").contains("乙"));
        row(manage, 1).findViewById(R.id.item_address_setdefault).performClick();
        assertEquals("已是默认地址", Session.toast());

        row(manage, 0).findViewById(R.id.item_address_edit).performClick();
        AddressActivity form = Robolectric.buildActivity(AddressActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        assertEquals("修改收货地址", text(form, R.id.actionbar_center));
        ((EditText) form.findViewById(R.id.tab4_userdata_address_addaddress_detail)).setText("轻纺城二区");
        form.findViewById(R.id.actionbar_right).performClick();
        ServerCalls.settle();
        assertTrue(form.isFinishing());
        assertFalse(form.dialog.isShowing());
        assertEquals("轻纺城二区", addresses().get(0).getString("detail"));

        controller.pause().resume();
        ServerCalls.settle();
        row(manage, 1).findViewById(R.id.item_address_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_confirm).performClick();
        ServerCalls.settle();
        assertEquals("删除成功", Session.toast());
        assertEquals(1, addresses().size());
        assertEquals("", manage.getSharedPreferences("userAddress", 0).getString("address_default", null));
        assertFalse(manage.isFinishing());
    }
}
