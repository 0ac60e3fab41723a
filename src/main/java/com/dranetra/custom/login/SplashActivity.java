/*
 * Shows a splash layout, then routes the user by comparing the installed versionName with the
 * "lastVersion" value stored in the "firststart" preferences. A mismatch opens FirstOpenActivity
 * at once, and a match posts a delayed GO_MAIN message that a static handler turns into a launch
 * of MainActivity. The pending message is tied to the visible period: onStart queues it and onStop
 * removes it, so leaving the screen before the delay ends cancels the jump.
 */
package com.dranetra.custom.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mivefen.dranetra.R;
import com.dranetra.custom.main.MainActivity;

import java.lang.ref.WeakReference;

/**
 * 闪屏Activity
 */

public class SplashActivity extends Activity {
    private static final int GO_MAIN = 101;
    private SplashHandler ttsHandler = new SplashHandler(this);

    /**
     * Holds the activity only weakly so a queued message does not keep a finished activity alive;
     * handleMessage drops the message once the reference is cleared.
     */
    private static class SplashHandler extends Handler {
        WeakReference<SplashActivity> activityRef;
        SplashHandler(SplashActivity activity){
            activityRef = new WeakReference<SplashActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity=activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case GO_MAIN:
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so each return to this screen repeats the version check and
        // queues GO_MAIN again; onStop removed the one still pending.
        goMainOrFirst();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ttsHandler.removeMessages(GO_MAIN);
    }

    /**
     * With nothing stored, the default "cannotFound" is compared. A first install with a readable
     * versionName, say "1.0", therefore differs and opens FirstOpenActivity.
     */
    private void goMainOrFirst() {
        SharedPreferences prefs = getSharedPreferences("firststart", MODE_PRIVATE);
        String version = getVersion();
        String lastVersion = prefs.getString("lastVersion", VERSION_CAN_NOT_FOUND);
        if (!lastVersion.equals(version)) {
            startActivity(new Intent(this, FirstOpenActivity.class));
            finish();
        } else {
            // The 500 ms delay is how long the splash stays visible before MainActivity starts.
            ttsHandler.sendEmptyMessageDelayed(GO_MAIN, 500);
        }
    }

    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            // This returns the same marker used as the preference default. If the package lookup
            // fails and nothing is stored, the two match and the flow goes on to MainActivity.
            return VERSION_CAN_NOT_FOUND;
        }
    }

    private final String VERSION_CAN_NOT_FOUND = "cannotFound";
}
