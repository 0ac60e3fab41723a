package com.dranetra.custom.tab4.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dranetra.custom.bean.AddressBean;
import com.dranetra.custom.bean.DemandBean;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.login.LoginActivity;
import com.dranetra.custom.main.MainScreen;
import com.dranetra.custom.tab4.MeUser;
import com.dranetra.custom.tab4.userdata.address.ManageAddressActivity;
import com.dranetra.custom.view.photo.Camera;
import com.dranetra.custom.view.photo.activity.AlbumActivity;
import com.dranetra.custom.view.photo.util.BitmapSampler;
import com.dranetra.custom.view.photo.util.ImageItem;
import com.mivefen.dranetra.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubmitDemandActivityTest {

    @After
    public void clearChosenPictures() {
        BitmapSampler.selectedDataList.clear();
    }

    private static void choosePicture(Activity activity) throws Exception {
        File file = new File(activity.getFilesDir(), "cloth" + BitmapSampler.selectedDataList.size() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.setImagePath(file.getPath());
        BitmapSampler.selectedDataList.add(item);
    }

    private static SubmitDemandActivity open(Intent intent) {
        return Robolectric.buildActivity(SubmitDemandActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), SubmitDemandActivity.class)).setup().get();
    }

    private static void publish(SubmitDemandActivity activity) {
        activity.findViewById(R.id.tab4_collect_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ServerCalls.settle();
    }

    /** The home tab's 发布需求: signed out the login screen; signed in the empty form, whose demand 我的需求 lists. */
    @Test
    public void homeEntryOpensTheFormWhoseDemandMyDemandsLists() throws Exception {
        FragmentActivity main = MainScreen.open(0);
        View entry = main.findViewById(R.id.tab1_gold_demand);
        entry.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MeUser.login(main);
        main.getSharedPreferences("userAddress", 0).edit().putString("address_default", "{\"content\":{\"name\":\"林小姐\","
                + "\"phone\":\"13900000000\",\"province\":\"广东\",\"city\":\"广州\",\"county\":\"天河\",\"detail\":\"天河路1号\"}}").commit();
        entry.performClick();
        SubmitDemandActivity activity = open(shadowOf(main).getNextStartedActivity());
        EditText require = (EditText) activity.findViewById(R.id.tab4_demand_require);
        assertEquals("", require.getText().toString());
        require.setText("找白色雪纺");
        ((EditText) activity.findViewById(R.id.tab4_demand_quantity)).setText("120");
        choosePicture(activity);
        publish(activity);

        DemandActivity mine = Robolectric.buildActivity(DemandActivity.class).setup().get();
        ServerCalls.settle();
        ListView list = (ListView) mine.getSupportFragmentManager().findFragmentByTag("android:switcher:"
                + R.id.tab4_myneed_viewpage + ":0").getView().findViewById(R.id.fragment_tab4_myneed_tab1_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("120M", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.item_tab4_myneed_quantity)).getText().toString());
    }

    @Test
    public void publishesWithTheChosenAddressAndPictureThenShowsIt() throws Exception {
        JSONObject user = MeUser.login(RuntimeEnvironment.getApplication());
        SubmitDemandActivity activity = open(new Intent().putExtra("from", "tab1fragment"));

        activity.findViewById(R.id.tab4_demand_choiceAddress).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ManageAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("SubmitDemand", pick.intent.getStringExtra("activity"));
        AddressBean address = new AddressBean();
        address.setName("林小姐");
        address.setPhone("13900000000");
        address.setProvince("广东");
        address.setCity("广州");
        address.setCounty("天河");
        address.setDetail("天河路1号");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", address));
        assertEquals("广东广州天河天河路1号",
                ((TextView) activity.findViewById(R.id.tab4_demand_detailaddress)).getText().toString());

        GridView grid = (GridView) activity.findViewById(R.id.oldhand_send_noScrollgridview);
        grid.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        assertEquals(AlbumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        choosePicture(activity);
        Camera.addToGrid(activity);

        ((EditText) activity.findViewById(R.id.tab4_demand_require)).setText("找藏青色斜纹布");
        ((EditText) activity.findViewById(R.id.tab4_demand_quantity)).setText("300");
        activity.findViewById(R.id.activity_tab4_demand_fabric_type2).performClick();
        activity.findViewById(R.id.tab4_submitdemand_require_type_rb2).performClick();
        publish(activity);

        List<JSONObject> demands = ServerCalls.server().table("demands");
        JSONObject sent = demands.get(demands.size() - 1);
        assertEquals(user.getString("uid"), sent.getString("uid"));
        assertEquals("找藏青色斜纹布", sent.getString("content"));
        assertEquals("定做", sent.getString("demand_type"));
        assertEquals("类似", sent.getString("similar_type"));
        assertEquals("梭织", sent.getString("fabric_type"));
        assertEquals("300", sent.getString("quantity"));
        assertEquals("M", sent.getString("unit"));
        assertEquals("天河路1号", sent.getJSONObject("address").getString("address"));
        assertEquals(2, sent.getJSONArray("imgs").length());

        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(DemandDetailActivity.class.getName(), shown.getComponent().getClassName());
        DemandBean bean = (DemandBean) shown.getSerializableExtra("data");
        assertEquals(sent.getString("did"), bean.getDemand_id());
        assertEquals("0", bean.getStatus());
        assertEquals(sent.getJSONArray("imgs").getJSONObject(0).getString("img"), bean.getImgs().get(0).getImg());
        assertTrue(activity.isFinishing());
        assertTrue(BitmapSampler.selectedDataList.isEmpty());
    }

    @Test
    public void editingShowsTheDemandsOwnChoicesAndSavesTheChange() throws Exception {
        JSONObject user = MeUser.login(RuntimeEnvironment.getApplication());
        JSONObject demand = Demands.add(user, "0");
        RuntimeEnvironment.getApplication().getSharedPreferences("userAddress", 0).edit().putString("address_default",
                "{\"content\":{\"name\":\"王先生\",\"detail\":\"北京路2号\"}}").commit();
        SubmitDemandActivity activity = open(new Intent().putExtra("from", "demanddetial")
                .putExtra("content", Demands.bean(demand)));
        assertTrue(((RadioButton) activity.findViewById(R.id.tab4_submitdemand_require_type_rb2)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.tab4_submitdemand_similar_type_rb2)).isChecked());

        ((EditText) activity.findViewById(R.id.tab4_demand_quantity)).setText("450");
        choosePicture(activity);
        publish(activity);

        assertEquals("450", demand.getString("quantity"));
        assertEquals("定做", demand.getString("demand_type"));
        assertEquals("一样", demand.getString("similar_type"));
        assertEquals("林小姐", demand.getJSONObject("address").getString("name"));
        assertEquals("天河路1号", demand.getJSONObject("address").getString("detail"));
        assertTrue(activity.isFinishing());
        assertTrue(BitmapSampler.selectedDataList.isEmpty());
    }

    @Test
    public void anEditTheServerRefusesKeepsTheForm() throws Exception {
        JSONObject demand = Demands.add(MeUser.login(RuntimeEnvironment.getApplication()), "0");
        SubmitDemandActivity activity = open(new Intent().putExtra("from", "demanddetial")
                .putExtra("content", Demands.bean(demand)));
        ServerCalls.server().table("demands").remove(demand);
        choosePicture(activity);
        publish(activity);

        assertTrue(ShadowToast.showedCustomToast("需求发布失败", R.id.toast_normal_text));
        assertFalse(activity.isFinishing());
        assertEquals(1, BitmapSampler.selectedDataList.size());
    }
}
