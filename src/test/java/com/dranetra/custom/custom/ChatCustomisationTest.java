package com.dranetra.custom.custom;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.mobileim.ChatActivity;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.dranetra.custom.bean.UserBean;
import com.mivefen.dranetra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatCustomisationTest {
    private Application app;
    private YWIMKit kit;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        UserBean user = UserBean.getCurrentUser(app);
        user.setUid("42");
        user.setName("Lin");
        user.setUserData(app);
        CustomInitializer.init();
        YWAPI.init(app, "YOUR_YW_APP_KEY");
        kit = YWAPI.getIMKitInstance("42", "YOUR_YW_APP_KEY");
    }

    @Test
    public void chatPageHasTheCustomTitleWhoseBackCloses() {
        Activity chat = Robolectric.buildActivity(ChatActivity.class,
                kit.getChattingActivityIntent(new EServiceContact("shop", 0))).setup().get();

        assertEquals("shop", ((TextView) chat.findViewById(R.id.alibaichuan_title_text)).getText().toString());
        chat.findViewById(R.id.alibaichuan_title_back).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void productCardIsSentAndDrawnOnOpening() {
        Intent intent = kit.getChattingActivityIntent(new EServiceContact("shop", 0))
                .putExtra("from", "product").putExtra("pid", "7").putExtra("market_price", "30")
                .putExtra("product_name", "Linen").putExtra("product_path", "drawable://" + R.drawable.icon_stub)
                .putExtra("product_price", "25").putExtra("product_unit", "kg");
        Activity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        assertEquals("Linen", ((TextView) chat.findViewById(R.id.pop_malldetail_shareName)).getText().toString());
        assertEquals("30/M", ((TextView) chat.findViewById(R.id.pop_malldetail_shareMarketprice1)).getText().toString());
        assertEquals("25/kg", ((TextView) chat.findViewById(R.id.pop_malldetail_sharePrice11)).getText().toString());
    }

    @Test
    public void conversationListShowsTheCustomTitleAndRows() {
        kit.getChattingActivityIntent(new EServiceContact("shop", 0));
        Activity list = Robolectric.buildActivity(ChatActivity.class, kit.getConversationActivityIntent()).setup().get();

        assertEquals(app.getString(R.string.conversation_list_title), ((TextView) list.findViewById(R.id.alibaichuan_title_text)).getText().toString());
        assertEquals("Lin", ((TextView) list.findViewById(R.id.alibaichuan_title_subtitle)).getText().toString());
        assertEquals("shop", ((TextView) list.findViewById(R.id.alibaichuan_conversation_name)).getText().toString());
    }
}
