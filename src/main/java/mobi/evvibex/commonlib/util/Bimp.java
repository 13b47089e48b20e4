/*
 * Bitmap helpers for saving and compressing photos. Saved images are JPEG files named IMG_<time>.jpg
 * in the public Pictures folder; when that folder can't be written (no storage permission, or
 * scoped storage) they go to the temporary folder of the process instead, which on Android is the
 * app's cache folder. Methods that take a Context also add the file to the gallery.
 */
package mobi.evvibex.commonlib.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Bimp {
	/** Longest side, in pixels, of an image compressed for upload by comp. */
	public static final int MAX_UPLOAD_SIDE = 1280;
	/** comp lowers the JPEG quality until the bytes fit this size, or the quality reaches 10. */
	public static final int MAX_UPLOAD_BYTES = 300 * 1024;

	/**
	 * Compressed JPEG bytes of an image file for upload: scaled down by powers of two until its
	 * longest side is at most MAX_UPLOAD_SIDE, then compressed at falling quality until it fits
	 * MAX_UPLOAD_BYTES.
	 *
	 * @return the bytes, or null when the file is missing or is not an image
	 */
	public static byte[] comp(File file) {
		if (file == null || !file.isFile()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		while (options.outWidth / sample > MAX_UPLOAD_SIDE || options.outHeight / sample > MAX_UPLOAD_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 90;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		while (out.size() > MAX_UPLOAD_BYTES && quality > 10) {
			quality -= 10;
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		bitmap.recycle();
		return out.toByteArray();
	}

	/**
	 * Saves the bitmap and adds it to the gallery.
	 *
	 * @return the absolute path of the saved file, or "" when it could not be written
	 */
	public static String saveImageReturnUrl(Context context, Bitmap bitmap) {
		File file = saveImageToFileReturnUrl(bitmap);
		if (file == null) {
			return "";
		}
		actionPhoto(context, file);
		return file.getAbsolutePath();
	}

	/** Saves the bitmap and adds it to the gallery; nothing happens for a null bitmap. */
	public static void saveImageToGallery(Context context, Bitmap bitmap) {
		saveImageReturnUrl(context, bitmap);
	}

	/**
	 * Saves the bitmap without adding it to the gallery.
	 *
	 * @return the absolute path of the saved file, or "" when it could not be written
	 */
	public static String saveImageToReturnUrl(Bitmap bitmap) {
		File file = saveImageToFileReturnUrl(bitmap);
		return file == null ? "" : file.getAbsolutePath();
	}

	/**
	 * Saves the bitmap without adding it to the gallery.
	 *
	 * @return the saved file, or null when the bitmap is null or could not be written
	 */
	public static File saveImageToFileReturnUrl(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		File dir = getPictureDir();
		String stamp = "IMG_" + System.currentTimeMillis();
		String name = stamp + ".jpg";
		for (int i = 1; new File(dir, name).exists(); i++) {
			name = stamp + "_" + i + ".jpg";
		}
		File file = writeJpeg(bitmap, new File(dir, name));
		File tmp = getTempDir();
		if (file == null && !tmp.getAbsolutePath().equals(dir.getAbsolutePath())) {
			file = writeJpeg(bitmap, new File(tmp, name));
		}
		return file;
	}

	/**
	 * Adds a saved image file to the gallery: a file in the public Pictures folder is handed to
	 * the media scanner; any other file is copied into the gallery through MediaStore (Android 10
	 * and later), as apps may not write that folder directly there.
	 */
	public static void actionPhoto(Context context, File file) {
		if (context == null || file == null || !file.isFile()) {
			return;
		}
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		boolean inPictures = pictures != null
				&& pictures.getAbsolutePath().equals(file.getParentFile().getAbsolutePath());
		if (inPictures || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			MediaScannerConnection.scanFile(context.getApplicationContext(),
					new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
			return;
		}
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
		Uri uri = null;
		try {
			uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			if (uri == null) {
				return;
			}
			OutputStream out = resolver.openOutputStream(uri);
			if (out == null) {
				resolver.delete(uri, null, null);
				return;
			}
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (uri != null) {
				resolver.delete(uri, null, null);
			}
		}
	}

	/** The public Pictures folder when it exists or can be made and is writable, else the temp folder. */
	private static File getPictureDir() {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		if (dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
			return dir;
		}
		return getTempDir();
	}

	private static File getTempDir() {
		String tmp = System.getProperty("java.io.tmpdir");
		File dir = new File(TextUtils.isEmpty(tmp) ? "/data/local/tmp" : tmp);
		if (!dir.isDirectory()) {
			dir.mkdirs();
		}
		return dir;
	}

	/** Writes the bitmap as a JPEG (quality 100); returns the file, or null on failure. */
	private static File writeJpeg(Bitmap bitmap, File file) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
				out.close();
				out = null;
				file.delete();
				return null;
			}
			out.flush();
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
