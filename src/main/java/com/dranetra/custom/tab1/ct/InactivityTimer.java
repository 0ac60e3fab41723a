package com.dranetra.custom.tab1.ct;

import android.app.Activity;
import android.os.Handler;

/**
 * Closes the scanner after five minutes in front without a scan.
 */
final class InactivityTimer implements Runnable {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler();

    InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    @Override
    public void run() {
        activity.finish();
    }

    void onActivity() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, INACTIVITY_DELAY_MS);
    }

    void onResume() {
        onActivity();
    }

    void onPause() {
        handler.removeCallbacks(this);
    }

    void shutdown() {
        handler.removeCallbacks(this);
    }
}
