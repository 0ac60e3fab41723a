package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Value handed to onYesCFlick that holds a count, name and code.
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }
}
