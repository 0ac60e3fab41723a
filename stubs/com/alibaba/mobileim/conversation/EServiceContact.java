// Stand-in for the IM kit's shop service contact com.alibaba.mobileim.conversation.EServiceContact.
package com.alibaba.mobileim.conversation;

public class EServiceContact {
    private final String userId;

    public EServiceContact(String userId, int groupId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
