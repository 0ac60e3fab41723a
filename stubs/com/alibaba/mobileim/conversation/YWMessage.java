// Stand-in for the IM kit's message com.alibaba.mobileim.conversation.YWMessage. Sub type 0 is text,
// 66 a custom message (as the app's chat customisation reads them).
package com.alibaba.mobileim.conversation;

public class YWMessage {
    private final int subType;
    private final YWMessageBody body;
    long time;

    YWMessage(int subType, YWMessageBody body) {
        this.subType = subType;
        this.body = body;
    }

    public int getSubType() {
        return subType;
    }

    public YWMessageBody getMessageBody() {
        return body;
    }
}
