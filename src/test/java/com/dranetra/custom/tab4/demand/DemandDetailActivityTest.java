package com.dranetra.custom.tab4.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.mobileim.ChatActivity;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.DemandBean;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.malldetail.image.ImageActivity;
import com.dranetra.custom.tab4.MeUser;
import com.dranetra.custom.tab4.userdata.Session;
import com.mivefen.dranetra.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DemandDetailActivityTest {

    private static DemandDetailActivity open(JSONObject demand) throws Exception {
        DemandBean bean = Demands.bean(demand);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemandDetailActivity.class)
                .putExtra("data", bean).putExtra("from", bean.getStatus());
        return Robolectric.buildActivity(DemandDetailActivity.class, intent).setup().get();
    }

    private static void confirm(DemandDetailActivity activity, int action) {
        activity.findViewById(action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_confirm).performClick();
        ServerCalls.settle();
    }

    @Test
    public void givingUpASoughtDemandChangesItsStatusAndReturnsIt() throws Exception {
        JSONObject demand = Demands.add(MeUser.login(RuntimeEnvironment.getApplication()), "0");
        DemandDetailActivity activity = open(demand);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab4_demand_detail_edit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tab4_demand_detail_tip1).getVisibility());

        confirm(activity, R.id.tab4_demand_detail_give_up);
        assertEquals("2", demand.getString("status"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(DemandActivity.DEMAND_1_PROVIDE_0, result.getIntExtra("data_return", -1));
        assertEquals(demand.getString("did"), result.getStringExtra("did"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aProvidedDemandShowsTheFabricOpensItsPicturesAndChatAndIsConfirmed() throws Exception {
        JSONObject demand = Demands.add(MeUser.login(RuntimeEnvironment.getApplication()), "1");
        demand.put("back_content", "藏青斜纹布，220克").put("pictures",
                new JSONArray().put(new JSONObject().put("picture", "/p/1.jpg")));
        KubuApplication.getInstance().initIMKit();
        DemandDetailActivity activity = open(demand);
        assertEquals("藏青斜纹布，220克",
                ((TextView) activity.findViewById(R.id.tab4_demand_detail_back_content)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tab4_demand_detail_give_up).getVisibility());

        GridView pictures = (GridView) activity.findViewById(R.id.tab4_demand_detail_pictures);
        pictures.getAdapter().getView(0, null, pictures).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("/p/1.jpg", viewer.getStringArrayListExtra("infoList").get(0));

        activity.findViewById(R.id.tab4_demand_detail_chat).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(demand.getString("did"), ((DemandBean) chat.getSerializableExtra("demand_bean")).getDemand_id());

        confirm(activity, R.id.tab4_demand_detail_tip1);
        assertEquals("4", demand.getString("status"));
        assertEquals(DemandActivity.DEMAND_1_PROVIDE_1, shadowOf(activity).getResultIntent().getIntExtra("data_return", -1));
    }

    @Test
    public void aStatusTheServerRefusesIsToldAndTheScreenStays() throws Exception {
        JSONObject demand = Demands.add(MeUser.login(RuntimeEnvironment.getApplication()), "1");
        DemandDetailActivity activity = open(demand);
        ServerCalls.server().table("demands").remove(demand);

        confirm(activity, R.id.tab4_demand_detail_tip2);
        assertEquals("状态修改失败", Session.toast());
        assertFalse(activity.isFinishing());
    }
}
