package com.dranetra.custom.view.photo.util;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * 相册里的一张图片：原图路径和缩略图路径。
 */
public class ImageItem {
	public String imagePath;
	public String thumbnailPath;
	private Bitmap bitmap;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
		bitmap = null;
	}

	/**
	 * 按显示尺寸解码的图片，解码一次后保存在这里；读不出时为 null。
	 */
	public Bitmap getBitmap() {
		if (bitmap == null) {
			try {
				bitmap = BitmapSampler.decodeSampledBitmap(imagePath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
}
