/*
 * Collects a feedback text, a contact phone, a feedback type and up to three pictures, then sends
 * them in two steps. First the pictures are uploaded in one Bmob batch; then the returned URLs go
 * into a FeedBackBean that is posted with the current user's uid and password. The chosen pictures
 * live in the static BitmapSampler.selectedDataList, which the grid, the camera result and the
 * exit paths all read or change, and it is cleared only after a sent feedback or a confirmed exit.
 * GridAdapter draws that list plus an add cell, and refreshes and request results reach the screen
 * as ActivityHandler messages.
 */
package com.dranetra.custom.tab4.help;

import a.does.not.Exists0;
import a.does.not.Exists2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.UploadBatchListener;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.StoragePaths;
import com.dranetra.custom.bean.FeedBackBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.view.ChoicePictureDialog;
import com.dranetra.custom.view.NormalDialog;
import com.dranetra.custom.view.photo.activity.AlbumActivity;
import com.dranetra.custom.view.photo.activity.GalleryActivity;
import com.dranetra.custom.view.photo.util.BitmapSampler;
import com.dranetra.custom.view.photo.util.FileUtil;
import com.dranetra.custom.view.photo.util.ImageItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {

    /**
     * Message codes for ActivityHandler: grid refresh, feedback sent and feedback failed.
     */
    private static final int REFRESH_GRIDVIEW = 0x1;
    private static final int USER_FEEDBACK_SUCCESS = 0x69;
    private static final int USER_FEEDBACK_FAIL = 0x6a;
    private GridView noScrollgridview;
    private GridAdapter adapter;
    private EditText mContent;
    private EditText mPhone;
    /**
     * Empty until a radio button is checked; the submit handler will not start the upload while it
     * is empty.
     */
    private String type = "";
    /**
     * Created with the activity on the main thread, so its messages are handled there; onDestroy
     * removes the messages still pending.
     */
    ActivityHandler ttsHandler = new ActivityHandler(this);


    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab4_help_feedback_feedback);

        // at most 3 pictures per feedback
        BitmapSampler.maxSelection = 3;
        BitmapSampler.pendingCount = 3;


        initView();
        initActionBar();
        Init();
    }


    private void initActionBar() {
        InitActionBar("意见反馈");
        TextView mRight = (TextView) findViewById(R.id.actionbar_right);
        mRight.setText("提交");
        mRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checks run in the order content, phone, type, so only the first missing
                // field is reported; the picture upload starts only when all three are filled.
                if (mContent.getText().toString().equals("")) {
                    ToastNoMessage("建议");
                } else if (mPhone.getText().toString().equals("")) {
                    ToastNoMessage("联系方式");
                } else if (type.equals("")) {
                    ToastNoMessage("意见反馈的类型");
                } else {
                    upDataImg();
                }
            }
        });
        TextView mLeft = (TextView) findViewById(R.id.actionbar_left);
        mLeft.setText(R.string.back_left);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void initView() {
        mPhone = (EditText) findViewById(R.id.tab5_setting_feedback_phone);
        mContent = (EditText) findViewById(R.id.tab5_setting_feedback_content);
        RadioGroup group = (RadioGroup) findViewById(R.id.tab4_helpfeedback_feedback_rg);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The Chinese label of the checked button is stored as-is and later sent as the
                // FeedBackBean type.
                if (checkedId == R.id.tab4_helpfeedback_feedback_rb1) {
                    type = "功能异常";
                } else if (checkedId == R.id.tab4_helpfeedback_feedback_rb2) {
                    type = "使用建议";
                } else if (checkedId == R.id.tab4_helpfeedback_feedback_rb3) {
                    type = "功能需求";
                }
            }
        });

    }

    /**
     * Second step of submitting, run with the URLs the picture upload returned. Each URL becomes
     * one FeedBackBean.Imgs in the same order, and the bean goes out together with the current
     * user's uid and password.
     */
    private void upData(List<String> imgUrl) {
        dialog.show();
        FeedBackBean feed = new FeedBackBean();
        feed.setContent(mContent.getText().toString());
        feed.setPhone(mPhone.getText().toString());
        feed.setType(type);
        List<FeedBackBean.Imgs> mList = new ArrayList<FeedBackBean.Imgs>();
        for (int i = 0; i < imgUrl.size(); i++) {
            FeedBackBean.Imgs img = new FeedBackBean.Imgs();
            img.setImg(imgUrl.get(i));
            mList.add(img);
        }
        feed.setImgs(mList);

        RequestParams params = ApiRequestFactory.submitFeedback(feed,
                UserBean.getCurrentUser(this).getUid(), UserBean
                        .getCurrentUser(this).getPassword());
        HttpRequest request = new HttpRequest(params) {

            @Override
            public void handleResponse(String response) {
                // The reply is handled inside runOnUiThread, where the dialog can be dismissed and
                // the handler message sent.
                runOnUiThread(new Runnable() {
                    // binds the hot-fixed native method
                    static {
                        fixHelper.fixfunc(new int[]{1758, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    /**
                     * The reply's "type" "1" means the feedback was taken.
                     */
                    @Override
                    public void run() {
                        dialog.dismiss();
                        boolean sent = false;
                        try {
                            // Any other value counts as a failure, as does a missing key
                            // (optString gives an empty string) or a reply that is not JSON:
                            // {"type":"0"} and plain text both end in USER_FEEDBACK_FAIL.
                            sent = "1".equals(new JSONObject(response).optString("type"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ttsHandler.sendEmptyMessage(sent ? USER_FEEDBACK_SUCCESS : USER_FEEDBACK_FAIL);
                    }
                });


            }

            @Override
            public void handleError(String error) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{1708, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        // A failed request only reports the failure; the text and the chosen
                        // pictures stay, so the user can submit again.
                        dialog.dismiss();
                        ttsHandler.sendEmptyMessage(USER_FEEDBACK_FAIL);
                    }
                });
            }
        };
        request.execute();
    }

    /**
     * Path of the latest camera capture. photo() sets it before starting the camera and
     * onActivityResult reads it back, so only one capture at a time is tracked.
     */
    String filePath="";

    public void Init() {
        noScrollgridview = (GridView) findViewById(R.id.oldhand_send_noScrollgridview);
        // A transparent selector keeps the default highlight from being drawn over pressed cells.
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        // adapter is assigned before update() runs, because the refresh message it leads to is
        // handled through activity.adapter.
        adapter.update();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add cell sits at index selectedDataList.size(): with two pictures chosen,
                // tapping position 2 opens the picture source dialog, while positions 0 and 1 open
                // the gallery on that picture.
                if ((position) == BitmapSampler.selectedDataList.size()) {
                    //打开相册或相机界面
                    ChoicePictureDialog dialog = new ChoicePictureDialog(FeedBackActivity.this);
                    dialog.setYesOnclickListener(new ChoicePictureDialog.onYesOnclickListener() {
                        static {
                            fixHelper.fixfunc(new int[]{4981, 1});
                            if (Build.VERSION.SDK_INT <= 0) {
                                Exists0.class.toString();
                            }
                        }

                        /**
                         * The camera, once it may be used, while fewer than the allowed pictures
                         * are chosen.
                         */
                        @Override
                        public void onYesClick() {
                            dialog.dismiss();
                            // Without the camera permission this tap only asks for it, and the
                            // camera does not open until the user picks the camera option again.
                            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(FeedBackActivity.this,
                                        new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
                            } else if (BitmapSampler.selectedDataList.size() < BitmapSampler.maxSelection) {
                                photo();
                            } else {
                                Toast("最多可选择三张图片");
                            }
                        }
                    });

                    dialog.setNoOnclickListener(new ChoicePictureDialog.onNoOnclickListener() {
                        static {
                            fixHelper.fixfunc(new int[]{4992, 1});
                            if (Build.VERSION.SDK_INT <= 0) {
                                Exists0.class.toString();
                            }
                        }

                        /**
                         * The album, while fewer than the allowed pictures are chosen.
                         */
                        @Override
                        public void onNoClick() {
                            dialog.dismiss();
                            if (BitmapSampler.selectedDataList.size() < BitmapSampler.maxSelection) {
                                Intent intent = new Intent(FeedBackActivity.this, AlbumActivity.class);
                                intent.putExtra("position", "FeedBackActivity");
                                startActivity(intent);
                            } else {
                                Toast("最多可选择三张图片");
                            }
                        }
                    });
                    dialog.show();
                } else { //打开二级界面
                    Intent intent = new Intent(FeedBackActivity.this, GalleryActivity.class);
                    intent.putExtra("position", "FeedBackActivity");
                    // ID carries the grid index of the tapped picture.
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        // Coming back from the album, the gallery or the camera restarts this activity, so the
        // grid is redrawn from the shared list, which those screens may have changed.
        adapter.update();
        super.onRestart();
    }

    public void photo()
    {
        Intent intent= null;
        // Create an implicit intent, for image capture.
        filePath = StoragePaths.TAKE_PHOTO_DIR + String.valueOf(System.currentTimeMillis()) + ".jpg";

        // The capture file is named from System.currentTimeMillis() plus .jpg under
        // StoragePaths.TAKE_PHOTO_DIR and is created before the camera starts; a failure to create
        // it is only logged and the camera is still started.
        try {
            FileUtil.createFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent =new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Passes the file's content URI (the manifest's FileProvider) as EXTRA_OUTPUT, so the
            // camera saves the full image there.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(filePath));

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);


            // The result comes back to onActivityResult under TAKE_PICTURE. If no camera app
            // handles the intent, nothing starts and filePath is left pointing at the empty file.
            startActivityForResult(intent, TAKE_PICTURE);
        }
    }

    /**
     * First step of submitting: collects the local paths of the chosen pictures in list order and
     * uploads them in one batch.
     */
    private void upDataImg()
    {
        dialog.show();
        String[] images = new String[BitmapSampler.selectedDataList.size()];
        for (int i=0;i<BitmapSampler.selectedDataList.size();i++)
        {
            images[i] = BitmapSampler.selectedDataList.get(i).getImagePath();
        }
        BmobFile.uploadBatch(images, new UploadBatchListener() {
            @Override
            public void onSuccess(List<BmobFile> list, List<String> list1) {
                // upData runs only when the callback reports as many URLs as paths, e.g. three
                // paths need three URLs; a call with fewer URLs does nothing and leaves the dialog
                // open.
                if (list1.size()==images.length)
                {
                    upData(list1);
                }
            }

            @Override
            public void onError(int i, String s) {
                // With no pictures chosen, the upload fails with this code, so feedback without
                // pictures is not sent and the user is asked to pick one.
                if (i==9008)
                {//未选择文件
                    Toast("请选择至少一张图片");
                }
                else
                {
                    Toast("错误码"+i +",错误描述："+s);
                }
                dialog.dismiss();
            }

            @Override
            public void onProgress(int i, int i1, int i2, int i3) {
            }
        });

    }


    private static final int TAKE_PICTURE = 0x000001;
    /**
     * Draws BitmapSampler.selectedDataList as picture cells plus a trailing add cell. It keeps no
     * copy of the list, so every count and every view reads the shared list as it is at that
     * moment.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        // binds the hot-fixed native methods of this adapter
        static {
            fixHelper.fixfunc(new int[]{285, 286, 287, 288, 289, 290, 291});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists2.class.toString();
            }
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);

        }

        public void update() {
            loading();
        }

        /**
         * One cell per chosen picture and the add cell, at most 3 cells.
         */
        @Override
        public int getCount() {
            // With 0, 1 or 2 pictures the count is 1, 2 or 3; with 3 pictures the add cell is left
            // out and the count stays 3.
            if (BitmapSampler.selectedDataList.size() == 3) {
                return 3;
            }
            return BitmapSampler.selectedDataList.size() + 1;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The ViewHolder is stored as the view's tag, so the image view is looked up only once
            // for each inflated cell.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Cells are recycled through convertView, so both branches set the bitmap every time
            // to replace whatever picture a reused view showed before.
            if (position == BitmapSampler.selectedDataList.size()) {
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));
                if (position == 3) {
                    holder.imageView.setVisibility(View.GONE);
                }
            } else {
                holder.imageView.setImageBitmap(BitmapSampler.selectedDataList.get(position).getBitmap());
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView imageView;

            public ViewHolder() {
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }
        }

        /**
         * Refreshes the grid from a worker thread through the handler.
         */
        public void loading() {
            new Thread(new FeedBackActivity$GridAdapter$1(this)).start();
        }

        void refreshGrid() {
            // The message goes to the handler made on the main thread, so notifyDataSetChanged
            // runs there even though loading() calls this from a worker thread.
            ttsHandler.sendEmptyMessage(REFRESH_GRIDVIEW);
        }
    }


    /**
     * Holds the activity through a WeakReference, so queued messages do not keep it in memory, and
     * turns the three message codes into a grid refresh, the success path or a failure toast.
     */
    static class ActivityHandler extends Handler {
        WeakReference<FeedBackActivity> activityRef;

        ActivityHandler(FeedBackActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FeedBackActivity activity = activityRef.get();

            switch (msg.what) {
                case REFRESH_GRIDVIEW:
                    activity.adapter.notifyDataSetChanged();
                    break;

                case USER_FEEDBACK_SUCCESS:
                    activity.Toast("意见反馈发布成功");
                    // After a sent feedback the shared picture list and BitmapSampler.currentIndex
                    // are reset, so the next feedback starts empty, and then the screen closes.
                    BitmapSampler.selectedDataList.clear();
                    BitmapSampler.currentIndex = 0;
                    activity.finish();
                    break;
                case USER_FEEDBACK_FAIL:
                    activity.Toast("意见反馈发布失败");
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same confirm dialog as the action bar's back button;
        // returning true stops the default back handling from closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.setMessage("是否退出此次编辑？");
        dialog.setYesOnclickListener(new NormalDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The chosen pictures are dropped from the shared list as well, because onCreate
                // does not clear it and they would otherwise appear the next time the screen
                // opens.
                BitmapSampler.selectedDataList.clear();
                BitmapSampler.currentIndex=0;
                dialog.dismiss();
                FeedBackActivity.this.finish();
            }
        });
        dialog.setNoOnclickListener(new NormalDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        ImageItem item = null;
        switch (requestCode) {
            case TAKE_PICTURE:
                // The limit of 3 matches maxSelection, so
                // extra captures are dropped. A cancelled capture adds nothing.
                if (BitmapSampler.selectedDataList.size() < 3 && resultCode == RESULT_OK) {

                    item = new ImageItem();
                    // filePath still holds the path photo() set for this capture.
                    item.setImagePath(filePath);
                    BitmapSampler.selectedDataList.add(item);
                    // Redraws the grid so the new picture and the moved add cell appear.
                    adapter.update();
                    // The media scanner broadcast adds the new photo to the device's media store,
                    // so it shows up in gallery apps.
                    Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri=Uri.fromFile(new File(filePath));
                    intent.setData(uri);
                    FeedBackActivity.this.sendBroadcast(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so no refresh or result reaches the finished
        // activity.
        ttsHandler.removeCallbacksAndMessages(null);
    }
}
