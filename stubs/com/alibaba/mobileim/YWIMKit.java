// Stand-in for the IM kit com.alibaba.mobileim.YWIMKit, a plain host: login answers success, the
// contact service keeps the callbacks handed to it, and the chat and conversation intents open the
// one stand-in screen ChatActivity, where messages sent stay.
package com.alibaba.mobileim;

import android.content.Intent;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;

import java.util.LinkedHashMap;
import java.util.Map;

public class YWIMKit {
    final String userId;
    final String appKey;
    final Map<String, YWConversation> conversations = new LinkedHashMap<String, YWConversation>();
    private final IYWContactService contactService = new IYWContactService();
    private final LoginService loginService = new LoginService();

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    public LoginService getLoginService() {
        return loginService;
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    public Intent getChattingActivityIntent(EServiceContact contact) {
        if (!conversations.containsKey(contact.getUserId())) {
            conversations.put(contact.getUserId(), new YWConversation(contact.getUserId(), YWConversationType.SHOP));
        }
        return getConversationActivityIntent().putExtra(ChatActivity.CONVERSATION, contact.getUserId());
    }

    public Intent getConversationActivityIntent() {
        return new Intent(YWAPI.application, ChatActivity.class);
    }

    public class LoginService {
        public void login(YWLoginParam param, IWxCallback callback) {
            callback.onSuccess();
        }

        public void logout(IWxCallback callback) {
            callback.onSuccess();
        }
    }
}
