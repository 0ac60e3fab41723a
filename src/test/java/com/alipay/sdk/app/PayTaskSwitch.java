package com.alipay.sdk.app;

/** Test-only switch of the Alipay stand-in: set(true) answers payments as paid; set(false) after the test. */
public class PayTaskSwitch {
    public static void set(boolean paid) {
        PayTask.paid = paid;
    }
}
