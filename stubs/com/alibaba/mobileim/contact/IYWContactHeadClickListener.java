// Stand-in for the IM kit's head click listener com.alibaba.mobileim.contact.IYWContactHeadClickListener.
package com.alibaba.mobileim.contact;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.conversation.YWConversation;

public interface IYWContactHeadClickListener {
    void onCustomHeadClick(Fragment fragment, YWConversation conversation);

    void onTribeHeadClick(Fragment fragment, YWConversation conversation, long tribeId);

    void onUserHeadClick(Fragment fragment, YWConversation conversation, String userId, String appKey, boolean leftSide);
}
