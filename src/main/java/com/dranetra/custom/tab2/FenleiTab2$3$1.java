/*
 * Runs on the UI thread and forwards the response text to FenleiTab2's TabHandler in a Message
 * whose what of 105 equals 0x69.
 */
package com.dranetra.custom.tab2;

import android.os.Message;

class FenleiTab2$3$1 implements Runnable {
    final FenleiTab2$3 owner;
    final String text;

    FenleiTab2$3$1(FenleiTab2$3 owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // FenleiTab2.HTTP_SUCCESS
        msg.what = 105;
        msg.obj = text;
        owner.tab.ttsHandler.sendMessage(msg);
    }
}
