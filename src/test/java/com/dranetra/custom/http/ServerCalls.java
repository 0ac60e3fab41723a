package com.dranetra.custom.http;

import android.os.Looper;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import shopserver.ShopServer;

/**
 * For Robolectric tests that run the app's requests against the shop server stand-in.
 * server() starts it once and points shop.server at it; settle() lets the requests finish.
 */
public final class ServerCalls {
    private static ShopServer server;

    private ServerCalls() {
    }

    public static synchronized ShopServer server() {
        if (server == null) {
            server = ShopServer.start();
        }
        System.setProperty("shop.server", server.url());
        return server;
    }

    /**
     * Waits until every request thread has called back, then runs the main looper's due tasks, and
     * again while those tasks start more requests or a request that ended meanwhile left its answer queued,
     * or while pictures still load (so they show here, not later in the test).
     */
    public static void settle() {
        do {
            for (Thread thread : requests()) {
                try {
                    thread.join(30000);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            ShadowLooper.idleMainLooper();
        } while (!requests().isEmpty() || !Shadows.shadowOf(Looper.getMainLooper()).isIdle() || loadingPictures());
    }

    /** True while one of Universal Image Loader's threads (uil-pool-...) works, as seen over 15 ms. */
    private static boolean loadingPictures() {
        for (int look = 0; look < 3; look++) {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().startsWith("uil-pool-") && thread.getState() == Thread.State.RUNNABLE) {
                    return true;
                }
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    private static java.util.List<Thread> requests() {
        java.util.List<Thread> alive = new java.util.ArrayList<Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HttpRequest$1) {
                alive.add(thread);
            }
        }
        return alive;
    }
}
