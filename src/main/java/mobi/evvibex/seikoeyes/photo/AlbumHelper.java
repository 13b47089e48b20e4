/*
 * Reads the device's images from the platform's MediaStore and groups them by folder (bucket)
 * into ImageBucket / ImageItem. A singleton: getHelper() returns the one instance, init(Context)
 * hands it a context, and getImagesBucketList(refresh) returns the buckets, reading the store
 * again only on the first call or when refresh is true. Buckets keep the order in which their
 * first image was added; images within a bucket run from the oldest to the newest. The
 * thumbnail paths come from the thumbnail table before Android 10, and are null from then on.
 */
package mobi.evvibex.seikoeyes.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AlbumHelper {
	private static AlbumHelper instance;

	private Context context;
	private ContentResolver cr;

	/** bucket id -> bucket */
	private final LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();
	/** image id -> thumbnail path */
	private final HashMap<String, String> thumbnailList = new HashMap<String, String>();
	private boolean hasBuildImagesBucketList = false;

	private AlbumHelper() {
	}

	public static synchronized AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	/**
	 * 初始化：记下context；context变了则下次重新读取图片
	 */
	public void init(Context context) {
		if (this.context != context) {
			this.context = context;
			this.cr = context.getContentResolver();
			hasBuildImagesBucketList = false;
		}
	}

	/**
	 * 得到图片集
	 *
	 * @param refresh true to read the MediaStore again
	 * @return the buckets, possibly empty; never null
	 */
	public synchronized List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || !hasBuildImagesBucketList) {
			buildImagesBucketList();
		}
		return new ArrayList<ImageBucket>(bucketList.values());
	}

	private void buildImagesBucketList() {
		bucketList.clear();
		thumbnailList.clear();
		if (cr == null) {
			return;
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			getThumbnail();
		}
		String[] columns = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
		Cursor cur = null;
		try {
			cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
					MediaStore.Images.Media.DATE_ADDED + " ASC");
			if (cur == null) {
				return;
			}
			int photoIDIndex = cur.getColumnIndex(MediaStore.Images.Media._ID);
			int photoPathIndex = cur.getColumnIndex(MediaStore.Images.Media.DATA);
			int bucketDisplayNameIndex = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			int bucketIdIndex = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
			while (cur.moveToNext()) {
				String id = photoIDIndex < 0 ? null : cur.getString(photoIDIndex);
				String path = photoPathIndex < 0 ? null : cur.getString(photoPathIndex);
				String bucketName = bucketDisplayNameIndex < 0 ? null : cur.getString(bucketDisplayNameIndex);
				String bucketId = bucketIdIndex < 0 ? null : cur.getString(bucketIdIndex);
				if (TextUtils.isEmpty(path)) {
					continue;
				}
				if (bucketId == null) {
					bucketId = bucketName == null ? "" : bucketName;
				}
				ImageBucket bucket = bucketList.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.imageList = new ArrayList<ImageItem>();
					bucket.bucketName = bucketName;
					bucketList.put(bucketId, bucket);
				}
				bucket.count++;
				ImageItem imageItem = new ImageItem();
				imageItem.imageId = id;
				imageItem.imagePath = path;
				imageItem.thumbnailPath = id == null ? null : thumbnailList.get(id);
				bucket.imageList.add(imageItem);
			}
			hasBuildImagesBucketList = true;
		} catch (RuntimeException e) {
			// for example a SecurityException when the storage permission is missing
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
	}

	/** 读取缩略图：image id -> thumbnail path */
	@SuppressWarnings("deprecation")
	private void getThumbnail() {
		String[] projection = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
		Cursor cur = null;
		try {
			cur = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
			if (cur == null) {
				return;
			}
			int imageIdColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
			int dataColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
			while (cur.moveToNext()) {
				String imageId = cur.getString(imageIdColumn);
				String path = cur.getString(dataColumn);
				if (imageId != null && !TextUtils.isEmpty(path)) {
					thumbnailList.put(imageId, path);
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
	}
}
