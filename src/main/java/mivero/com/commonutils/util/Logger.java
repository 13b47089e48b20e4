/*
 * The library's log: tagged messages go to logcat and f writes text into the log file, both only
 * after initLog(true, dir) has switched logging on. f writes synchronously, since the crash
 * handler calls it just before the process exits.
 */
package mivero.com.commonutils.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Logger {

    private static final String TAG = "mivero";
    private static final String LOG_FILE = "log.txt";

    private static boolean sEnable = false;
    private static String sLogDir;

    private Logger() {
    }

    /**
     * @param enable 是否输出日志
     * @param logDir 日志文件目录
     */
    public static void initLog(boolean enable, String logDir) {
        sEnable = enable;
        sLogDir = logDir;
    }

    public static void d(String tag, String msg) {
        if (sEnable) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sEnable) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (sEnable) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sEnable) {
            Log.e(tag, msg);
        }
    }

    public static void e(Throwable tr) {
        if (sEnable) {
            Log.e(TAG, "", tr);
        }
    }

    /**
     * 写入日志文件
     *
     * @param text   内容
     * @param append true 追加到已有内容之后，false 覆盖
     */
    public static void f(String text, boolean append) {
        if (!sEnable || sLogDir == null) {
            return;
        }
        OutputStream out = null;
        try {
            File dir = new File(sLogDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(new File(dir, LOG_FILE), append);
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            out.write((time + "\n" + text + "\n").getBytes("UTF-8"));
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "write log", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
