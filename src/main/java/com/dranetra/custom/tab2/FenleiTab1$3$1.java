/*
 * Forwards the response text to the fragment's TabHandler as a Message whose what of 105 equals
 * 0x69, so the handler parses it.
 */
package com.dranetra.custom.tab2;

import android.os.Message;

class FenleiTab1$3$1 implements Runnable {
    final FenleiTab1$3 owner;
    final String text;

    FenleiTab1$3$1(FenleiTab1$3 owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // FenleiTab1.HTTP_SUCCESS
        msg.what = 105;
        msg.obj = text;
        owner.tab.ttsHandler.sendMessage(msg);
    }
}
