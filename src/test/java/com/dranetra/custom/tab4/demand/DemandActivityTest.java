package com.dranetra.custom.tab4.demand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dranetra.custom.bean.DemandBean;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.tab4.MeUser;
import com.mivefen.dranetra.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DemandActivityTest {

    private static View tab(DemandActivity activity, int page) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.tab4_myneed_viewpage + ":" + page).getView();
    }

    private static int rows(DemandActivity activity, int page) {
        ListView list = (ListView) tab(activity, page).findViewById(R.id.fragment_tab4_myneed_tab1_list);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void showsTheUsersDemandsByStateAndMovesOneTheDetailConfirms() throws Exception {
        Demands.add(MeUser.login(RuntimeEnvironment.getApplication()), "0");
        JSONObject user = MeUser.login(RuntimeEnvironment.getApplication());
        Demands.add(user, "0");
        JSONObject provided = Demands.add(user, "1");
        Demands.add(user, "4");
        Demands.add(user, "2");

        DemandActivity activity = Robolectric.buildActivity(DemandActivity.class).setup().get();
        ServerCalls.settle();
        assertEquals(1, rows(activity, 0));
        assertEquals(1, rows(activity, 1));
        assertEquals(1, rows(activity, 2));
        assertEquals(4, rows(activity, 3));

        ListView list = (ListView) tab(activity, 1).findViewById(R.id.fragment_tab4_myneed_tab1_list);
        list.getAdapter().getView(0, null, list).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DemandDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(DemandActivity.DEMAND_DETAIL, detail.requestCode);
        assertEquals("1", detail.intent.getStringExtra(DemandDetailActivity.FROM));
        DemandBean bean = (DemandBean) detail.intent.getSerializableExtra(DemandDetailActivity.DATA);
        assertEquals(provided.getString("did"), bean.getDemand_id());

        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_OK, new Intent()
                .putExtra("data_return", DemandActivity.DEMAND_1_PROVIDE_1).putExtra("did", bean.getDemand_id())
                .putExtra("bean", bean));
        assertEquals(0, rows(activity, 1));
        assertEquals(View.VISIBLE, tab(activity, 1).findViewById(R.id.fragment_tab4_myneed_tab1_nomessage).getVisibility());
        assertEquals(2, rows(activity, 2));
    }
}
