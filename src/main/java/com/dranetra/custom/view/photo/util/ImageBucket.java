/*
 * Folder record holding a name, a stored image count and its images.
 */
package com.dranetra.custom.view.photo.util;

import java.util.List;

/**
 * 封装了一个文件夹对象的实体类
 * 
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
