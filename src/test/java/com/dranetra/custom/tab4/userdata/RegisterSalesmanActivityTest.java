package com.dranetra.custom.tab4.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.dranetra.custom.http.ServerCalls;
import com.mivefen.dranetra.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterSalesmanActivityTest {

    /** The completed profile is saved first, then the application is sent; a gap in the form stops it. */
    @Test
    public void profileIsSavedThenApplicationSent() throws Exception {
        JSONObject user = Session.signIn("13800000003");
        RegisterSalesmanActivity screen = Robolectric.buildActivity(RegisterSalesmanActivity.class).setup().get();
        screen.findViewById(R.id.tab4_userdata_register_salesman_register).performClick();
        assertEquals("请选择身份", Session.toast());

        screen.findViewById(R.id.tab4_checkIdentity_caigou_all).performClick();
        screen.findViewById(R.id.tab4_checkCompanyType_fangzhi_all).performClick();
        ((EditText) screen.findViewById(R.id.tab4_userdata_company_name)).setText("柯桥布行");
        ((EditText) screen.findViewById(R.id.tab4_userdata_position)).setText("经理");
        screen.findViewById(R.id.tab4_userdata_register_salesman_register).performClick();
        ServerCalls.settle();

        assertEquals("柯桥布行", user.getString("company_name"));
        assertEquals("1", user.getString("company_type"));
        assertEquals("提交成功", Session.toast());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        RegisterSalesmanActivity again = Robolectric.buildActivity(RegisterSalesmanActivity.class).setup().get();
        again.findViewById(R.id.tab4_userdata_register_salesman_register).performClick();
        ServerCalls.settle();
        assertEquals("提交失败,请重试", Session.toast());
        assertFalse(again.isFinishing());
    }
}
