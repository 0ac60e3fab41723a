/*
 * Sends TabHandler a Message with what 106, which is 0x6a, so the tip shows the failure text and a
 * tap retries.
 */
package com.dranetra.custom.tab2;

import android.os.Message;

class FenleiTab1$3$2 implements Runnable {
    final FenleiTab1$3 owner;
    final String text;

    FenleiTab1$3$2(FenleiTab1$3 owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // FenleiTab1.QUER_ADDRESS_FAIL
        msg.what = 106;
        owner.tab.ttsHandler.sendMessage(msg);
    }
}
