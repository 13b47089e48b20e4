/*
 * Album chooser: lists the device's image folders (buckets) read by AlbumHelper and opens
 * ImageGridActivity with the images of the tapped one. Started by widget.MyView ("相册") with the
 * extras "size" (the number of photos already picked), "nom" (handed on to ImageGridActivity, which
 * sends it back with the result), "isActivity" and "views". At most 4 photos are picked in all, so
 * ImageGridActivity gets the remaining count as its "size" limit. Closes once ImageGridActivity has
 * broadcast the picked paths (ACTION_NOTIC_PHIOTO).
 */
package mobi.evvibex.seikoeyes.photo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.http.Services;

public class TestPicActivity extends Activity {
	/**
	 * 最多可选图片数
	 */
	public static final int MAX_PHOTOS = 4;

	/**
	 * Starts empty and is replaced in onCreate by the buckets AlbumHelper returns.
	 */
	List<ImageBucket> dataList = new ArrayList<ImageBucket>();
	ListView listView;
	BucketAdapter adapter;
	AlbumHelper helper;
	/**
	 * The number of photos the form already holds, used to work out how many more may be picked.
	 */
	private int size = 0;
	private int nom = 0;

	/**
	 * The receiver closes this screen on any ACTION_NOTIC_PHIOTO broadcast and does not look at
	 * the intent's contents.
	 */
	private BroadcastReceiver pickedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_activity_bucket);
		size = getIntent().getIntExtra("size", 0);
		nom = getIntent().getIntExtra("nom", 0);

		ImageButton back = findViewById(R.id.btn_bucket_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		helper = AlbumHelper.getHelper();
		// AlbumHelper only clears its cache when the context object changes. The application
		// context stays the same between visits, so it is refresh=true on the next line that makes
		// the MediaStore be read again.
		helper.init(getApplicationContext());
		// Re-reading each time the screen opens picks up images added since the last visit.
		dataList = helper.getImagesBucketList(true);

		listView = findViewById(R.id.lv_bucket);
		// Shown when the list is empty. That includes a failed MediaStore query, which AlbumHelper
		// catches and turns into an empty result.
		listView.setEmptyView(findViewById(R.id.tv_bucket_empty));
		adapter = new BucketAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageBucket bucket = dataList.get(position);
				Intent intent = new Intent(TestPicActivity.this, ImageGridActivity.class);
				// An ArrayList holding the bucket's images, or an empty one when the bucket has no
				// image list.
				ArrayList<ImageItem> images = new ArrayList<ImageItem>();
				if (bucket.imageList != null) {
					images.addAll(bucket.imageList);
				}
				intent.putExtra(ImageGridActivity.EXTRA_IMAGE_LIST, images);
				// The limit for this pick is what remains of MAX_PHOTOS, and it never goes below
				// zero. Example: size 1 gives 3; size 5 gives 0.
				intent.putExtra("size", Math.max(0, MAX_PHOTOS - size));
				intent.putExtra("nom", nom);
				startActivity(intent);
			}
		});

		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// this activity.
		registerReceiver(pickedReceiver, new IntentFilter(Services.ACTION_NOTIC_PHIOTO));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(pickedReceiver);
	}

	/**
	 * 相册列表：封面、名称和数量
	 */
	class BucketAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row;
			ImageView cover;
			TextView name;
			// Rows are built in code. The cover and the name are stored in the row's tag as a
			// View[], so a reused row skips the lookups. The order, cover at 0 and name at 1, must
			// match the reads below.
			if (convertView == null) {
				int pad = dp(8);
				row = new LinearLayout(TestPicActivity.this);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setGravity(Gravity.CENTER_VERTICAL);
				row.setPadding(pad, pad, pad, pad);
				cover = new ImageView(TestPicActivity.this);
				cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
				row.addView(cover, new LinearLayout.LayoutParams(dp(64), dp(64)));
				name = new TextView(TestPicActivity.this);
				name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
				lp.leftMargin = dp(12);
				row.addView(name, lp);
				row.setTag(new View[]{cover, name});
			} else {
				row = (LinearLayout) convertView;
			}
			View[] views = (View[]) row.getTag();
			cover = (ImageView) views[0];
			name = (TextView) views[1];

			ImageBucket bucket = dataList.get(position);
			// Example: a bucket named Camera with 12 images shows "Camera（12）" with full-width
			// brackets. A null name shows just "（12）".
			name.setText((bucket.bucketName == null ? "" : bucket.bucketName) + "（" + bucket.count + "）");
			String path = null;
			if (bucket.imageList != null && !bucket.imageList.isEmpty()) {
				// This takes the last entry of the list. AlbumHelper adds images in ascending
				// DATE_ADDED order, so that is the newest image. Its thumbnail is used when it has
				// one, and the full image path otherwise.
				ImageItem first = bucket.imageList.get(bucket.imageList.size() - 1);
				path = TextUtils.isEmpty(first.thumbnailPath) ? first.imagePath : first.thumbnailPath;
			}
			if (!TextUtils.isEmpty(path)) {
				Glide.with(TestPicActivity.this).load(new File(path)).centerCrop().dontAnimate().into(cover);
			} else {
				// Clears the cover a reused row still shows from its previous bucket.
				cover.setImageDrawable(null);
			}
			return row;
		}
	}

	/**
	 * Converts dp to pixels for this screen; the cast drops any fraction. Example: at density 2,
	 * dp(8) is 16 px.
	 */
	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}
}
