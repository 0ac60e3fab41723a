// Stand-in for the IM kit's message factory com.alibaba.mobileim.conversation.YWMessageChannel.
package com.alibaba.mobileim.conversation;

public class YWMessageChannel {
    public static YWMessage createCustomMessage(YWCustomMessageBody body) {
        return new YWMessage(66, body);
    }

    public static YWMessage createTextMessage(String text) {
        YWMessageBody body = new YWMessageBody();
        body.content = text;
        return new YWMessage(0, body);
    }
}
