package com.dranetra.custom.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.dranetra.custom.StoragePaths;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapLruCacheTest {

    /** A missing avatar is downloaded, saved as the file the next screen reads, and shown round. */
    @Test
    public void avatarIsDownloadedSavedAndShownRound() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/avatar.png", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        File saved = new File(StoragePaths.IMG_DIR, "avatar.jpg");
        saved.delete();
        try {
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/avatar.png";
            new BitmapLruCache(1 << 20, RuntimeEnvironment.getApplication(), view, url, "avatar.jpg").display();
            for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
            assertEquals(20, shown.getWidth());
            assertEquals(20, shown.getHeight());
            assertTrue(saved.exists());
        } finally {
            server.stop(0);
        }

        // the saved file now serves the next screen without the server
        ImageView again = new ImageView(RuntimeEnvironment.getApplication());
        new BitmapLruCache(1 << 20, RuntimeEnvironment.getApplication(), again, "http://127.0.0.1:9/none", "avatar.jpg").display();
        assertEquals(20, ((BitmapDrawable) again.getDrawable()).getBitmap().getWidth());
    }

    /** The search screen recycles its photo right after showing the processed copy. */
    @Test
    public void processedPhotoOutlivesItsRecycledSource() {
        Bitmap source = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
        Bitmap shown = BitmapUtil.processBitmap(source, 0);
        BitmapUtil.recycleBitmap(source);
        assertFalse(shown.isRecycled());
        assertEquals(30, shown.getWidth());
    }
}
