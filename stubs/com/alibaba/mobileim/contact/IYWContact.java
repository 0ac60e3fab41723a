// Stand-in for the IM kit's contact profile com.alibaba.mobileim.contact.IYWContact.
package com.alibaba.mobileim.contact;

public interface IYWContact {
    String getAppKey();

    String getAvatarPath();

    String getShowName();

    String getUserId();
}
