package com.dranetra.custom.tab4.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dranetra.custom.bean.UserBean;
import com.mivefen.dranetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitLoginActivityTest {
    @Test
    public void confirmedExitLogsOutAndClearsTheStoredUser() {
        UserBean user = UserBean.getCurrentUser(RuntimeEnvironment.getApplication());
        user.setUid("10001");
        user.setName("阿布");
        user.setPhone("13800138000");
        user.setUserData(RuntimeEnvironment.getApplication());
        ExitLoginActivity exit = Robolectric.buildActivity(ExitLoginActivity.class).setup().get();
        assertEquals("阿布", ((TextView) exit.findViewById(R.id.tab4_exit_name)).getText().toString());

        exit.findViewById(R.id.tab4_exit_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_cancel).performClick();
        assertFalse(exit.isFinishing());
        assertEquals("10001", UserBean.getCurrentUser(exit).getUid());

        exit.findViewById(R.id.tab4_exit_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_confirm).performClick();
        assertTrue(exit.isFinishing());
        assertEquals("0", UserBean.getCurrentUser(exit).getUid());
        assertEquals("", UserBean.getCurrentUser(exit).getPhone());
    }
}
