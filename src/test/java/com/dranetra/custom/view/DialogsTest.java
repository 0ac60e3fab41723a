package com.dranetra.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.mivefen.dranetra.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private final List<String> calls = new ArrayList<String>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The confirm dialog's buttons call their listeners; with no "no" listener the cancel button closes it. */
    @Test
    public void normalDialogCallsYesAndNo() {
        NormalDialog dialog = new NormalDialog(activity);
        dialog.setYesOnclickListener(new NormalDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                calls.add("yes");
            }
        });
        dialog.setNoOnclickListener(new NormalDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                calls.add("no");
            }
        });
        dialog.show();
        dialog.findViewById(R.id.dialog_normal_confirm).performClick();
        dialog.findViewById(R.id.dialog_normal_cancel).performClick();
        assertEquals(Arrays.asList("yes", "no"), calls);

        NormalDialog plain = new NormalDialog(activity);
        plain.show();
        plain.findViewById(R.id.dialog_normal_cancel).performClick();
        assertFalse(plain.isShowing());
    }

    /** The notice dialog's button calls its listener; a tap on the backdrop closes it. */
    @Test
    public void okDialogCallsYesAndBackdropCloses() {
        OKDialog dialog = new OKDialog(activity);
        dialog.setYesOnclickListener(new OKDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                calls.add("yes");
            }
        });
        dialog.show();
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals(Arrays.asList("yes"), calls);
        dialog.findViewById(R.id.dialog_ok_all).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Take photo is the yes listener, pick from album the no listener. */
    @Test
    public void choicePictureDialogTakesOrPicks() {
        for (int button : new int[] {R.id.btn_take_photo, R.id.btn_pick_photo}) {
            ChoicePictureDialog dialog = new ChoicePictureDialog(activity);
            dialog.setYesOnclickListener(new ChoicePictureDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    calls.add("camera");
                }
            });
            dialog.setNoOnclickListener(new ChoicePictureDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    calls.add("album");
                }
            });
            dialog.show();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("camera", "album"), calls);
    }
}
