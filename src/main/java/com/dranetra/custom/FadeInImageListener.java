/*
 * Fades each loaded bitmap in over 500 ms the first time its URI completes. The URI is then kept
 * in a synchronized list, so later loads of that URI appear without animation. Null bitmaps are
 * ignored.
 */
package com.dranetra.custom;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FadeInImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	  final List<String> displayedImageUris = Collections.synchronizedList(new LinkedList<String>());

	  @Override 
	  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	    if (loadedImage != null) {
	    	// The view must be an ImageView, or this cast throws ClassCastException.
	    	ImageView imageView = (ImageView) view;
	      boolean firstDisplay = !displayedImageUris.contains(imageUri);
	      if (firstDisplay) {
	        com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
	        displayedImageUris.add(imageUri);
	      }
	    }
	  }

	}
