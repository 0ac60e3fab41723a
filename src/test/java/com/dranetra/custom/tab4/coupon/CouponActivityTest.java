package com.dranetra.custom.tab4.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.tab4.MeUser;
import com.mivefen.dranetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    private static void bind(CouponActivity activity, String number) {
        ((EditText) activity.findViewById(R.id.edt_saleman_number)).setText(number);
        activity.findViewById(R.id.btn_saleman).performClick();
        ServerCalls.settle();
    }

    @Test
    public void bindsASalesmanAndListsIt() throws Exception {
        MeUser.login(RuntimeEnvironment.getApplication());
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ServerCalls.settle();
        ListView list = (ListView) activity.findViewById(R.id.listview_saleman);
        assertEquals(0, list.getAdapter().getCount());

        bind(activity, "kubu2001");
        assertEquals(1, list.getAdapter().getCount());
        TextView number = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.list_sales_number);
        assertEquals("kubu2001", number.getText().toString());
        assertEquals("kubu2001", UserBean.getCurrentUser(activity).getCurrentSalesmanNumber());

        bind(activity, "kubu2001");
        assertTrue(ShadowToast.showedCustomToast("已关联该业务员", R.id.toast_normal_text));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aNumberWithoutThePrefixIsRefusedBeforeAsking() throws Exception {
        MeUser.login(RuntimeEnvironment.getApplication());
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ServerCalls.settle();
        bind(activity, "abcd2001");
        assertTrue(ShadowToast.showedCustomToast("不是正规的业务员编号", R.id.toast_normal_text));
        assertEquals("", UserBean.getCurrentUser(activity).getCurrentSalesmanNumber());
    }
}
