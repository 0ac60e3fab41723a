package com.dranetra.custom.main;

import android.view.ViewGroup;

import com.dranetra.custom.http.ServerCalls;
import com.mivefen.dranetra.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** For the tab tests: the main screen started as the app starts it, switched to a tab by its indicator. */
public final class MainScreen {
    private MainScreen() {
    }

    public static MainActivity open(int tab) {
        RuntimeEnvironment.getApplication().getSharedPreferences("firststart", 0).edit()
                .putString("lastVersion", "1.4.0").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_activity_indicator)).getChildAt(tab).performClick();
        ServerCalls.settle();
        return main;
    }
}
