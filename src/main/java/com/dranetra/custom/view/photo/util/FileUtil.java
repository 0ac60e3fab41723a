package com.dranetra.custom.view.photo.util;

import java.io.File;
import java.io.IOException;

public class FileUtil {

	/**
	 * 新建一个空文件，缺少的上级目录一并建好。
	 */
	public static File createFile(String path) throws IOException {
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		file.createNewFile();
		return file;
	}
}
