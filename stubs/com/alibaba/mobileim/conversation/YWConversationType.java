// Stand-in for the IM kit's conversation kinds com.alibaba.mobileim.conversation.YWConversationType.
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P, SHOP;

    public int getValue() {
        return ordinal() + 1;
    }
}
