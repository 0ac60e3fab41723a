/*
 * Runs on the UI thread and sends TabHandler a Message with no body and what 106, equal to 0x6a,
 * so the tip shows the failure text.
 */
package com.dranetra.custom.tab2;

import android.os.Message;

class FenleiTab2$3$2 implements Runnable {
    final FenleiTab2$3 owner;
    final String text;

    FenleiTab2$3$2(FenleiTab2$3 owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // FenleiTab2.QUER_ADDRESS_FAIL
        msg.what = 106;
        owner.tab.ttsHandler.sendMessage(msg);
    }
}
