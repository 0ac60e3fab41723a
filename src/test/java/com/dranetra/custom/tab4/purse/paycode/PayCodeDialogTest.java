package com.dranetra.custom.tab4.purse.paycode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dranetra.custom.tab4.purse.Wallet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayCodeDialogTest {

    @Test
    public void handsOverTheDigitsOnceTheSixthIsEntered() {
        final List<List<Integer>> codes = new ArrayList<List<Integer>>();
        PayCodeDialog dialog = new PayCodeDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.setYesOnclickListener(new PayCodeDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(List<Integer> digits) {
                codes.add(digits);
            }
        });
        dialog.show();
        Wallet.payCode("129<345");
        assertTrue(codes.isEmpty());
        Wallet.payCode("60");
        assertEquals(Arrays.asList(Arrays.asList(1, 2, 3, 4, 5, 6)), codes);
    }
}
