/*
 * Path helpers: the file-name part of a path.
 */
package mivero.com.commonutils.util;

public final class StorageUtil {

    private StorageUtil() {
    }

    /**
     * 取路径中的文件名
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
