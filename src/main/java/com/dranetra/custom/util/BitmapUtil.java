package com.dranetra.custom.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers for avatars and cropped photos. Each shaping method returns a new bitmap, so the
 * caller may recycle the source.
 */
public class BitmapUtil {

    /**
     * The largest centred circle of the bitmap, for round avatars.
     */
    public static Bitmap convertBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    /**
     * A copy with corners rounded by radius pixels; 0 gives square corners. Null gives null.
     */
    public static Bitmap processBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * The bitmap scaled to width pixels, keeping the aspect ratio; 0 keeps its own width.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width) {
        int w = width > 0 ? width : bitmap.getWidth();
        int h = Math.max(1, bitmap.getHeight() * w / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return scaled != bitmap ? scaled : bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig()
                : Bitmap.Config.ARGB_8888, bitmap.isMutable());
    }

    /**
     * Writes the bitmap to dir + fileName, creating dir: PNG for a ".png" name, else JPEG. An
     * existing file is replaced only when overwrite is true.
     */
    public static void saveBitmap(String dir, String fileName, Bitmap bitmap, boolean overwrite) {
        File file = new File(dir, fileName);
        if (file.exists() && !overwrite) {
            return;
        }
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
