/*
 * File helpers. delFile removes one file by path, such as a temporary share or screenshot image.
 */
package mobi.evvibex.commonlib.util;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

	/**
	 * Deletes the file at the given path. A null or empty path, a missing file or a directory is
	 * left alone.
	 */
	public static void delFile(String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		File file = new File(path);
		if (file.isFile()) {
			file.delete();
		}
	}
}
