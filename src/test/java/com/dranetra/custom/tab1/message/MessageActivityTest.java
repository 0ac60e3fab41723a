package com.dranetra.custom.tab1.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.tab1.message.center.MessageCenterActivity;
import com.dranetra.custom.tab1.message.newactivity.NewActivityActivity;
import com.dranetra.custom.tab4.MeUser;
import com.mivefen.dranetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private static Intent open(MessageActivity activity, int row) {
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreensAndTheServiceChatAfterLogin() throws Exception {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Intent center = open(activity, R.id.tab1_message_helper);
        assertEquals(MessageCenterActivity.class.getName(), center.getComponent().getClassName());
        MessageCenterActivity notices = Robolectric.buildActivity(MessageCenterActivity.class, center).setup().get();
        assertEquals(5, ((ListView) notices.findViewById(R.id.tab4_messagecenter_listview)).getAdapter().getCount());
        assertEquals("com.dranetra.custom.tab1.message.logistics.LogisticsActivity",
                open(activity, R.id.tab1_message_order).getComponent().getClassName());
        Intent news = open(activity, R.id.tab1_message_newActivity);
        NewActivityActivity newActivity = Robolectric.buildActivity(NewActivityActivity.class, news).setup().get();
        assertEquals("最新活动", ((TextView) newActivity.findViewById(R.id.actionbar_center)).getText().toString());

        assertEquals("com.dranetra.custom.login.LoginActivity",
                open(activity, R.id.tab1_message_customService).getComponent().getClassName());
        MeUser.login(RuntimeEnvironment.getApplication());
        KubuApplication.getInstance().initIMKit();
        Intent chat = open(activity, R.id.tab1_message_customService);
        assertEquals("com.alibaba.mobileim.ChatActivity", chat.getComponent().getClassName());
    }
}
