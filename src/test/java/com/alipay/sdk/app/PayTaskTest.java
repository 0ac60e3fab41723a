package com.alipay.sdk.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class PayTaskTest {

    /** Billing stays unpaid unless a test says otherwise. */
    @Test
    public void answersUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertNotEquals("9000", new PayTask(activity).payV2("order", true).get("resultStatus"));
    }
}
