// Stand-in for the IM kit's conversation com.alibaba.mobileim.conversation.YWConversation: messages
// sent stay in it (there is no other side) and the stand-in chat screen shows them.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.List;

public class YWConversation {
    private final String id;
    private final YWConversationType type;
    private final List<YWMessage> messages = new ArrayList<YWMessage>();
    private final MessageSender sender = new MessageSender();
    private Runnable onChange;

    public YWConversation(String id, YWConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String getConversationId() {
        return id;
    }

    public YWConversationType getConversationType() {
        return type;
    }

    public MessageSender getMessageSender() {
        return sender;
    }

    public List<YWMessage> getMessages() {
        return messages;
    }

    /** Time of the latest message, or 0 when there is none. */
    public long getLatestTimeInMillisecond() {
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).time;
    }

    public void setOnChangeListener(Runnable listener) {
        onChange = listener;
    }

    public class MessageSender {
        public void sendMessage(YWMessage message, long timeout, IWxCallback callback) {
            message.time = System.currentTimeMillis();
            messages.add(message);
            if (onChange != null) {
                onChange.run();
            }
            if (callback != null) {
                callback.onSuccess(message);
            }
        }
    }
}
