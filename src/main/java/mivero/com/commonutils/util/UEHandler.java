/*
 * Records an uncaught exception, with the thread's name and id, the crash time and app and device
 * details, through Logger, then ends the process. uncaughtException prints the stack trace into an
 * in-memory buffer, adds the text from collectCrashDeviceInfo and logs the result with Logger.f.
 * System.exit(0) runs in the finally block, so the process exits even if building or logging the
 * report throws.
 */
package mivero.com.commonutils.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UEHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Format of the crash-time prefix at the start of each report.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	private Context mContext;

	public UEHandler(Context context) {
		// Keeps the application context, so the handler does not hold on to the caller's own
		// context.
		mContext = context.getApplicationContext();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		PrintStream printStreamErr = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		try {
			StringBuilder sb = new StringBuilder();
			byteArrayOutputStream = new ByteArrayOutputStream();
			printStreamErr = new PrintStream(byteArrayOutputStream);
			ex.printStackTrace(printStreamErr);
			byte[] data = byteArrayOutputStream.toByteArray();

			Throwable cause = ex.getCause();
			while (cause != null) {
				cause.printStackTrace(printStreamErr);
				cause = cause.getCause();
			}
			sb.append("Exception time:" + mDateFormat.format(new Date()) + " Thread Name:" + thread.getName()
					+ " Thread id:" + thread.getId() + "\n");
			sb.append(collectCrashDeviceInfo(mContext) + "\n");
			sb.append(new String(data) + "\n");

			Logger.f(sb.toString(), true);
		} catch (Exception e) {
			Logger.e(e);
		} finally {
			try {
				if (printStreamErr != null) {

					printStreamErr.close();
				}
				if (byteArrayOutputStream != null) {
					byteArrayOutputStream.close();
				}
			} catch (Exception e) {
				Logger.e(e);
			}

			// Placed in finally so the process ends whether logging succeeded or threw.
			System.exit(0);
		}

	}

	/**
	 * Returns the version name and code, the device model and the OS release, each followed by a
	 * comma. If the package lookup throws, the exception is swallowed and an empty string is
	 * returned.
	 */
	public String collectCrashDeviceInfo(Context context) {
		StringBuilder sb = new StringBuilder();
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			sb.append("版本");
			sb.append(pi.versionName);
			sb.append(",");
			sb.append(pi.versionCode);
			sb.append(",");
			sb.append("型号");
			sb.append(Build.MODEL);
			sb.append(",");
			sb.append("系统");
			sb.append(Build.VERSION.RELEASE);
			sb.append(",");
		} catch (Exception e) {
		}
		return sb.toString();
	}
}
