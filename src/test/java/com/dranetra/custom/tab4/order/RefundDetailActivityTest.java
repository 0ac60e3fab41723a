package com.dranetra.custom.tab4.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.tab4.MeUser;
import com.dranetra.custom.view.photo.Camera;
import com.dranetra.custom.view.photo.util.BitmapSampler;
import com.dranetra.custom.view.photo.util.ImageItem;
import com.mivefen.dranetra.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Applying for a refund of an order, then its state: AddRefundActivity and RefundDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class RefundDetailActivityTest {

    @After
    public void clearChosenPictures() {
        BitmapSampler.selectedDataList.clear();
    }

    /** The form as the detail of a received order opens it for a return. */
    private static AddRefundActivity apply(JSONObject order) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRefundActivity.class)
                .putExtra("oid", order.getString("oid")).putExtra("price", "36.00").putExtra("post_price", "到付")
                .putExtra("is_contain_post", true).putExtra("refund_type", "refund_tuikuan");
        return Robolectric.buildActivity(AddRefundActivity.class, intent).setup().get();
    }

    private static void setText(AddRefundActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void returnWithAProofPictureIsAppliedForAndItsStateShown() throws Exception {
        JSONObject order = Orders.place(MeUser.login(RuntimeEnvironment.getApplication()), "3");
        AddRefundActivity activity = apply(order);
        assertEquals("最多36.00元，含发货邮费0.00元", ((TextView) activity.findViewById(R.id.refund_tip)).getText().toString());
        Camera.addToGrid(activity);

        setText(activity, R.id.refund_allmoney, "50");
        assertEquals("36.0", ((EditText) activity.findViewById(R.id.refund_allmoney)).getText().toString());
        setText(activity, R.id.refund_allmoney, "");
        activity.findViewById(R.id.refund_submit).performClick();
        assertTrue(ShadowToast.showedCustomToast("请填写退货金额", R.id.toast_normal_text));
        ShadowToast.reset();
        setText(activity, R.id.refund_allmoney, ".");
        activity.findViewById(R.id.refund_submit).performClick();
        assertTrue(ShadowToast.showedCustomToast("请填写退货金额", R.id.toast_normal_text));

        setText(activity, R.id.refund_allmoney, "10.00");
        setText(activity, R.id.refund_content, "少发一米");
        activity.findViewById(R.id.refund_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ServerCalls.settle();

        JSONObject refund = order.getJSONArray("refunds").getJSONObject(0);
        assertEquals("1", refund.getString("refund_type"));
        assertEquals("10.00", refund.getString("refund_money"));
        assertEquals(1, refund.getJSONArray("refund_proofs").length());
        Intent state = shadowOf(activity).getNextStartedActivity();
        assertEquals(refund.getString("refund_id"), state.getStringExtra("refund_id"));
        assertTrue(activity.isFinishing());
        assertTrue(BitmapSampler.selectedDataList.isEmpty());

        RefundDetailActivity detail = Robolectric.buildActivity(RefundDetailActivity.class, state).setup().get();
        ServerCalls.settle();
        assertEquals("退款申请中", ((TextView) detail.findViewById(R.id.tab4_order_refund_detail_state)).getText().toString());
        assertEquals("少发一米", ((TextView) detail.findViewById(R.id.tab4_order_refund_detail_reason)).getText().toString());
        assertEquals("￥10.00", ((TextView) detail.findViewById(R.id.tab4_order_refund_detail_money)).getText().toString());
        detail.findViewById(R.id.item_tab4_order_tab2_change).performClick();
        Intent change = shadowOf(detail).getNextStartedActivity();
        assertEquals("refund_tuikuan", change.getStringExtra("refund_type"));
        assertEquals("36.00", change.getStringExtra("price"));
    }

    @Test
    public void openRefundIsRevoked() throws Exception {
        JSONObject order = Orders.place(MeUser.login(RuntimeEnvironment.getApplication()), "3");
        JSONObject refund = new JSONObject().put("refund_id", "r9").put("refund_type", "2").put("refund_state", "1")
                .put("refund_money", "5.00").put("refund_reason", "色差").put("refund_update_time", "1714521600");
        order.put("refunds", new JSONArray().put(refund));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundDetailActivity.class)
                .putExtra("refund_data", order.getString("oid")).putExtra("refund_id", "r9");
        RefundDetailActivity detail = Robolectric.buildActivity(RefundDetailActivity.class, intent).setup().get();
        ServerCalls.settle();
        assertEquals("退差申请中", ((TextView) detail.findViewById(R.id.tab4_order_refund_detail_state)).getText().toString());

        detail.findViewById(R.id.item_tab4_order_tab2_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_confirm).performClick();
        ServerCalls.settle();
        assertEquals("4", refund.getString("refund_state"));
        assertTrue(ShadowToast.showedCustomToast("撤销订单成功", R.id.toast_normal_text));
    }

    @Test
    public void refusedApplicationStaysAndLeavingDropsThePictures() throws Exception {
        JSONObject order = Orders.place(MeUser.login(RuntimeEnvironment.getApplication()), "0");
        AddRefundActivity activity = apply(order);
        setText(activity, R.id.refund_allmoney, "10.00");
        activity.findViewById(R.id.refund_submit).performClick();
        ServerCalls.settle();
        assertTrue(!order.has("refunds"));
        assertTrue(ShadowToast.showedCustomToast("请检查网络设置", R.id.toast_normal_text));

        BitmapSampler.selectedDataList.add(new ImageItem());
        activity.findViewById(R.id.actionbar_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(BitmapSampler.selectedDataList.isEmpty());
    }
}
