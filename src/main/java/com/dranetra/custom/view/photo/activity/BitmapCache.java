package com.dranetra.custom.view.photo.activity;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import com.ali.fixHelper;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache {

    /**
     * Values are soft references, so the collector may clear a bitmap under memory pressure and a
     * lookup can then find an entry whose referent is null.
     */
    private HashMap<String, SoftReference<Bitmap>> softCache;

    String key;
    Bitmap bitmap;

    // Native method bodies are registered by the hotfix helper
    static {
        fixHelper.fixfunc(new int[]{2124, 2125, 2126});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The map always starts empty; the key and bitmap passed here are stored as fields, not put
     * into the map.
     */
    public BitmapCache(String k, Bitmap bitmap){
        this.softCache = new HashMap<String, SoftReference<Bitmap>>();
        this.key = k;
        this.bitmap = bitmap;
    }


    public  native Bitmap a(String path) throws IOException ;

    public  native void a(String path, Bitmap bmp);

    public  native void a(ImageView imageView, String key, String path, ImageCallback callback);

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this cache, so work
     * posted to it runs on that thread.
     */
    public Handler handler = new Handler();
    public interface ImageCallback {
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }

    /**
     * Holds the simple class name, "BitmapCache".
     */
    public final String tag = getClass().getSimpleName();
}
