/*
 * Shows the about screen: the app's version, three rows that open ServiceAct with different types
 * values, and a row that opens the app's store page for rating. onCreate fills the layout fields
 * through ButterKnife.bind. It also registers a receiver that closes the screen when the
 * login-update action arrives, and onDestroy unregisters that receiver. Analytics page tracking
 * starts in onResume and ends in onPause under the same page name, so the start and end pair up.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zhy.android.percent.support.PercentLinearLayout;

import mobi.evvibex.commonlib.util.Tools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;

public class AboutMeAct extends BaseActivity implements
		View.OnClickListener {

	@Bind(R.id.tv_version)
	TextView tvVersion;
	@Bind(R.id.ll_aboutme_glasses)
	PercentLinearLayout llAboutmeGlasses;
	@Bind(R.id.ll_aboutme_service)
	PercentLinearLayout llAboutmeService;
	@Bind(R.id.ll_aboutme_privacy)
	PercentLinearLayout llAboutmePrivacy;
	@Bind(R.id.ll_aboutme_score)
	PercentLinearLayout llAboutmeScore;
	String ver;
	/**
	 * Registered only for the action_update_login broadcast, so any such broadcast ends this
	 * screen.
	 */
	private BroadcastReceiver receiver1 = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_about_me);
		ButterKnife.bind(this);
		setTitle("关于精工眼镜");
		registerReceiver(receiver1, new IntentFilter("action_update_login"));
		ver = Tools.getVersionName(this);
		// Skips the label when the version name is null or empty; otherwise a version such as
		// 1.2.0 is shown as V1.2.0.
		if (!TextUtils.isEmpty(ver)) {
			tvVersion.setText("V" + ver);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver1);
	}
	@Override
	public void clickLeft() {
		super.clickLeft();
		finish();
	}

	@Override
	@OnClick({ R.id.ll_aboutme_glasses, R.id.ll_aboutme_service,
			R.id.ll_aboutme_privacy, R.id.ll_aboutme_score })
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// The three info rows differ only in the string passed as the types extra: 1, 2 or 3.
		case R.id.ll_aboutme_glasses:
			intent = new Intent(this, ServiceAct.class);
			intent.putExtra("types", "1");
			startActivity(intent);
			break;
		case R.id.ll_aboutme_service:
			intent = new Intent(this, ServiceAct.class);
			intent.putExtra("types", "2");
			startActivity(intent);

			break;
		case R.id.ll_aboutme_privacy:

			intent = new Intent(this, ServiceAct.class);
			intent.putExtra("types", "3");
			startActivity(intent);

			break;
		case R.id.ll_aboutme_score:
			// Opens a market URI for this package. If no installed app handles it, the
			// ActivityNotFoundException is caught and a toast is shown instead of crashing.
			try {
				Uri uri = Uri.parse("market://details?id="
						+ getPackageName());
				intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				App.toast("Couldn't launch the market !");
			}
			break;
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();      
		MobclickAgent.onPageStart("关于精工眼镜");
		MobclickAgent.onResume(this);
		
	}
	
	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("关于精工眼镜");
		MobclickAgent.onPause(this);
	
	}

}
