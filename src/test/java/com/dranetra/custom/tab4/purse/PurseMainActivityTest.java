package com.dranetra.custom.tab4.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.mypulltorefresh.PullToRefreshListView;
import com.mivefen.dranetra.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurseMainActivityTest {

    @Test
    public void showsBalanceAndPagesOfRecordsThenSetsThePayPassword() throws Exception {
        JSONObject user = Wallet.user(RuntimeEnvironment.getApplication(), true, "", "88.50");
        for (int i = 1; i <= 25; i++) {
            ServerCalls.server().table("purse_records").add(new JSONObject().put("uid", user.getString("uid"))
                    .put("purse_record_id", "r" + i).put("other_type", "00").put("type", "0")
                    .put("money", "1.00").put("title", "佣金" + i).put("create_time", 1700000000 + i));
        }
        PurseMainActivity activity = Robolectric.buildActivity(PurseMainActivity.class).setup().get();
        ServerCalls.settle();
        assertEquals("88.50", ((TextView) activity.findViewById(R.id.tab4_purse_totalMoney)).getText().toString());
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.fragment_tab4_purse_transaction_listview))
                .getRefreshableView();
        assertEquals(20, list.getAdapter().getCount());
        TextView money = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_tab4_purse_detail_money);
        assertEquals("+1.00", money.getText().toString());

        // binding the row ten before the end loads the next page
        list.getAdapter().getView(10, null, list);
        ServerCalls.settle();
        assertEquals(25, list.getAdapter().getCount());

        // no pay password yet: withdrawing asks for one twice; a second entry that differs starts over
        activity.findViewById(R.id.go_withdraw).performClick();
        Wallet.payCode("123456");
        Wallet.payCode("123457");
        assertTrue(ShadowToast.showedCustomToast("两次密码输入不一致，请重试", R.id.toast_normal_text));
        assertNull(user.optString("paycode", null));
        Wallet.payCode("123456");
        Wallet.payCode("123456");
        assertEquals("123456", user.getString("paycode"));
        assertEquals("1", UserBean.getCurrentUser(activity).getIs_set_pay_password());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
