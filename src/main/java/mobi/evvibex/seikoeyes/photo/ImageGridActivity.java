/*
 * Shows a grid of images passed in through the launching intent and lets the user pick some of
 * them. The selection limit is handed to ImageGridAdapter, together with a handler that shows a
 * toast when the adapter posts message 0. The adapter reports the selection count back through a
 * callback, which updates the done button. On done, the selected paths held in adapter.map are
 * wrapped in a ViewsHelp and broadcast as ACTION_NOTIC_PHIOTO, and then the screen closes.
 */
package mobi.evvibex.seikoeyes.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.entity.ViewsHelp;
import mobi.evvibex.seikoeyes.http.Services;

public class ImageGridActivity extends Activity {
	public static final String EXTRA_IMAGE_LIST = "imagelist";
	List<ImageItem> dataList;
	GridView gridView;
	Button bt;
	ImageGridAdapter adapter;
	AlbumHelper helper;
	private ImageButton btn_left;
	private TextView tv_back;
	int size=0;
	/**
	 * Only message 0 is handled. The handler is built on the main thread during construction, so
	 * toasts run there.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				App.toast("最多选择4张图片");
			}

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_activity_image_grid);
		btn_left = findViewById(R.id.btn_left);
		tv_back = findViewById(R.id.tv_back);
		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		btn_left.setOnClickListener(new View.OnClickListener() { // 返回

					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
		// The limit defaults to 4 when the caller omits it. The toast text is fixed at 4 whatever
		// the value.
		size=getIntent().getIntExtra("size", TestPicActivity.MAX_PHOTOS);
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());

		// Unchecked cast: the extra must be a serializable List of ImageItem. It is reversed in
		// place before initView, so the adapter shows it in reversed order.
		dataList = (List<ImageItem>) getIntent().getSerializableExtra(
				EXTRA_IMAGE_LIST);
		Collections.reverse(dataList); 
		initView();
		bt = findViewById(R.id.bt);
		bt.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("unchecked")
			public void onClick(View v) {
				ArrayList<String> list = new ArrayList<String>();
				 // Path order follows the iteration order of the adapter's map, not the grid
				 // order.
				 Collection<String> c = adapter.map.values();
		         Iterator<String> it = c.iterator();
		         for (; it.hasNext();) {
		            list.add(it.next());
		         }
		        ViewsHelp vs=new ViewsHelp();
		        vs.list = list;
		        Intent intent=new Intent(Services.ACTION_NOTIC_PHIOTO);
		        Bundle bundle=new Bundle();
		        bundle.putSerializable("vs", vs);
		        intent.putExtras(bundle);
		        // The caller's "nom" extra, or 0 if it is absent, is sent back unchanged with the
		        // result.
		        intent.putExtra("nom", getIntent().getIntExtra("nom", 0));
		         ImageGridActivity.this.sendBroadcast(intent);
		         finish();
			}

		});

	}

	/**
	 * @Description 初始化
	 */
	private void initView() {
		gridView = findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter(ImageGridActivity.this, dataList,
				mHandler,size);
		gridView.setAdapter(adapter);
		adapter.setTextCallback(new ImageGridAdapter.TextCallback() {
			public void onListen(int count) {
				// Called with the current number of selected items.
				bt.setText("完成(" + count + ")");
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// A tap only redraws the grid.
				adapter.notifyDataSetChanged();
			}

		});

	}

}
