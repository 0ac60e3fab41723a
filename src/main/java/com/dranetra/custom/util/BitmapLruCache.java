/*
 * Caches one image bound to one ImageView, URL key and file name, used through display(). It looks
 * the bitmap up in the LRU, then in softCache, which holds bitmaps evicted from the LRU under soft
 * references, then in the file under IMG_DIR. If all of these miss, it downloads the URL on a new
 * thread, stores the result in the LRU and on disk, and posts it to CacheHandler, which sets it on
 * the ImageView.
 */
package com.dranetra.custom.util;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.dranetra.custom.StoragePaths;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.LinkedHashMap;

public class BitmapLruCache extends LruCache<String,Bitmap> {
    private ImageView imageView;
    private String key;
    private Context context;
    private String fileName;
    public LinkedHashMap<String,SoftReference<Bitmap>> softCache=new LinkedHashMap<>();
    /**
     * The no-argument Handler binds to the constructing thread's looper, so the cache should be
     * built on the main thread for the downloaded image to be applied there.
     */
    CacheHandler cacheHandler=new CacheHandler(this);
    private static class CacheHandler extends Handler {
        /**
         * Weak reference so a pending message does not keep the cache, its view and its context
         * alive; if it has been cleared, the image is not set.
         */
        WeakReference<BitmapLruCache> cacheRef;

        static {
            fixHelper.fixfunc(new int[]{4037, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        CacheHandler(BitmapLruCache cache)
        {
            cacheRef=new WeakReference<BitmapLruCache>(cache);
        }

        @Override
        public void handleMessage(Message msg) {
            BitmapLruCache cache = cacheRef.get();
            if (cache == null) {
                return;
            }
            // Passes the downloaded bitmap through BitmapUtil.convertBitmap before setting it, as
            // display does for cached ones.
            cache.imageView.setImageBitmap(BitmapUtil.convertBitmap((Bitmap) msg.obj));
        }
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {

        // evicted is true only when the LRU drops an entry to fit maxSize; explicit removes and
        // replacements pass false and are not kept.
        saveEvictedBitmap(evicted, key, oldValue, newValue);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return bitmapSize(key, value);
    }

    public BitmapLruCache(int maxSize,Context context,ImageView imageView,String key,String fileName){
        super(maxSize);
        this.context=context;
        this.imageView=imageView;
        this.key=key;
        this.fileName=fileName;

    }


    /**
     * Measures size in bytes as bytes per row times the number of rows, so maxSize is a byte
     * budget: a 100x100 ARGB_8888 bitmap has 400-byte rows and counts as 40000.
     */
    protected int bitmapSize(String key,Bitmap bitmap){
        int sz=0;
        int bytesperPixel=bitmap.getRowBytes();
        int numberPixel=bitmap.getHeight();
        sz=bytesperPixel*numberPixel;
        return sz;
    }

    protected void saveEvictedBitmap(boolean evicted,String key, Bitmap oldValue, Bitmap newValue) {
        if(evicted){
            SoftReference<Bitmap> ref=new SoftReference<Bitmap>(oldValue);
            softCache.put(key,ref);
        }
    }

    /**
     * A bitmap found in softCache is promoted back into the LRU, and its softCache entry is
     * removed either way. A cleared reference or a miss falls back to the file, whose bitmap is
     * not put into the LRU here. Returns null when no source has the image.
     */
    public Bitmap loadBitmap(){
        Bitmap cachedBitmap=this.get(key);
        if(cachedBitmap==null){
            SoftReference<Bitmap> ref=softCache.get(key);
            if(ref!=null)
            {
                cachedBitmap=ref.get();
                if(cachedBitmap!=null)
                    this.put(key, cachedBitmap);
                else
                    cachedBitmap=BitmapFileLoader.readBitmap(fileName);
                softCache.remove(key);
            }
            else
            {
                cachedBitmap=BitmapFileLoader.readBitmap(fileName);
            }
        }
        return cachedBitmap;
    }


    public void display(){
       final  Bitmap  cachedBitmap=loadBitmap();
        if(cachedBitmap!=null)
        {
            imageView.setImageBitmap(BitmapUtil.convertBitmap(cachedBitmap));
        }
        else
        {

            // The network is accessed off the main thread, and the view is updated through
            // cacheHandler rather than from this thread.
            new Thread(new Runnable() {
                static {
                    fixHelper.fixfunc(new int[]{2497, 1});
                    if (Build.VERSION.SDK_INT <= 0) {
                        Exists0.class.toString();
                    }
                }

                /**
                 * Downloads the avatar at key; on success caches it, saves it as fileName under
                 * IMG_DIR and hands it to the handler. A failed download shows nothing.
                 */
                @Override
                public void run() {
                    try {
                        InputStream in = new URL(key).openStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        if (bitmap != null) {
                            put(key, bitmap);
                            BitmapUtil.saveBitmap(StoragePaths.IMG_DIR, fileName, bitmap, true);
                            cacheHandler.sendMessage(cacheHandler.obtainMessage(0, bitmap));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

}
