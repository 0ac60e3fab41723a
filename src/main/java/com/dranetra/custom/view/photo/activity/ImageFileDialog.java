/*
 * A dialog that lists image folders from the bottom of the screen. The constructor stores the
 * activity, the from tag and the buckets. onCreate inflates the layout, pins the window to the
 * bottom at full width, then builds the folder list adapter from those values and the current yes
 * listener. Tapping outside the dialog or on cancel dismisses it.
 */
package com.dranetra.custom.view.photo.activity;

import a.does.not.Exists0;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.view.photo.adapter.FolderAdapter;
import com.dranetra.custom.view.photo.util.ImageBucket;

import java.util.List;

/**
 * 自定义对话框的类
 */
public class ImageFileDialog extends Dialog {
	
    public onYesOnclickListener yesOnclickListener;
    private Activity mContext;
	/**
	 * Handed unchanged to FolderAdapter.
	 */
	String from;
	List<ImageBucket> listBucket;
	private FolderAdapter folderAdapter;

    static {
        fixHelper.fixfunc(new int[]{2233, 2234, 2235});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ImageFileDialog(Activity context, String from, List<ImageBucket> listBucket) {
        super(context, R.style.DialogStyleBottom);
        // A touch outside the dialog dismisses it.
        this.setCanceledOnTouchOutside(true);
        mContext = context;
        this.from = from;
        this.listBucket = listBucket;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_image_file);
        // 底部弹出，占满宽度
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Fills the screen width; the height follows the list content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        ListView list = (ListView) findViewById(R.id.image_file_list);
        // Gets this dialog and whatever listener is set at this moment; a listener set later does
        // not reach the adapter.
        folderAdapter = new FolderAdapter(mContext, from, this, listBucket, yesOnclickListener);
        list.setAdapter(folderAdapter);
        // The cancel button only dismisses the dialog.
        findViewById(R.id.image_file_cancel).setOnClickListener(new ImageFileDialog$1(this));
    }

    public interface onYesOnclickListener {
    	
        public void onYesCFlick(int position, String dirName);
    }

    /**
     * Must come before show(): the folder list takes the listener when it is built.
     */
    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

}
