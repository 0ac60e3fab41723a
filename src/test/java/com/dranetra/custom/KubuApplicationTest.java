package com.dranetra.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dranetra.custom.bean.UserBean;
import com.mivefen.dranetra.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KubuApplicationTest {

    @Test
    public void startsWithImageLoaderAndReceiversAndNoImKitWithoutUser() {
        KubuApplication app = (KubuApplication) RuntimeEnvironment.getApplication();
        assertTrue(ImageLoader.getInstance().isInited());
        assertNull(app.mIMKit);

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());

        app.sendBroadcast(new Intent("action.login.illegal"));
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void storedUserGetsTheImKitAtStart() {
        KubuApplication app = (KubuApplication) RuntimeEnvironment.getApplication();
        UserBean user = UserBean.getCurrentUser(app);
        user.setUid("42");
        user.setUserData(app);
        app.onCreate(); // the next start of the process, with the user stored
        assertNotNull(app.mIMKit);
        assertNotNull(app.mIMKit.getContactService().getCrossContactProfileCallback());
    }
}
