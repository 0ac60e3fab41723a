// Stand-in for the IM kit's custom message body com.alibaba.mobileim.conversation.YWCustomMessageBody.
package com.alibaba.mobileim.conversation;

public class YWCustomMessageBody extends YWMessageBody {
    public void setContent(String content) {
        this.content = content;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
