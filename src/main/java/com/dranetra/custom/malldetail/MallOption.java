package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Value handed to onYesCFlick that holds a count, name and code. Every accessor is native and is
 * bound when the static block runs.
 */
public class MallOption {
    private int count;
    private String name;
    private String code;

    // the native method bodies are bound at runtime by fixHelper
    static {
        fixHelper.fixfunc(new int[]{3144, 3145, 3146, 3147, 3148, 3149});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public native int getCount();

    public native void setCount(int count);

    public native void setCode(String code);

    public native String getName();

    public native void setName(String name);

    public native String getCode();
}
