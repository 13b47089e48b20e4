/*
 * File helpers for the library: the app folder for a given kind of file (only the log folder,
 * TYPE_LOG, is asked for) and recursive deletion.
 */
package mivero.com.commonutils.util;

import android.content.Context;

import java.io.File;

public final class FileUtil {

    /** 日志目录 */
    public static final int TYPE_LOG = 4;

    private FileUtil() {
    }

    /**
     * 按类型返回应用内的目录（不存在时创建）；未知类型返回 files 目录
     */
    public static String getPathByType(Context context, int type) {
        File dir;
        switch (type) {
            case TYPE_LOG:
                dir = new File(context.getFilesDir(), "log");
                break;
            default:
                dir = context.getFilesDir();
                break;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 删除文件，目录连同其中内容一起删除
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
