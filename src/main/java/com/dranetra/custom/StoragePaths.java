/*
 * Holds directory paths under a kubu folder on external storage, computed once when the class
 * loads. Each path ends with a slash, so a file name can be appended.
 */
package com.dranetra.custom;

import android.os.Environment;

public class StoragePaths {

	/**
	 * 用以保存相机缓存头像图片的目录路径
	 */
	public static final String IMG_DIR = Environment.getExternalStorageDirectory() + "/kubu/img/";

	/**用以保存相机拍摄图片的目录路径 */
	public static String TAKE_PHOTO_DIR = Environment.getExternalStorageDirectory() + "/kubu/user/takePhoto/";
	
	public static String PURCHASE_DIR = Environment.getExternalStorageDirectory() + "/kubu/user/酷布购/";
}
