package com.dranetra.custom.tab4.userdata.address.choice;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivefen.dranetra.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择省市区：一个列表依次列出省、市、区（数据在 assets/region.json）。选中区后把 [省, 市, 区]
 * 交给 onYesClick；取消交给 onNoClick。由调用方关闭对话框。
 */
public class ChoiceProvinceCityDialog extends Dialog {

    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    /** 当前这一级的选项：省、某省的市或某市的区 */
    private JSONArray level;
    /** 已选的省、市 */
    private final List<String> plist = new ArrayList<>();
    private TextView mTitle;
    private ArrayAdapter<String> adapter;

    public ChoiceProvinceCityDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_province_city);
        mTitle = (TextView) findViewById(R.id.choice_region_title);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(R.id.choice_region_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
            }
        });
        findViewById(R.id.choice_region_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noOnclickListener.onNoClick();
            }
        });
        try {
            InputStream in = getContext().getAssets().open("region.json");
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                data.write(buffer, 0, n);
            }
            in.close();
            show(new JSONArray(data.toString("UTF-8")));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /** 列出一级：省、市的元素是 {name, ...}，区是名字 */
    private void show(JSONArray items) {
        level = items;
        adapter.clear();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            adapter.add(item != null ? item.optString("name") : items.optString(i));
        }
    }

    private void choose(int position) {
        JSONObject item = level.optJSONObject(position);
        if (item == null) {
            plist.add(level.optString(position));
            yesOnclickListener.onYesClick(new ArrayList<>(plist));
            return;
        }
        plist.add(item.optString("name"));
        mTitle.setText(TextUtils.join(" ", plist));
        show(item.has("city") ? item.optJSONArray("city") : item.optJSONArray("area"));
    }

    public interface onYesOnclickListener {
        void onYesClick(List<String> plist);
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
