// Stand-in for the IM kit's voice record button com.alibaba.mobileim.fundamental.widget.RecordButton
// (the stand-in chat screen records no voice).
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;
import android.widget.Button;

public class RecordButton extends Button {
    public RecordButton(Context context) {
        super(context);
    }
}
