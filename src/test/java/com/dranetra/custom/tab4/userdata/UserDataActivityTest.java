package com.dranetra.custom.tab4.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.tab4.userdata.addlabel.BuyLabelActivity;
import com.dranetra.custom.tab4.userdata.addlabel.SellLabelActivity;
import com.dranetra.custom.tab4.userdata.introduct.SetDataActivity;
import com.dranetra.custom.view.photo.activity.AlbumActivity;
import com.dranetra.custom.view.photo.util.BitmapSampler;
import com.dranetra.custom.view.photo.util.ImageItem;
import com.mivefen.dranetra.R;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserDataActivityTest {
    private JSONObject user;
    private UserDataActivity screen;

    @Before
    public void setUp() throws Exception {
        user = Session.signIn("13800000001");
        screen = Robolectric.buildActivity(UserDataActivity.class).setup().get();
    }

    /** Starts the screen that the tap on a row opens, with the Intent it was given. */
    private <T extends Activity> T open(int row, Class<T> type) {
        screen.findViewById(row).performClick();
        Intent intent = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands a finished child screen's result back to the profile, which saves it. */
    private void giveBack(Activity child) {
        assertTrue(child.isFinishing());
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ServerCalls.settle();
    }

    /** Name, gender and the contact fields are saved on the server with 保存; a banned nickname is refused. */
    @Test
    public void profileIsSaved() throws Exception {
        ((EditText) screen.findViewById(R.id.tab5_userdata_name)).setText("蓝鲸布行");
        screen.findViewById(R.id.actionbar_right).performClick();
        assertEquals("昵称不得包含“蓝鲸”", Session.toast());

        ((EditText) screen.findViewById(R.id.tab5_userdata_name)).setText("小王");
        ((EditText) screen.findViewById(R.id.tab4_userdata_qqNumber)).setText("12345");
        screen.findViewById(R.id.tab4_checkSexGirl_all).performClick();
        screen.findViewById(R.id.tab4_checkIdentity_gongying_all).performClick();
        screen.findViewById(R.id.actionbar_right).performClick();
        ServerCalls.settle();

        assertEquals("更新成功", Session.toast());
        assertEquals("小王", user.getString("name"));
        assertEquals("女", user.getString("gender"));
        assertEquals("2", user.getString("identity"));
        assertEquals("12345", user.getString("qq_number"));
        assertEquals("小王", UserBean.getCurrentUser(screen).getName());
    }

    /** 申请业务员 opens the application; once it is sent, the profile shows the company and position it saved. */
    @Test
    public void salesmanApplicationIsSentFromTheProfile() throws Exception {
        RegisterSalesmanActivity apply = open(R.id.tab4_userdata_register_salesman, RegisterSalesmanActivity.class);
        apply.findViewById(R.id.tab4_checkIdentity_caigou_all).performClick();
        apply.findViewById(R.id.tab4_checkCompanyType_fangzhi_all).performClick();
        ((EditText) apply.findViewById(R.id.tab4_userdata_company_name)).setText("柯桥布行");
        ((EditText) apply.findViewById(R.id.tab4_userdata_position)).setText("经理");
        apply.findViewById(R.id.tab4_userdata_register_salesman_register).performClick();
        ServerCalls.settle();
        assertEquals("提交成功", Session.toast());
        giveBack(apply);
        assertEquals("柯桥布行", ((EditText) screen.findViewById(R.id.tab4_userdata_company_name)).getText().toString());
        assertEquals("经理", ((EditText) screen.findViewById(R.id.tab4_userdata_position)).getText().toString());
    }

    /** A picture from the album is cropped, uploaded through Bmob and its URL saved as the avatar. */
    @Test
    public void avatarFromAlbumIsUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.tab4_userdata_LLAvatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());

        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        File file = new File(screen.getFilesDir(), "photo.jpg");
        photo.compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(file));
        ImageItem item = new ImageItem();
        item.setImagePath(file.getPath());
        BitmapSampler.selectedDataList.add(item);
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertTrue(BitmapSampler.selectedDataList.isEmpty());

        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        ServerCalls.settle();
        String url = user.getString("photo_url");
        assertTrue(url, new File(android.net.Uri.parse(url).getPath()).isFile());
        assertEquals(url, UserBean.getCurrentUser(screen).getPhoto_url());
    }

    /** The introduction is edited within its 140 characters and saved; leaving with changes asks first. */
    @Test
    public void introductionIsEditedAndSaved() throws Exception {
        SetDataActivity edit = open(R.id.tab4_userdata_introduction, SetDataActivity.class);
        assertEquals("修改自我介绍", ((TextView) edit.findViewById(R.id.actionbar_center)).getText().toString());
        EditText text = (EditText) edit.findViewById(R.id.activity_setdata_content);
        text.setText(new String(new char[150]).replace('\0', '布'));
        assertEquals(140, text.getText().length());
        assertEquals("140/140", ((TextView) edit.findViewById(R.id.activity_setdata_limit)).getText().toString());

        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(edit.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_cancel).performClick();

        text.setText("专做针织面料");
        edit.findViewById(R.id.actionbar_right).performClick();
        giveBack(edit);
        assertEquals("专做针织面料", user.getString("introduction"));
        assertEquals("专做针织面料", ((TextView) screen.findViewById(R.id.tab5_userdata_introduction)).getText().toString());
    }

    /** Buying labels (save button) and selling labels (send key) are tidied, shown as chips and saved. */
    @Test
    public void labelsAreEditedAndSaved() throws Exception {
        BuyLabelActivity buy = open(R.id.user_data_add_caigou, BuyLabelActivity.class);
        EditText text = (EditText) buy.findViewById(R.id.activity_userdata_buylabel_edt);
        text.setText(" 棉布   麻布");
        assertEquals("棉布 麻布", text.getText().toString());
        assertEquals(2, ((ViewGroup) buy.findViewById(R.id.hot_search)).getChildCount());
        text.setText("\t棉布 麻布");
        assertEquals(2, ((ViewGroup) buy.findViewById(R.id.hot_search)).getChildCount());
        buy.findViewById(R.id.activity_userdata_buylabel_save).performClick();
        giveBack(buy);
        assertEquals("棉布 麻布", user.getString("label_purchase"));
        assertEquals(3, ((ViewGroup) screen.findViewById(R.id.hot_search1)).getChildCount());

        SellLabelActivity sell = open(R.id.user_data_add_chushou, SellLabelActivity.class);
        text = (EditText) sell.findViewById(R.id.activity_userdata_buylabel_edt);
        text.setText("\n牛仔布");
        assertEquals(1, ((ViewGroup) sell.findViewById(R.id.hot_search)).getChildCount());
        text.setText("牛仔布");
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        giveBack(sell);
        assertEquals("牛仔布", user.getString("label_sell"));
    }

    /** The one-line edit dialog hands back its text; Enter on blank text is refused. */
    @Test
    public void nickDialogHandsBackText() {
        final String[] got = new String[1];
        ChangeNickDialog dialog = new ChangeNickDialog(screen);
        dialog.setData("修改昵称", "小王", "请输入昵称");
        dialog.setYesOnclickListener(new ChangeNickDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String str) {
                got[0] = str;
            }
        });
        dialog.show();
        EditText text = (EditText) dialog.findViewById(R.id.pop_code_edt);
        text.setText(" ");
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(null, got[0]);
        text.setText("老王");
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("老王", got[0]);
        assertFalse(dialog.isShowing());
    }
}
