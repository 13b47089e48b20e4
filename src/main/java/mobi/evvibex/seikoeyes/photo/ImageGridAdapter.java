/*
 * Grid of the images of one album, each tap selecting or unselecting one. At most maxSize images
 * can be selected: a tap beyond that sends message 0 to the handler instead. map holds the paths
 * of the selected images (path -> path) in the order they were picked, and the TextCallback hears
 * the number selected after every change. Items already marked isSelected start selected.
 */
package mobi.evvibex.seikoeyes.photo;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobi.evvibex.seikoeyes.R;

public class ImageGridAdapter extends BaseAdapter {
	private TextCallback textcallback = null;
	private Activity act;
	private List<ImageItem> dataList;
	private Handler mHandler;
	private int maxSize;
	/** 选中图片的路径 */
	public Map<String, String> map = new LinkedHashMap<String, String>();

	public interface TextCallback {
		void onListen(int count);
	}

	public void setTextCallback(TextCallback listener) {
		textcallback = listener;
	}

	/**
	 * @param act      the screen, used to inflate rows and load images
	 * @param list     the images shown, kept by reference
	 * @param mHandler receives message 0 when a tap would select more than maxSize images
	 * @param maxSize  the most images that can be selected
	 */
	public ImageGridAdapter(Activity act, List<ImageItem> list, Handler mHandler, int maxSize) {
		this.act = act;
		this.dataList = list;
		this.mHandler = mHandler;
		this.maxSize = maxSize;
		if (list != null) {
			for (ImageItem item : list) {
				if (item.isSelected && item.imagePath != null) {
					map.put(item.imagePath, item.imagePath);
				}
			}
		}
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class Holder {
		private ImageView iv;
		private ImageView selected;
		private View mask;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(act).inflate(R.layout.item_image_grid, parent, false);
			holder = new Holder();
			holder.iv = convertView.findViewById(R.id.iv_image_grid);
			holder.selected = convertView.findViewById(R.id.iv_image_grid_check);
			holder.mask = convertView.findViewById(R.id.v_image_grid_mask);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final ImageItem item = dataList.get(position);
		String path = TextUtils.isEmpty(item.thumbnailPath) ? item.imagePath : item.thumbnailPath;
		if (!TextUtils.isEmpty(path)) {
			Glide.with(act).load(new File(path)).centerCrop().dontAnimate().into(holder.iv);
		} else {
			holder.iv.setImageDrawable(null);
		}
		showSelected(holder, item.isSelected);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String imagePath = item.imagePath;
				if (TextUtils.isEmpty(imagePath)) {
					return;
				}
				if (item.isSelected) {
					item.isSelected = false;
					map.remove(imagePath);
				} else if (map.size() < maxSize) {
					item.isSelected = true;
					map.put(imagePath, imagePath);
				} else {
					// 超出可选数量
					mHandler.sendEmptyMessage(0);
					return;
				}
				showSelected(holder, item.isSelected);
				if (textcallback != null) {
					textcallback.onListen(map.size());
				}
			}
		});
		return convertView;
	}

	private void showSelected(Holder holder, boolean selected) {
		holder.selected.setVisibility(selected ? View.VISIBLE : View.GONE);
		holder.mask.setVisibility(selected ? View.VISIBLE : View.GONE);
	}
}
