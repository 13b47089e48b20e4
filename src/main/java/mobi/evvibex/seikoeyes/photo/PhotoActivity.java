/*
 * Full-screen viewer of the photos picked for a form (widget.MyView starts it with the extras "ID",
 * the index tapped, "nom" and "infoList", the ArrayList of file paths). The photos are paged
 * sideways; deleting the one shown removes it from the list and broadcasts ACTION_DEL_PHIOTO with
 * the remaining paths in a ViewsHelp under "vs" (plus "nom"), which FeedBackAct listens for. The
 * viewer closes when the last photo is deleted.
 */
package mobi.evvibex.seikoeyes.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.entity.ViewsHelp;
import mobi.evvibex.seikoeyes.http.Services;

public class PhotoActivity extends Activity {
	ViewPager pager;
	TextView tvIndex;
	ArrayList<String> list;
	PhotoAdapter adapter;
	private int nom = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_activity_photo);
		// The extra is copied into a new list, so deleting photos here never changes the list held
		// by the starting intent. A missing extra gives an empty list, which the rest of the
		// screen handles.
		list = getIntent().getStringArrayListExtra("infoList");
		if (list == null) {
			list = new ArrayList<String>();
		} else {
			list = new ArrayList<String>(list);
		}
		nom = getIntent().getIntExtra("nom", 0);
		int index = getIntent().getIntExtra("ID", 0);

		tvIndex = findViewById(R.id.tv_photo_index);
		ImageButton back = findViewById(R.id.btn_photo_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView del = findViewById(R.id.tv_photo_del);
		del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deletePhoto();
			}
		});

		pager = findViewById(R.id.vp_photo);
		adapter = new PhotoAdapter();
		pager.setAdapter(adapter);
		// An index outside the list is ignored and the pager stays on its first page. Example:
		// with 3 photos, an "ID" of 3 or -1 leaves page 0 shown.
		if (index >= 0 && index < list.size()) {
			pager.setCurrentItem(index);
		}
		// The listener is added after the jump to the starting page, so the label for that first
		// page comes from the explicit showIndex() call below.
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex();
			}
		});
		showIndex();
	}

	private void showIndex() {
		if (list.isEmpty()) {
			tvIndex.setText("");
		} else {
			// The label is 1-based. Example: page 0 of 3 photos shows "1/3".
			tvIndex.setText((pager.getCurrentItem() + 1) + "/" + list.size());
		}
	}

	/**
	 * 删除当前图片，并通知页面更新
	 */
	private void deletePhoto() {
		// Nothing is left to delete, so the viewer only closes.
		if (list.isEmpty()) {
			finish();
			return;
		}
		int position = pager.getCurrentItem();
		// The photo removed is the page showing now. The broadcast below goes out before the empty
		// check, so the listener also hears when the last photo is gone, and then gets an empty
		// list.
		list.remove(position);

		ViewsHelp vs = new ViewsHelp();
		// The broadcast gets its own copy, so later deletions here don't change the list inside
		// the extra.
		vs.list = new ArrayList<String>(list);
		Intent intent = new Intent(Services.ACTION_DEL_PHIOTO);
		Bundle bundle = new Bundle();
		bundle.putSerializable("vs", vs);
		intent.putExtras(bundle);
		intent.putExtra("nom", nom);
		sendBroadcast(intent);

		if (list.isEmpty()) {
			finish();
			return;
		}
		// Together with getItemPosition returning POSITION_NONE, this makes the pager drop its
		// pages and rebuild them from the shorter list. showIndex() then reads the pager's current
		// item after that rebuild.
		adapter.notifyDataSetChanged();
		showIndex();
	}

	class PhotoAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page is a new ImageView that fills the pager. Glide loads the photo straight
			// from its file path.
			ImageView imageView = new ImageView(PhotoActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			Glide.with(PhotoActivity.this).load(new File(list.get(position))).dontAnimate().into(imageView);
			container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The object is the ImageView returned by instantiateItem, so removing it from the
			// container undoes that call.
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// 删除后重新创建页面
			return POSITION_NONE;
		}
	}
}
