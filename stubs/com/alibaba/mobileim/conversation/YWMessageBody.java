// Stand-in for the IM kit's message body com.alibaba.mobileim.conversation.YWMessageBody.
package com.alibaba.mobileim.conversation;

public class YWMessageBody {
    String content;
    String summary;

    public String getContent() {
        return content;
    }
}
