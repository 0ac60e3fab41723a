package com.dranetra.custom.view.photo.activity;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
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


    /**
     * Decodes path at a size fit for a grid cell (each side halved while it stays over 256 px).
     */
    public  Bitmap a(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= 256 && options.outHeight / (sample * 2) >= 256) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bmp = BitmapFactory.decodeFile(path, options);
        if (bmp == null) {
            throw new IOException("cannot decode " + path);
        }
        return bmp;
    }

    public  void a(String path, Bitmap bmp) {
        if (path != null && bmp != null) {
            synchronized (softCache) {
                softCache.put(path, new SoftReference<Bitmap>(bmp));
            }
        }
    }

    /**
     * Shows the cached picture of key (the thumbnail, else the source path) at once; otherwise
     * shows the placeholder and decodes on a worker thread, then calls back on this cache's
     * thread with path as params[0].
     */
    public  void a(ImageView imageView, String key, String path, ImageCallback callback) {
        if (TextUtils.isEmpty(key) && TextUtils.isEmpty(path)) {
            return;
        }
        boolean isThumb = !TextUtils.isEmpty(key);
        String cacheKey = isThumb ? key : path;
        SoftReference<Bitmap> ref;
        synchronized (softCache) {
            ref = softCache.get(cacheKey);
        }
        Bitmap cached = ref == null ? null : ref.get();
        if (cached != null) {
            callback.imageLoad(imageView, cached, path);
            return;
        }
        imageView.setImageBitmap(bitmap);
        new BitmapCache$1(this, isThumb, key, path, cacheKey, callback, imageView).start();
    }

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
