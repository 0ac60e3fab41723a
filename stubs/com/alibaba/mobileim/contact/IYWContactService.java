// Stand-in for the IM kit's contact service com.alibaba.mobileim.contact.IYWContactService: keeps the
// callbacks handed to it for the host chat screen.
package com.alibaba.mobileim.contact;

public class IYWContactService {
    private IYWContactHeadClickListener headClickListener;
    private IYWCrossContactProfileCallback profileCallback;

    public void setContactHeadClickListener(IYWContactHeadClickListener listener) {
        headClickListener = listener;
    }

    public void setCrossContactProfileCallback(IYWCrossContactProfileCallback callback) {
        profileCallback = callback;
    }

    public IYWContactHeadClickListener getContactHeadClickListener() {
        return headClickListener;
    }

    public IYWCrossContactProfileCallback getCrossContactProfileCallback() {
        return profileCallback;
    }
}
