package com.dranetra.custom.malldetail.evaluate;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.malldetail.MallTests;
import com.mivefen.dranetra.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class EvaluateDetailActivityTest {

    @Test
    public void pagesTheEvaluationsBothWays() throws Exception {
        ShopServer server = ServerCalls.server();
        for (int i = 0; i < 25; i++) {
            server.table("evaluations").add(new JSONObject().put("pid", "1005").put("uid", "8").put("username", "Wu")
                    .put("content", "评价" + i).put("create_time", String.valueOf(1500000000000L + i)).put("type", "2"));
        }
        EvaluateDetailActivity activity = Robolectric.buildActivity(EvaluateDetailActivity.class, new Intent()
                .putExtra(EvaluateDetailActivity.PRODUCT_ID, "1005")
                .putExtra(EvaluateDetailActivity.PRODUCT_EVALUATE_NUMBER, "25")
                .putExtra(EvaluateDetailActivity.PRODUCT_TRANSACTON_COMPLETE_TIMES, "9")).setup().visible().get();
        ServerCalls.settle();
        View pull = activity.findViewById(R.id.evaluate_detail_list);
        ListView list = activity.mListView.getRefreshableView();
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("评价24", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_evaluate_content)).getText().toString());

        // the last, short page ends paging: pulling up again adds nothing twice
        for (int pulls = 0; pulls < 2; pulls++) {
            list.setSelection(list.getAdapter().getCount() - 1);
            MallTests.drag(pull, 400, 0);
            ServerCalls.settle();
        }
        assertEquals(25, list.getAdapter().getCount());

        list.setSelection(0);
        ShadowLooper.idleMainLooper();
        MallTests.drag(pull, 0, 400);
        ServerCalls.settle();
        assertEquals(20, list.getAdapter().getCount());
    }
}
