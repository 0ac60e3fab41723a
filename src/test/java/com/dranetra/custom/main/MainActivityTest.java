package com.dranetra.custom.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.webview.WebViewActivity;
import com.mivefen.dranetra.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private JSONObject version;

    @Before
    public void knownVersion() throws Exception {
        version = ServerCalls.server().catalogue.getJSONObject("version");
        RuntimeEnvironment.getApplication().getSharedPreferences("firststart", 0).edit()
                .putString("lastVersion", "1.4.0").commit();
    }

    @After
    public void latestVersion() throws Exception {
        version.put("version", "1.4.0").remove("forced");
    }

    private static void assertShown(MainActivity main, int tab) {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 4; i++) {
            assertEquals("tab " + i, i != tab, main.mFragments[i].isHidden());
        }
    }

    private static MainActivity start(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ServerCalls.settle();
        return main;
    }

    @Test
    public void fourTabsSwitchTheSplashHidesAndBackMovesTheTaskBack() {
        ShadowChoreographer.setPaused(true); // else each frame of the home pictures' fade-in moves the clock on
        MainActivity main = start(null);
        View splash = main.findViewById(R.id.main_activity_splash);
        assertEquals(View.VISIBLE, splash.getVisibility());
        ShadowChoreographer.setPaused(false);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, splash.getVisibility());
        assertShown(main, 0);
        ViewGroup indicator = (ViewGroup) main.findViewById(R.id.main_activity_indicator);
        for (int tab : new int[]{1, 2, 3, 0}) {
            indicator.getChildAt(tab).performClick();
            assertShown(main, tab);
        }
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theChosenTabStaysOverTwoRecreations() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ServerCalls.settle();
        ((ViewGroup) controller.get().findViewById(R.id.main_activity_indicator)).getChildAt(2).performClick();
        for (int i = 0; i < 2; i++) {
            controller.recreate();
            ServerCalls.settle();
        }
        assertShown(controller.get(), 2);
    }

    @Test
    public void anUpdateOpensTheApkPage() throws Exception {
        version.put("version", "1.5.0");
        MainActivity main = start(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(version.getString("upgrade_point"),
                ((TextView) dialog.findViewById(R.id.dialog_normal_txt)).getText().toString());
        dialog.findViewById(R.id.dialog_normal_confirm).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(version.getString("apk_url"), page.getStringExtra("url"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void decliningAForcedUpdateClosesTheMainScreen() throws Exception {
        version.put("version", "1.5.0").put("forced", true);
        MainActivity main = start(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_cancel).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void fromMallDetailTheCartShowsAndBackClosesTheScreen() {
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.FROM, MainActivity.MallDetail));
        assertShown(main, 2);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
