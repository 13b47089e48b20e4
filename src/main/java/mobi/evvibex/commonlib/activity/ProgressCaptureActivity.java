/*
 * Base activity for screens that take or pick a picture. takePhoto opens the camera, which writes
 * the photo into a new file under the app's pictures folder (handed to the camera through the
 * FileProvider "<package>.fileprovider"); pickPhoto opens the image picker, and a picked image
 * that has no readable file path is copied into the cache folder. With crop set, the picture is
 * then cut to its centred square (the avatar case) and saved as a new JPEG. Either way the
 * resulting file path is handed to onPhotoTaked, which subclasses override; nothing is called when
 * the user cancels.
 */
package mobi.evvibex.commonlib.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProgressCaptureActivity extends ProgressFragmentActivity {

    /**
     * Request codes that tell the two results apart in onActivityResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 0x3101;
    private static final int REQUEST_PICK_PHOTO = 0x3102;
    /** 裁剪后图片的最大边长 */
    private static final int CROP_MAX_SIZE = 800;

    /**
     * Set before the camera opens, since the camera result carries no path. It is kept in the
     * saved state along with crop, because this activity can be recreated while the camera app is
     * in front.
     */
    private String cameraPhotoPath;
    private boolean crop;

    /**
     * 拍照
     *
     * @param crop 是否裁剪成正方形
     */
    public void takePhoto(boolean crop) {
        this.crop = crop;
        File file = new File(getPhotoDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        cameraPhotoPath = file.getAbsolutePath();
        // FileProvider turns the file into a content URI the camera app can open; it throws
        // IllegalArgumentException when no provider with this authority is configured for the
        // folder.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grants let the camera app write the photo into the URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 从相册选择
     *
     * @param crop 是否裁剪成正方形
     */
    public void pickPhoto(boolean crop) {
        this.crop = crop;
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Picks from the shared images collection; the data URI of the result is resolved by
        // getPathFromUri.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    /**
     * 照片拍完或选好后的回调
     *
     * @param photoPath 图片文件路径
     */
    protected void onPhotoTaked(String photoPath) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture or pick ends here, and onPhotoTaked is not called.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // The camera app has written into the file chosen in takePhoto, so its path is used as
            // is.
            path = cameraPhotoPath;
        } else if (requestCode == REQUEST_PICK_PHOTO && data != null && data.getData() != null) {
            path = getPathFromUri(data.getData());
        }
        if (path == null) {
            return;
        }
        // cropSquare returns the new file's path, or null when the image can't be decoded or
        // saved, in which case no callback follows.
        if (crop) {
            path = cropSquare(path);
        }
        if (path != null) {
            onPhotoTaked(path);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("capture_photo_path", cameraPhotoPath);
        outState.putBoolean("capture_crop", crop);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring both fields lets a result that arrives after recreation still find the photo
        // and the crop choice.
        cameraPhotoPath = savedInstanceState.getString("capture_photo_path");
        crop = savedInstanceState.getBoolean("capture_crop");
    }

    private File getPhotoDir() {
        // Falls back to files/Pictures in internal storage when the app's external pictures folder
        // is not available (null).
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 把选中图片的 Uri 转成可读的文件路径，没有路径时复制到缓存目录
     */
    private String getPathFromUri(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // For content URIs the DATA column may hold a file path; it is used only when that file
        // can be read, otherwise the image is copied.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (index >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(index);
            }
            cursor.close();
        }
        if (path != null && new File(path).canRead()) {
            return path;
        }
        // The copy goes to the cache folder as PICK_<time>.jpg; the method returns null when no
        // stream can be opened or copying fails.
        File file = new File(getCacheDir(), "PICK_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed on every path, including the early return.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * 裁剪出居中的正方形，另存为 JPEG
     */
    private String cropSquare(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the width and height without loading pixels. A file that
        // isn't a decodable image leaves them at -1 or 0, and side <= 0 returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.min(options.outWidth, options.outHeight);
        if (side <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles only while halving again would keep the short side at or above
        // CROP_MAX_SIZE: side 3000 gives 2 (3000/4 = 750 would be too small), and side 1000 gives
        // 1.
        while (side / (options.inSampleSize * 2) >= CROP_MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // The square side is taken from the decoded bitmap, since sampling changes the dimensions;
        // for 1500x2000 the crop is 1500 pixels starting at x 0, y 250.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                (bitmap.getHeight() - size) / 2, size, size);
        File file = new File(getPhotoDir(), "CROP_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(out);
            // createBitmap can hand back the decoded bitmap itself when the crop covers all of it,
            // so square is recycled only when it is a separate bitmap. Both are freed after
            // saving, whether it succeeded or not.
            if (square != bitmap) {
                square.recycle();
            }
            bitmap.recycle();
        }
    }

    /**
     * Closes the stream if there is one, ignoring an IOException from close.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
