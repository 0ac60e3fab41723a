/*
 * Builds the screen for posting a new demand or editing an existing one. The form holds text,
 * quantity and unit, supply type, similarity, fabric type, a delivery address and up to three
 * pictures. The pictures live in the static BitmapSampler.selectedDataList, which GridAdapter
 * reads directly and which outlives this screen until it is cleared. onCreate sets `current` from
 * the FROM extra, and that value later chooses between the update and add requests. Submitting
 * validates the fields, uploads the pictures in one Bmob batch, then sends the DemandBean with the
 * returned URLs. Replies come back through runOnUiThread and ActivityHandler messages, which
 * refresh the grid, open the detail screen or show a failure toast.
 */
package com.dranetra.custom.tab4.demand;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.UploadBatchListener;

import com.mivefen.dranetra.R;
import com.dranetra.custom.StoragePaths;
import com.dranetra.custom.bean.AddressBean;
import com.dranetra.custom.bean.DemandBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.tab4.userdata.address.ManageAddressActivity;
import com.dranetra.custom.view.ChoicePictureDialog;
import com.dranetra.custom.view.NormalDialog;
import com.dranetra.custom.view.XCDropDownListView;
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

public class SubmitDemandActivity extends BaseActivity {
    /**
     * Intent extra key for the entry mode. onCreate compares its value with FROM_EDIT_DEMAND and
     * FROM_TAB1Fragment. Any other value, or no value, leaves `current` empty, so upData matches
     * neither request branch.
     */
    public static final String FROM = "from";//fromdemanddetial,fromtab1fragment
    /**
     * Extra key under which the Serializable DemandBean to edit arrives; initData reads it only in
     * edit mode.
     */
    public static final String DEMAND_CONTENT = "content";
    public final static String FROM_EDIT_DEMAND = "demanddetial";//from demand detial activity
    public final static String FROM_TAB1Fragment = "tab1fragment";//from tab1 fragment
    /**
     * Request code passed to requestPermissions when the camera option is chosen without camera
     * permission.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 100;//相机权限
    TextView txname, txphone, txdetail;
    /**
     * Entry mode, "" until onCreate matches the FROM extra; upData branches on it to send either
     * an update or an add request.
     */
    private String current = "";
    /**
     * Demand being edited. It is set only by initData, and upData reads its demand_id in edit
     * mode.
     */
    private DemandBean mFromData;
    private EditText mEdtRequire, mQuantity;
    /**
     * Values sent to the server when the radio groups are never touched. The group listeners and
     * initData overwrite them with the same literal strings.
     */
    private String mRequire_type = "现货", mSimilar_type = "类似";
    private TextView mTxtUnit;
    private GridView noScrollgridview;
    private GridAdapter adapter;
    /**
     * Activity request codes told apart in onActivityResult. TAKE_PICTURE shares the value 1 with
     * REFRESH_GRIDVIEW, but one is a request code and the other a handler message code, so they
     * never meet.
     */
    private static final int TAKE_PICTURE = 1;
    private final int CHANGE_ADDRESS = 11;
    private TextView mTxtFabricType1, mTxtFabricType2, mTxtFabricType3;
    /**
     * Index of the highlighted fabric view; setFabricType compares against it to toggle a
     * selection off.
     */
    private int intFabricType = -1;//-1：未选择，0：针织，1：梭织，2：其他
    /**
     * Fabric text put into the request; it stays "" while no fabric is selected.
     */
    private String strFabricTyp = "";
    /**
     * Delivery address fields, filled by setDefaultAddress, initData or the address picker result.
     * The submit check only requires name to be non-empty.
     */
    private String name, phone, province, city, county, address;
    /**
     * Target file of the latest camera capture; photo() sets it and the TAKE_PICTURE result turns
     * it into an ImageItem.
     */
    private String filePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab4_demand_submit);
        // These are static fields, so every creation of this screen resets the cap and the pending
        // count to 3, whatever pictures are already in selectedDataList.
        BitmapSampler.maxSelection = 3;
        BitmapSampler.pendingCount = 3;
        initActionBar();
        // initView must run before initData, because initData writes into the views it looks up.
        // Init must create the adapter before onActivityResult or onRestart call adapter.update.
        initView();
        Init();
        initXCDrop();
        // Runs before initData, so a demand being edited keeps its own address over the saved
        // default.
        setDefaultAddress();
        // With no FROM extra, neither branch runs and `current` stays "".
        if (getIntent().getStringExtra(FROM) != null) {
            if (getIntent().getStringExtra(FROM).equals(FROM_EDIT_DEMAND)) {//编辑需求
                current = FROM_EDIT_DEMAND;
                initData();
            } else if (getIntent().getStringExtra(FROM).equals(FROM_TAB1Fragment)) {//发布需求
                current = FROM_TAB1Fragment;
            }
        }
    }

    //设置默认地址
    private void setDefaultAddress() {
        // Reads the JSON saved under "address_default" and expects the address inside a "content"
        // object. optString gives "" for any missing key, so a partial address still displays.
        SharedPreferences sp = getSharedPreferences("userAddress", MODE_PRIVATE);
        String jsonAddr = sp.getString("address_default", "");
        JSONObject joAddress;
        // An empty string means no default was saved, and the choose-address prompt stays visible.
        if (!jsonAddr.equals("")) {
            try {
                joAddress = new JSONObject(jsonAddr).getJSONObject("content");
                // Swaps the prompt for the filled address block. The block then works as a button
                // that reopens the address picker with the same request code.
                findViewById(R.id.tab4_demand_choiceAddress).setVisibility(View.GONE);
                LinearLayout addAddressBtn = (LinearLayout) findViewById(R.id.tab4_demand_address_ll);
                addAddressBtn.setVisibility(View.VISIBLE);
                TextView tb_name, tb_phone, tb_details;
                tb_name = (TextView) findViewById(R.id.tab4_demand__name);
                tb_phone = (TextView) findViewById(R.id.tab4_demand_phone);
                tb_details = (TextView) findViewById(R.id.tab4_demand_detailaddress);
                tb_name.setText(joAddress.optString("name"));
                tb_phone.setText(joAddress.optString("phone"));
                // The parts are joined with no separator, for example province "A", city "B",
                // county "C" and detail "D" show as "ABCD".
                tb_details.setText(joAddress.optString("province") + joAddress.optString("city") + joAddress.optString("county") + joAddress.optString("detail"));
                name = joAddress.optString("name");
                phone = joAddress.optString("phone");
                province = joAddress.optString("province");
                city = joAddress.optString("city");
                county = joAddress.optString("county");
                address = joAddress.optString("detail");
                addAddressBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SubmitDemandActivity.this, ManageAddressActivity.class);
                        intent.putExtra("activity", "SubmitDemand");
                        startActivityForResult(intent, CHANGE_ADDRESS);
                    }
                });
            } catch (JSONException e) {
                // A malformed stored value is only logged; the prompt stays visible and the
                // address fields stay null, so submission stops at the address check.
                e.printStackTrace();
            }
        }
    }

    //编辑需求的时候获取传过来的数据
    private void initData() {
        // Requires the DEMAND_CONTENT extra with non-null content. The selection call puts the
        // cursor at the end of the loaded text.
        mFromData = (DemandBean) getIntent().getSerializableExtra(DEMAND_CONTENT);
        mEdtRequire.setText(mFromData.getContent());//内容
        mEdtRequire.setSelection(mFromData.getContent().length());
        // The radio buttons are checked explicitly from the stored type. A value other than the
        // two known strings leaves the layout's state and the default field value.
        if (mFromData.getDemand_type() != null) {
            if (mFromData.getDemand_type().equals("现货")) {//需求类型
                RadioButton rbs_require_status1 = (RadioButton) findViewById(R.id.tab4_submitdemand_require_type_rb1);
                rbs_require_status1.setChecked(true);
                RadioButton rbs_require_status2 = (RadioButton) findViewById(R.id.tab4_submitdemand_require_type_rb2);
                rbs_require_status2.setChecked(false);
                mRequire_type = "现货";
            } else if (mFromData.getDemand_type().equals("定做")) {
                RadioButton rbs_require_status1 = (RadioButton) findViewById(R.id.tab4_submitdemand_require_type_rb1);
                rbs_require_status1.setChecked(false);
                RadioButton rbs_require_status2 = (RadioButton) findViewById(R.id.tab4_submitdemand_require_type_rb2);
                rbs_require_status2.setChecked(true);
                mRequire_type = "定做";
            }
        }
        if (mFromData.getSimilar_type() != null) {
            if (mFromData.getSimilar_type().equals("类似")) {//类似
                RadioButton rbs_require_status1 = (RadioButton) findViewById(R.id.tab4_submitdemand_similar_type_rb1);
                rbs_require_status1.setChecked(true);
                RadioButton rbs_require_status2 = (RadioButton) findViewById(R.id.tab4_submitdemand_similar_type_rb2);
                rbs_require_status2.setChecked(false);
                mSimilar_type = "类似";
            } else if (mFromData.getSimilar_type().equals("一样")) {
                RadioButton rbs_require_status1 = (RadioButton) findViewById(R.id.tab4_submitdemand_similar_type_rb1);
                rbs_require_status1.setChecked(false);
                RadioButton rbs_require_status2 = (RadioButton) findViewById(R.id.tab4_submitdemand_similar_type_rb2);
                rbs_require_status2.setChecked(true);
                mSimilar_type = "一样";
            }
        }
        // Appending "" turns the stored quantity into text. This setText passes through
        // QuantityWatcher like typed input.
        mQuantity.setText(mFromData.getQuantity() + "");//数量
        mQuantity.setSelection((mFromData.getQuantity() + "").length());
        mTxtUnit.setText(mFromData.getUnit());//单位
        // intFabricType is still -1 here, so setFabricType selects the given index instead of
        // toggling it off. An unknown fabric string selects nothing.
        switch (mFromData.getFabric_type()) {//布料种类
            case "针织":
                setFabricType(0);
                break;
            case "梭织":
                setFabricType(1);
                break;
            case "其他":
                setFabricType(2);
                break;
        }
        // Replaces any default address loaded earlier by setDefaultAddress, so the edited demand
        // keeps its own delivery address.
        name = mFromData.getName();
        phone = mFromData.getPhone();
        province = mFromData.getProvince();
        city = mFromData.getCity();
        county = mFromData.getCounty();
        address = mFromData.getAddress();
        txname.setText(name);
        txphone.setText(phone);
        txdetail.setText(province + city + county + address);

    }

    /**
     * Fills the unit drop-down with three choices. upData later reads the unit from mTxtUnit's
     * text, not from this list.
     */
    private void initXCDrop() {//初始化单位下拉选择框数据
        XCDropDownListView xcDropDownListView = (XCDropDownListView) findViewById(R.id.drop_down_list_view);
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add("M");
        arrayList.add("KG");
        arrayList.add("Y");
        xcDropDownListView.setItemsData(arrayList);
    }

    private void initActionBar() {
        // The action-bar back button goes through the same goBack confirmation as the hardware
        // back key.
        InitActionBar("发布需求");

        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });


    }

    private void initView() {
        txname = (TextView) findViewById(R.id.tab4_demand__name);
        txphone = (TextView) findViewById(R.id.tab4_demand_phone);
        txdetail = (TextView) findViewById(R.id.tab4_demand_detailaddress);
        mTxtUnit = (TextView) findViewById(R.id.text);
        mEdtRequire = (EditText) findViewById(R.id.tab4_demand_require);
        mQuantity = (EditText) findViewById(R.id.tab4_demand_quantity);
        // Caps the quantity field at five characters.
        mQuantity.addTextChangedListener(new QuantityWatcher());
        mTxtFabricType1 = (TextView) findViewById(R.id.activity_tab4_demand_fabric_type1);
        mTxtFabricType2 = (TextView) findViewById(R.id.activity_tab4_demand_fabric_type2);
        mTxtFabricType3 = (TextView) findViewById(R.id.activity_tab4_demand_fabric_type3);
        // Opens the address manager for a result; onActivityResult handles CHANGE_ADDRESS.
        findViewById(R.id.tab4_demand_choiceAddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoAddress = new Intent(SubmitDemandActivity.this, ManageAddressActivity.class);
                gotoAddress.putExtra("activity", "SubmitDemand");
                startActivityForResult(gotoAddress, CHANGE_ADDRESS);
            }
        });
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.tab4_submitdemand_similar_type_rg);
        // Keeps mSimilar_type in step with the checked button; ids outside the two known buttons
        // are ignored.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tab4_submitdemand_similar_type_rb1)
                    mSimilar_type = "类似";
                else if (checkedId == R.id.tab4_submitdemand_similar_type_rb2)
                    mSimilar_type = "一样";
            }
        });// 类似或一样

        RadioGroup radioGroup1 = (RadioGroup) findViewById(R.id.tab4_submitdemand_require_type_rg);
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tab4_submitdemand_require_type_rb1)
                    mRequire_type = "现货";
                else if (checkedId == R.id.tab4_submitdemand_require_type_rb2)
                    mRequire_type = "定做";
            }
        });// 货源类型：现货或定做
        // Submit handler. It checks the content, the quantity and the address name in that order,
        // and the first empty one gets a toast and stops. Only exact "" is rejected, so whitespace
        // passes, and pictures are not checked before upDataImg runs.
        findViewById(R.id.tab4_collect_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEdtRequire.getText().toString().equals("")) {
                    ToastNoMessage("需求内容");
                    return;
                }
                if (mQuantity.getText().toString().equals("")) {
                    ToastNoMessage("数量");
                    return;
                }
                if (name == null || name.equals("")) {
                    ToastNoMessage("收货地址");
                    return;
                }
                upDataImg();
            }
        });//发布需求
        // Each fabric view passes its own index to setFabricType, so tapping the highlighted one
        // again clears the choice.
        findViewById(R.id.activity_tab4_demand_fabric_type1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFabricType(0);
            }
        });//设置布料种类1
        findViewById(R.id.activity_tab4_demand_fabric_type2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFabricType(1);
            }
        });//设置布料种类2
        findViewById(R.id.activity_tab4_demand_fabric_type3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFabricType(2);
            }
        });//设置布料种类3
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHANGE_ADDRESS:
                // A cancelled picker leaves the previous address untouched. On RESULT_OK, the
                // chosen AddressBean arrives under the "data" extra.
                if (resultCode == Activity.RESULT_OK) {
                    findViewById(R.id.tab4_demand_choiceAddress).setVisibility(View.GONE);
                    LinearLayout addAddressBtn = (LinearLayout) findViewById(R.id.tab4_demand_address_ll);
                    addAddressBtn.setVisibility(View.VISIBLE);
                    AddressBean data1 = (AddressBean) data.getSerializableExtra("data");
                    txname.setText(data1.getName());
                    txphone.setText(data1.getPhone());
                    txdetail.setText(data1.getProvince() + data1.getCity() + data1.getCounty() + data1.getDetail());
                    name = data1.getName();
                    phone = data1.getPhone();
                    province = data1.getProvince();
                    city = data1.getCity();
                    county = data1.getCounty();
                    address = data1.getDetail();
                    // setOnClickListener replaces any listener set earlier, so picking an address
                    // several times does not stack handlers.
                    addAddressBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SubmitDemandActivity.this, ManageAddressActivity.class);
                            intent.putExtra("activity", "SubmitDemand");
                            startActivityForResult(intent, CHANGE_ADDRESS);
                        }
                    });
                }
                break;
            case TAKE_PICTURE:
                // The camera wrote the full image to filePath, because photo() passed it as
                // EXTRA_OUTPUT; that path becomes a new ImageItem in the shared list.
                if (resultCode == Activity.RESULT_OK) {
                    //针对图片处理的位置
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setImagePath(filePath);//这个路径应该有效，要能正常访问
                    BitmapSampler.selectedDataList.add(takePhoto);
                    //再次调用扫描
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(filePath));
                    intent.setData(uri);
                    sendBroadcast(intent);
                    adapter.update();
                    // pendingCount becomes the number of free slots; for example, one picture in
                    // the list leaves 3 - 1 = 2.
                    BitmapSampler.pendingCount = 3 - BitmapSampler.selectedDataList.size();
                }
                break;
        }
    }

    //图片选择部分
    public void Init() {
        // The grid shows the shared picture list plus a trailing "add" cell. A tap on that last
        // cell offers camera or album, and a tap on a picture opens GalleryActivity at its index.
        noScrollgridview = (GridView) findViewById(R.id.oldhand_send_noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        adapter.update();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == BitmapSampler.selectedDataList.size()) {
                    ChoicePictureDialog choicePictureDialog = new ChoicePictureDialog(SubmitDemandActivity.this);
                    choicePictureDialog.setYesOnclickListener(new ChoicePictureDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // Without camera permission, this only requests it and takes no
                            // picture, so the user taps the option again after granting it.
                            int hasCameraPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
                            if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                                // The camera is launched only while the list holds fewer than
                                // maxSelection pictures; at the limit a toast is shown instead.
                                if (BitmapSampler.selectedDataList.size() < BitmapSampler.maxSelection) {
                                    photo();
                                } else {
                                    Toast("最多可选择三张图片");
                                    return;
                                }
                            } else {
                                ActivityCompat.requestPermissions(SubmitDemandActivity.this,
                                        new String[]{Manifest.permission.CAMERA},
                                        MY_PERMISSIONS_REQUEST_CAMERA);
                            }

                        }
                    });
                    choicePictureDialog.setNoOnclickListener(new ChoicePictureDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            // The album is started with plain startActivity, not for a result. The
                            // grid is refreshed by onRestart when this screen comes back to the
                            // front.
                            if (BitmapSampler.selectedDataList.size() < BitmapSampler.maxSelection) {
                                Intent intent = new Intent(SubmitDemandActivity.this, AlbumActivity.class);
                                startActivity(intent);
                            } else {
                                Toast("最多可选择三张图片");
                                return;
                            }
                        }
                    });

                    choicePictureDialog.show();
                } else {
                    // Opens the tapped picture, passing a tag for this screen and the picture's
                    // index in selectedDataList.
                    Intent intent = new Intent(SubmitDemandActivity.this, GalleryActivity.class);
                    intent.putExtra("position", "SubmitDemandActivity");
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Adapter that reads BitmapSampler.selectedDataList directly. Changes to the list show only
     * after update() posts REFRESH_GRIDVIEW and the handler calls notifyDataSetChanged.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public void update() {
            loading();
        }

        /**
         * Counts one extra cell for the add button until three pictures are chosen. For example, 2
         * pictures give 3 cells with the last one adding, and 3 pictures give exactly 3 cells with
         * no add cell.
         */
        public int getCount() {
            if (BitmapSampler.selectedDataList.size() == 3) {
                return (3);
            }
            return (BitmapSampler.selectedDataList.size() + 1);
        }


        /**
         * Clicks are handled by position alone, so no item object or id is supplied.
         */
        public Object getItem(int arg0) {

            return null;
        }

        public long getItemId(int arg0) {

            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }


        /**
         * Reuses convertView through the ViewHolder tag, so the layout is inflated only for new
         * cells.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The cell just past the last picture shows the add icon; if that would be a fourth
            // cell, it is hidden.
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

        /**
         * Posts REFRESH_GRIDVIEW: the chosen pictures are already in BitmapSampler.selectedDataList.
         * The grid refresh itself runs in the handler on the main thread, because an adapter may
         * only be notified there.
         */
        public void loading() {
            ttsHandler.sendEmptyMessage(REFRESH_GRIDVIEW);
        }

        public class ViewHolder {
            public ImageView imageView;
        }
    }

    /**
     * Message code for a grid refresh. ttsHandler is created while the activity is being
     * constructed on the main thread, so it handles messages on the main looper.
     */
    private static final int REFRESH_GRIDVIEW = 1;
    ActivityHandler ttsHandler = new ActivityHandler(this);

    @Override
    protected void onRestart() {
        // Pictures may have changed while another screen was in front, for example the album or
        // gallery, so the grid is re-read on return.
        adapter.update();
        super.onRestart();
    }

    public void photo() {
        // The file name is the current time in milliseconds plus ".jpg" in TAKE_PHOTO_DIR. A
        // failure to create the file is only logged.
        String filePathPhoto = StoragePaths.TAKE_PHOTO_DIR + String.valueOf(System.currentTimeMillis()) + ".jpg";
        filePath = filePathPhoto;
        try {
            FileUtil.createFile(filePathPhoto);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle ACTION_IMAGE_CAPTURE, nothing is started and no result arrives.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Passes the file's content URI (the manifest's FileProvider) as EXTRA_OUTPUT, so the
            // camera writes the full image to that file.
            Uri cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(filePath));
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(takePictureIntent, TAKE_PICTURE);
        }
    }

    // 上传图片
    private void upDataImg() {
        // The progress dialog stays up until onError, the edit reply callbacks or an
        // ActivityHandler message dismisses it.
        dialog.show();
        // Paths are collected in list order, so the returned URLs line up with the pictures as
        // shown in the grid.
        final String[] imagePaths = new String[BitmapSampler.selectedDataList.size()];
        for (int i = 0; i < BitmapSampler.selectedDataList.size(); i++) {
            imagePaths[i] = BitmapSampler.selectedDataList.get(i).getImagePath();
        }
        BmobFile.uploadBatch(imagePaths, new UploadBatchListener() {

            @Override
            public void onSuccess(List<BmobFile> files, List<String> urls) {
                // The size check holds submission back until the URL list covers every path that
                // was handed to uploadBatch.
                if (urls.size() == imagePaths.length) {//如果数量相等，则代表文件全部上传完成
                    upData(urls);
                }
            }

            @Override
            public void onProgress(int curIndex, int curPercent, int total, int totalPercent) {

            }

            @Override
            public void onError(int statuscode, String errormsg) {
                // Status 9008 gets its own message; any other status shows the numeric code and
                // the error text.
                if (statuscode == 9008) {
                    Toast("请选择至少一张图片");
                } else {
                    Toast("错误码" + statuscode + ",错误描述：" + errormsg);
                }
                dialog.dismiss();
            }
        });
    }

    // 提交需求,参数
    private void upData(List<String> imgs) {
        // These are final so the response callbacks below can copy them into the DemandBean passed
        // to the detail screen.
        final String content = mEdtRequire.getText().toString();
        final String quantity = mQuantity.getText().toString();
        DemandBean demand = new DemandBean();
        demand.setSimilar_type(mSimilar_type);
        demand.setContent(content);//需求内容
        demand.setDemand_type(mRequire_type);//现货或定做
        demand.setQuantity(quantity);//数量
        demand.setName(name);//收货人
        demand.setPhone(phone);//电话
        demand.setProvince(province);
        demand.setCity(city);
        demand.setCounty(county);
        demand.setAddress(address);
        demand.setFabric_type(strFabricTyp);
        // Both new and edited demands are sent with status "0".
        demand.setStatus("0");
        demand.setUnit(mTxtUnit.getText().toString());//单位
        demand.setQuantity(quantity);//数量
        // The value returned by getPassword is sent as the request token alongside the uid.
        String uid = UserBean.getCurrentUser(SubmitDemandActivity.this).getUid();//用户账户id
        String token = UserBean.getCurrentUser(SubmitDemandActivity.this).getPassword();//用户密码
        // Wraps each URL in an Imgs entry, in upload order. The add callback reuses this list for
        // the bean it passes on.
        List<DemandBean.Imgs> mListImgs = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            DemandBean.Imgs listImg = new DemandBean.Imgs();
            listImg.setImg(imgs.get(i));
            mListImgs.add(listImg);
        }
        demand.setImgs(mListImgs);

        // Editing keeps the original demand_id. A reply of type "1" closes the screen; any other
        // reply or an error leaves it open.
        if (current.equals(FROM_EDIT_DEMAND)) {//编辑需求
            demand.setDemand_id(mFromData.getDemand_id());//需求id
            RequestParams params = ApiRequestFactory.updateDemand(demand, uid, token);
            new HttpRequest(params) {
                @Override
                public void handleResponse(final String entry) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            try {
                                // optString never returns null, so a missing "type" simply counts
                                // as failure. On success the shared picture state is cleared and
                                // the screen closes without opening any detail view.
                                if ("1".equals(new JSONObject(entry).optString("type"))) {
                                    BitmapSampler.selectedDataList.clear();
                                    BitmapSampler.currentIndex = 0;
                                    SubmitDemandActivity.this.finish();
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Any reply other than type "1", including an unparsable one, ends in
                            // the failure toast through the handler.
                            ttsHandler.sendEmptyMessage(USER_DEMAND1_FAIL);
                        }
                    });
                }

                @Override
                public void handleError(String error) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    });
                }
            }.execute();
        } else if (current.equals(FROM_TAB1Fragment)) {//首页发布需求
            RequestParams params = ApiRequestFactory.addDemand(demand, uid, token);
            new HttpRequest(params) {
                @Override
                public void handleResponse(final String entry) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject jo;
                            try {
                                jo = new JSONObject(entry);
                                // Success is the string "true" in "status". The server's id and
                                // add time come from data.content, and a fresh bean is built from
                                // the submitted fields plus those two values.
                                if (jo.optString("status").equals("true")) {//发布需求成功
                                    String demandId = jo.optJSONObject("data").optJSONObject("content").optString("dt_id");
                                    String time = jo.optJSONObject("data").optJSONObject("content").optString("dt_addtime");
                                    DemandBean demand = new DemandBean();
                                    demand.setAddress(address);
                                    demand.setCity(city);
                                    demand.setCounty(county);
                                    demand.setContent(content);
                                    demand.setProvince(province);
                                    demand.setName(name);
                                    demand.setQuantity(quantity);
                                    demand.setPhone(phone);
                                    demand.setDemand_id(demandId);
                                    demand.setDemand_type(mRequire_type);
                                    demand.setSimilar_type(mSimilar_type);
                                    demand.setFabric_type(strFabricTyp);
                                    demand.setUnit(mTxtUnit.getText().toString());
                                    demand.setCreate_time(time);
                                    demand.setStatus("0");
                                    demand.setImgs(mListImgs);
                                    Message msg = new Message();
                                    msg.what = USER_DEMAND1_SUCCESS;
                                    msg.obj = demand;
                                    ttsHandler.sendMessage(msg);
                                } else {//发布需求失败
                                    // A reply with any other status goes to the handler as a
                                    // failure.
                                    ttsHandler.sendEmptyMessage(USER_DEMAND1_FAIL);
                                }
                            } catch (JSONException e) {
                                // A reply that is not JSON is only logged, and no handler message
                                // is sent.
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void handleError(String error) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A transport error in add mode shows the failure toast through the
                            // handler.
                            ttsHandler.sendEmptyMessage(USER_DEMAND1_FAIL);
                        }
                    });
                }
            }.execute();
        }

    }

    /**
     * Limits the quantity to five characters by replacing longer input with "99999". For example,
     * typing "123456" becomes "99999" and a toast is shown. The replacement re-enters
     * afterTextChanged with five characters, so it does not repeat.
     */
    class QuantityWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 5) {
                mQuantity.setText("99999");
                Toast(getString(R.string.change_quantity_dialog_warm));
            }
        }
    }

    /**
     * Toggles the fabric choice. Passing the current index clears all three views to gray and
     * empties strFabricTyp. Any other index highlights that view with theme_color2 and grays the
     * other two; for example, tapping index 1 twice leaves nothing selected.
     */
    private void setFabricType(int fabricType) {
        if (intFabricType == fabricType) {
            intFabricType = -1;
            mTxtFabricType1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_btn));
            mTxtFabricType2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_btn));
            mTxtFabricType3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_btn));
            strFabricTyp = "";
        } else {
            intFabricType = fabricType;
            if (intFabricType == 0) {
                mTxtFabricType1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_color2));
                mTxtFabricType2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_btn));
                mTxtFabricType3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_btn));
                strFabricTyp = "针织";
            } else if (intFabricType == 1) {
                mTxtFabricType1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_btn));
                mTxtFabricType2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_color2));
                mTxtFabricType3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_btn));
                strFabricTyp = "梭织";
            } else if (intFabricType == 2) {
                mTxtFabricType1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_btn));
                mTxtFabricType2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_btn));
                mTxtFabricType3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_color2));
                strFabricTyp = "其他";
            }
        }
    }

    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep a closed
     * screen alive. onDestroy also removes pending messages.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<SubmitDemandActivity> activityRef;


        ActivityHandler(SubmitDemandActivity activity) {
            activityRef = new WeakReference<SubmitDemandActivity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            final SubmitDemandActivity activity = activityRef.get();
            // Every message type dismisses the progress dialog, including a plain grid refresh.
            activity.dialog.dismiss();
            switch (msg.what) {
                case REFRESH_GRIDVIEW:
                    activity.adapter.notifyDataSetChanged();
                    break;

                case USER_DEMAND1_SUCCESS:
                    DemandBean demand = (DemandBean) msg.obj;
                    // The create time is replaced with device time in whole seconds; for example,
                    // 12345678 ms becomes "12345".
                    demand.setCreate_time((System.currentTimeMillis() / 1000) + "");
                    Intent intent = new Intent(activity, DemandDetailActivity.class);
                    intent.putExtra("data", demand);
                    activity.startActivity(intent);
                    activity.Toast("需求发布成功");
                    // Clearing the static list and index lets the next demand screen start with no
                    // pictures.
                    BitmapSampler.selectedDataList.clear();
                    BitmapSampler.currentIndex = 0;
                    activity.finish();
                    break;
                case USER_DEMAND1_FAIL:
                    activity.Toast("需求发布失败");
                    break;
            }
        }
    }

    /**
     * Message codes posted by the request callbacks and handled in ActivityHandler.
     */
    private static final int USER_DEMAND1_SUCCESS = 105;
    private static final int USER_DEMAND1_FAIL = 106;

    //当按下返回键执行的方法
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean check = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBack();
            check = true;
        } else
            check = super.onKeyDown(keyCode, event);
        return check;
    }

    /**
     * Asks before leaving. Confirming clears the shared picture list and index, then finishes.
     * Declining only closes the dialog and keeps all input.
     */
    private void goBack() {
        final NormalDialog normalDialog = new NormalDialog(this);
        normalDialog.setMessage("是否退出此次编辑？");
        normalDialog.setYesOnclickListener(new NormalDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {// 确定退出
                BitmapSampler.selectedDataList.clear();//清除已选图片
                BitmapSampler.currentIndex = 0;
                normalDialog.dismiss();
                SubmitDemandActivity.this.finish();
            }
        });
        normalDialog.setNoOnclickListener(new NormalDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                normalDialog.dismiss();
            }
        });
        normalDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every queued message and callback, so no refresh or result message reaches a
        // destroyed screen.
        ttsHandler.removeCallbacksAndMessages(null);
    }
}
