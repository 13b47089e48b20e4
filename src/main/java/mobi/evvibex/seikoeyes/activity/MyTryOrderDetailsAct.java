/*
 * Shows the details of one try-on reservation order. onCreate sets the layout and binds the views,
 * then getTryOn parses the JSON in the launching intent's "data" extra into tryBean, and InitUI
 * copies its fields into those views. Two broadcast receivers close the screen when either
 * registered action arrives. They are registered in onCreate and unregistered in onDestroy, so the
 * two sides must stay balanced. onResume and onPause report page start and page end to the
 * analytics agent.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.TryBean;
import mobi.evvibex.seikoeyes.http.Services;

public class MyTryOrderDetailsAct extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.tv_orderform_id)
	TextView tvOrderformId;
	@Bind(R.id.order_state)
	TextView orderState;
	@Bind(R.id.tv_orderform_name)
	TextView tvOrderformName;
	@Bind(R.id.tv_orderform_man)
	TextView tvOrderformMan;
	@Bind(R.id.tv_orderform_women)
	TextView tvOrderformWomen;
	@Bind(R.id.tv_orderform_phone)
	TextView tvOrderformPhone;
	@Bind(R.id.tv_orderform_people)
	TextView tvOrderformPeople;
	@Bind(R.id.tv_orderform_tryid)
	TextView tvOrderformTryid;
	@Bind(R.id.tv_orderform_trytime)
	TextView tvOrderformTrytime;
	@Bind(R.id.tv_orderform_trysex)
	TextView tvOrderformTrysex;
	@Bind(R.id.tv_orderform_tryage)
	TextView tvOrderformTryage;
	@Bind(R.id.tv_orderform_tryscence)
	TextView tvOrderformTryscence;
	@Bind(R.id.tv_orderform_tryface)
	TextView tvOrderformTryface;
	@Bind(R.id.iv_orderform_tryframes)
	ImageView ivOrderformTryframes;
	@Bind(R.id.tv_orderform_tryframes)
	TextView tvOrderformTryframes;
	@Bind(R.id.tv_orderform_tryframesname)
	TextView tvOrderformTryframesname;
	@Bind(R.id.iv_orderform_trylens)
	ImageView ivOrderformTrylens;
	@Bind(R.id.tv_orderform_trylens)
	TextView tvOrderformTrylens;
	@Bind(R.id.tv_orderform_trylensname)
	TextView tvOrderformTrylensname;
	/**
	 * Parsed once per creation from the intent. It is null if the extra is absent, in which case
	 * InitUI shows only an error toast.
	 */
	TryBean tryBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set and bound before getTryOn, because InitUI writes straight into
		// the bound fields and would hit nulls otherwise.
		contentView(R.layout.ac_order_formdetails);
		ButterKnife.bind(this);
		setTitle("预订单详情");
		getTryOn();
		// Each receiver only calls finish, so another screen can close this one by broadcasting
		// either action.
		registerReceiver(receiver, new IntentFilter("action_finish_submitphoto"));
		registerReceiver(receiver1, new IntentFilter("action_update_login"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering a receiver that was never registered throws, so these calls rely on
		// onCreate having reached both registerReceiver calls.
		unregisterReceiver(receiver);
		unregisterReceiver(receiver1);
	}

	private void InitUI() {
		Log.e("tryBean",new Gson().toJson(tryBean));
		// All five parts must be present before any view is touched. If one is missing, nothing is
		// filled in. Inside the branch, empty text values are skipped, so those views keep the
		// layout's default text.
		if (tryBean != null && tryBean.lensDto != null && tryBean.frameDto != null && tryBean.cTryOnNo != null && tryBean.tryOnOrderDto != null) {
			if (!TextUtils.isEmpty(tryBean.tryOnOrderDto.cOrderNo)) {
				tvOrderformId.setText(tryBean.tryOnOrderDto.cOrderNo);
			}

			// Codes 1, 2 and 3 each set the visibility, label and background. Any other code
			// leaves orderState as the layout defines it. For example, iStatus 2 shows the success
			// label on the checksuccess drawable.
			switch (tryBean.tryOnOrderDto.iStatus) {
			case 1://审核中
				orderState.setVisibility(View.VISIBLE);
				orderState.setText("审核中");
				orderState.setBackground(getResources().getDrawable(R.drawable.order_stats_checking));
				break;
			case 2://审核成功
				orderState.setVisibility(View.VISIBLE);
				orderState.setText("审核成功");
				orderState.setBackground(getResources().getDrawable(R.drawable.order_stats_checksuccess));
				break;
			case 3://审核失败
				orderState.setVisibility(View.VISIBLE);
				orderState.setText("审核失败");
				orderState.setBackground(getResources().getDrawable(R.drawable.order_stats_checkfailure));
				break;
			default:
				break;
			}
			if (!TextUtils.isEmpty(tryBean.tryOnOrderDto.cName)) {
				tvOrderformName.setText(tryBean.tryOnOrderDto.cName);
			}
			if (!TextUtils.isEmpty(tryBean.tryOnOrderDto.cTel)) {
				tvOrderformPhone.setText(tryBean.tryOnOrderDto.cTel);
			}
			// Unlike the other fields, an empty referral phone is shown as "-" instead of leaving
			// the layout default.
			if (!TextUtils.isEmpty(tryBean.referralTel)) {
				tvOrderformPeople.setText(tryBean.referralTel);// 引荐人
			} else
				tvOrderformPeople.setText("-");
			if (!TextUtils.isEmpty(tryBean.cTryOnNo)) {
				tvOrderformTryid.setText(tryBean.cTryOnNo);// 试戴单号
			}
			// A value of 0 counts as no date. Any other value is formatted by
			// Services.dateToString.
			if (tryBean.dTryOnDate != 0) {
				tvOrderformTrytime.setText(Services.dateToString(tryBean.dTryOnDate));
			}
			tvOrderformTrysex.setText(tryBean.getSex());
			// Only a value of 2 selects the women view. Every other value, including 0 or an
			// unknown code, selects the man view.
			if (tryBean.iSex == 2) {
				tvOrderformWomen.setSelected(true);
			} else {
				tvOrderformMan.setSelected(true);
			}

			tvOrderformTryage.setText(tryBean.getAge());
			tvOrderformTryscence.setText(tryBean.getScene());
			tvOrderformTryface.setText(tryBean.getiFaceType());

			if (!TextUtils.isEmpty(tryBean.frameDto.cFrameModel)) {
				tvOrderformTryframes.setText(tryBean.frameDto.cFrameModel);
			}
			if (!TextUtils.isEmpty(tryBean.cTryOnNo)) {
				tvOrderformTryframesname.setText(tryBean.frameDto.cSeriesName);
			}
			// Only the first image in the list is loaded, and only when its URL is non-empty. The
			// placeholder shows until Glide finishes, and with no image the view keeps its layout
			// content.
			if (tryBean.frameDto.imagesList.size() > 0 && !TextUtils.isEmpty(tryBean.frameDto.imagesList.get(0).cImageUrl)) {
				Glide.with(context).load(tryBean.frameDto.imagesList.get(0).cImageUrl).placeholder(R.mipmap.bacn).crossFade()
						.into(ivOrderformTryframes);
			}
			if (!TextUtils.isEmpty(tryBean.lensDto.cColor)) {
				tvOrderformTrylens.setText(tryBean.lensDto.cColor);
			}
			if (!TextUtils.isEmpty(tryBean.lensDto.cLensDesc)) {
				tvOrderformTrylensname.setText(tryBean.lensDto.cLensDesc);
			}
			if (tryBean.lensDto.imagesList.size() > 0 && !TextUtils.isEmpty(tryBean.lensDto.imagesList.get(0).cImageUrl)) {
				Glide.with(context).load(tryBean.lensDto.imagesList.get(0).cImageUrl).placeholder(R.mipmap.bacn).crossFade()
						.into(ivOrderformTrylens);
			}
		} else {
			// Shown when the bean or one of its five required parts is null, for example when the
			// "data" extra was missing.
			App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
		}
	}

	@Override
	public void clickLeft() {
		super.clickLeft();
		// super.clickLeft runs first and then the screen closes, so the left header button acts as
		// back.
		finish();
	}

	@Override
	public void clickRight() {
		super.clickRight();
	}

	/**
	 * The binder routes both gender views here through debounced listeners, and the switch tells
	 * them apart by view id.
	 */
	@OnClick({ R.id.tv_orderform_man, R.id.tv_orderform_women })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_orderform_man:
			break;
		case R.id.tv_orderform_women:
			break;
		}

	}

	public void getTryOn() {
		// Gson returns null for a null string, so a missing extra gives a null tryBean and InitUI
		// takes its error branch.
		tryBean = new Gson().fromJson(getIntent().getStringExtra("data"), TryBean.class);
		Log.e("tryBean", "" + new Gson().toJson(tryBean));
		InitUI();
	}

	/**
	 * Closes the screen when the login-update action is broadcast.
	 */
	private BroadcastReceiver receiver1 = new BroadcastReceiver() {
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			finish();
		};
	};
	/**
	 * Closes the screen when the photo-submit finish action is broadcast.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			finish();
		};
	};

	@Override
	public void onResume() {// 在onResume()下注册
		super.onResume();
		// The page name here must match the one passed in onPause so the agent pairs start and end
		// into one page view.
		MobclickAgent.onPageStart("我的试戴预订单详情"); // 统计页面
		MobclickAgent.onResume(this); // 友盟
	}

	@Override
	public void onPause() {// 在onPause()下注销
		super.onPause();
		// Paired with the onPageStart call in onResume. A mismatched name would leave that page
		// view unclosed.
		MobclickAgent.onPageEnd("我的试戴预订单详情"); // 统计页面
		MobclickAgent.onPause(this); // 友盟
	}
}
