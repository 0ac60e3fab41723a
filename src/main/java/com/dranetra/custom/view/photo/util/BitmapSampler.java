/*
 * Decodes an image file scaled down by a power of two so that neither side exceeds 1000 pixels.
 * Also holds static picker state, namely counters, a selection limit of 3 and two ImageItem lists,
 * shared across the whole process.
 */
package com.dranetra.custom.view.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BitmapSampler {
	public static int currentIndex = 0;
	public static int pendingCount = 0;
	public static int maxSelection = 3;
	public static ArrayList<ImageItem> dataList = new ArrayList<ImageItem>();
	public static ArrayList<ImageItem> selectedDataList = new ArrayList<ImageItem>();

	public static Bitmap decodeSampledBitmap(String path) throws IOException {
		BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(new File(path)));
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the dimensions into options; it consumes the stream, so a
		// fresh one is opened for the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(bufferedInputStream, null, options);
		bufferedInputStream.close();
		
		// 每次减半，直到宽高都不超过1000
		int w = 0;
		// Finds the smallest shift w that brings both sides to at most 1000: 4000x3000 needs w=2
		// (1000x750), which gives inSampleSize 4.
		while ((options.outWidth >> w > 1000)
				|| (options.outHeight >> w > 1000)) {
			++w;
		}

		bufferedInputStream = new BufferedInputStream(new FileInputStream(new File(path)));
		options.inSampleSize = (int) Math.pow(2.0, w);
		
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream, null, options);
		bufferedInputStream.close();
		return bitmap;
	}
}
