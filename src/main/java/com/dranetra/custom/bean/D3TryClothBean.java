/*
 * Holds two strings, mote_img and mote_number, with getter and setter pairs; both stay null until
 * their setters are called.
 */
package com.dranetra.custom.bean;

import a.does.not.Exists0;

import android.os.Build;

public class D3TryClothBean {
    private String mote_img;
    private String mote_number;

    public D3TryClothBean() {
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public String getMote_number() {
        return mote_number;
    }

    public void setMote_number(String mote_number) {
        this.mote_number = mote_number;
    }

    public String getMote_img() {
        return mote_img;
    }

    public void setMote_img(String mote_img) {
        this.mote_img = mote_img;
    }
}
