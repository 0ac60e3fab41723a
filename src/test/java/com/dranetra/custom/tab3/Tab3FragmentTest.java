package com.dranetra.custom.tab3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetra.custom.bean.CartBean;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.login.LoginActivity;
import com.dranetra.custom.main.MainScreen;
import com.dranetra.custom.malldetail.MallDetailActivity;
import com.mivefen.dranetra.R;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Tab3FragmentTest {
    private FragmentActivity activity;
    private JSONObject sample;
    private JSONObject bulk;

    /** A user whose cart holds 2 M of sample 1001 (25.00/M) and 11 KG of bulk 1003 (26.00/KG). */
    private void openCart() throws Exception {
        String uid = Shop.signIn(RuntimeEnvironment.getApplication());
        sample = Shop.addToCart(uid, "c" + uid + "a", "1001", "1", "2");
        bulk = Shop.addToCart(uid, "c" + uid + "b", "1003", "2", "11");
        open();
    }

    /** The cart tab that the main screen holds. */
    private void open() {
        activity = MainScreen.open(2);
    }

    private View view(int id) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_tab3).getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        ServerCalls.settle();
    }

    private View row(int position) {
        ListView list = (ListView) view(R.id.fragment_tab3_listview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    private void clickInRow(int position, int id) {
        row(position).findViewById(id).performClick();
        ServerCalls.settle();
    }

    @Test
    public void rowsAndSelectAllMakeTheTotal() throws Exception {
        openCart();
        assertEquals(2, ((ListView) view(R.id.fragment_tab3_listview)).getAdapter().getCount());
        assertEquals("￥50.00", ((TextView) row(0).findViewById(R.id.item_tab3_car_subtotal)).getText().toString());

        clickInRow(0, R.id.item_tab3_car_checkbox);
        assertEquals("￥50.00", text(R.id.fragment_tab3_allmoney));
        assertEquals("结算(1)", text(R.id.fragment_tab3_account));

        click(R.id.fragment_tab3_allselect);
        assertEquals("￥336.00", text(R.id.fragment_tab3_allmoney));
        assertEquals("结算(2)", text(R.id.fragment_tab3_account));

        clickInRow(1, R.id.item_tab3_car_img);
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1003", product.getStringExtra("productId"));
    }

    @Test
    public void editModeSavesChangedQuantitiesOnTheServer() throws Exception {
        openCart();
        click(R.id.actionbar_right);
        assertEquals("完成", text(R.id.actionbar_right));
        assertEquals(View.VISIBLE, view(R.id.fragment_tab3_delete).getVisibility());

        clickInRow(0, R.id.item_tab3_car_add);
        assertEquals("2", sample.getString("quantity"));
        click(R.id.actionbar_right);
        assertEquals("3", sample.getString("quantity"));
        assertEquals("编辑", text(R.id.actionbar_right));
        assertEquals("修改成功", Shop.toast());
    }

    @Test
    public void aQuantityTypedWithALeadingZeroIsSavedAsItsNumber() throws Exception {
        openCart();
        click(R.id.actionbar_right);
        clickInRow(1, R.id.item_tab3_car_quantity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_change_quantity_edt)).setText("035");
        dialog.findViewById(R.id.dialog_change_quantity_confirm).performClick();
        click(R.id.actionbar_right);
        assertEquals("修改成功", Shop.toast());
        assertEquals("35", bulk.getString("quantity"));
    }

    @Test
    public void deletionWaitsForTheConfirmation() throws Exception {
        openCart();
        click(R.id.actionbar_right);
        clickInRow(1, R.id.item_tab3_car_checkbox);
        click(R.id.fragment_tab3_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(ServerCalls.server().table("carts").contains(bulk));

        confirm.findViewById(R.id.dialog_normal_confirm).performClick();
        ServerCalls.settle();
        assertFalse(ServerCalls.server().table("carts").contains(bulk));
        assertEquals(1, ((ListView) view(R.id.fragment_tab3_listview)).getAdapter().getCount());
        assertEquals("删除成功", Shop.toast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void checkoutHandsTheCartToTheOrderScreen() throws Exception {
        openCart();
        clickInRow(1, R.id.item_tab3_car_checkbox);
        click(R.id.fragment_tab3_pay);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GenerateOrderActivity.class.getName(), next.getComponent().getClassName());
        List<CartBean> data = (List<CartBean>) next.getSerializableExtra("data");
        assertEquals(2, data.size());
        assertTrue(data.get(1).getIsSelect());
    }

    @Test
    public void checkoutWithNothingSelectedOnlySaysSo() throws Exception {
        openCart();
        click(R.id.fragment_tab3_pay);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请选择要结算的商品", Shop.toast());
    }

    @Test
    public void quantityDialogKeepsTheRowWithinItsLimits() throws Exception {
        openCart();
        clickInRow(1, R.id.item_tab3_car_cut);
        assertEquals("11", ((TextView) row(1).findViewById(R.id.item_tab3_car_quantity)).getText().toString());

        clickInRow(1, R.id.item_tab3_car_quantity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = (EditText) dialog.findViewById(R.id.dialog_change_quantity_edt);
        edit.setText("5");
        dialog.findViewById(R.id.dialog_change_quantity_confirm).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("数量须在11到999999之间", Shop.toast());

        edit.setText("1000000");
        assertEquals("999999", edit.getText().toString());
        edit.setText("19");
        dialog.findViewById(R.id.dialog_change_quantity_add).performClick();
        dialog.findViewById(R.id.dialog_change_quantity_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("20", ((TextView) row(1).findViewById(R.id.item_tab3_car_quantity)).getText().toString());
        assertEquals("￥520.00", ((TextView) row(1).findViewById(R.id.item_tab3_car_subtotal)).getText().toString());

        clickInRow(1, R.id.item_tab3_car_quantity);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_change_quantity_edt)).setText("999999");
        dialog.findViewById(R.id.dialog_change_quantity_confirm).performClick();
        assertEquals("￥25999974.00", ((TextView) row(1).findViewById(R.id.item_tab3_car_subtotal)).getText().toString());
        clickInRow(1, R.id.item_tab3_car_checkbox);
        assertEquals("￥25999974.00", text(R.id.fragment_tab3_allmoney));
    }

    @Test
    public void aColourCardLineStaysAtOne() throws Exception {
        String uid = Shop.signIn(RuntimeEnvironment.getApplication());
        Shop.addToCart(uid, "c" + uid, "1001", "0", "1");
        open();
        clickInRow(0, R.id.item_tab3_car_checkbox);
        for (int i = 0; i < 4; i++) {
            clickInRow(0, R.id.item_tab3_car_add);
        }
        clickInRow(0, R.id.item_tab3_car_quantity);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("1", ((TextView) row(0).findViewById(R.id.item_tab3_car_quantity)).getText().toString());
        assertEquals("￥0.00", text(R.id.fragment_tab3_allmoney));
    }

    @Test
    public void signedOutTheCartOffersTheLogin() {
        open();
        assertEquals(View.VISIBLE, view(R.id.fragment_tab3_nomessage).getVisibility());
        click(R.id.fragment_tab3_login);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
