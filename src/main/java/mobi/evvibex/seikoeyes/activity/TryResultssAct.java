/*
 * Shows the result of a glasses try-on, lets the user save it or share it as a decorated card, and
 * uploads that card to the server. The photo path and scene arrive as Intent extras. The photo is
 * decoded at half size into bm, and the photo file is deleted. getNowDate then asks the server for
 * the current time, and setShareTypes uses it to choose one of four share-card layouts and fill it
 * from bm. Short postDelayed callbacks set ready flags and call gonePro. gonePro captures the main
 * view for saving and renders the chosen card into shareBitmap, which is written to a file and
 * sent through addTryOn. selectShare later shows that card with platform buttons that pass
 * shareBitmap to UMShareAPI.
 */
package mobi.evvibex.seikoeyes.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.File;

import mobi.evvibex.commonlib.util.Bimp;
import mobi.evvibex.commonlib.util.FileUtils;
import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.commonlib.util.TimeUtils;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.zxing.BarCodeUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity whose share and save actions depend on asynchronous setup; shareBitmap and saveBitmap
 * stay null until the server reply and the delayed captures have run.
 */
public class TryResultssAct extends BaseActivity {
	@Bind(R.id.iv_erweima)
	ImageView ivErweima;
	@Bind(R.id.iv_tryresutl)
	ImageView ivTryresutl;
	@Bind(R.id.rl_mains)
	PercentRelativeLayout rlMains;
	@Bind(R.id.ll_erweima)
	LinearLayout llErweima;
	@Bind(R.id.bt_tryresulr_again)
	Button btTryresulrAgain;
	@Bind(R.id.bt_tryresulr_return)
	Button btTryresulrReturn;
	@Bind(R.id.bt_tryresulr_recording)
	Button btTryresulrRecording;
	@Bind(R.id.iv_try_outdool)
	ImageView ivTryOutdool;
	@Bind(R.id.btn_tryresulr_share)
	ImageButton btnTryresulrShare;
	@Bind(R.id.ll_try_outdool)
	LinearLayout llTryOutdool;
	@Bind(R.id.rl_share_content2)
	PercentRelativeLayout rlShareContent2;
	/**
	 * The four platform rows get their click listeners only inside selectShare, so they do nothing
	 * before the share button has been pressed once.
	 */
	@Bind(R.id.ll_share_qq)
	LinearLayout llShareQq;
	@Bind(R.id.ll_share_wx)
	LinearLayout llShareWx;
	@Bind(R.id.ll_share_circle)
	LinearLayout llShareCircle;
	@Bind(R.id.ll_share_wb)
	LinearLayout llShareWb;
	/**
	 * Card container for share type 1; layoutView measures it and draws it into shareBitmap.
	 */
	@Bind(R.id.ll_share1_content)
	PercentLinearLayout llShare1Content;
	@Bind(R.id.iv_share1_title)
	ImageView ivShare1Title;
	@Bind(R.id.iv_share1_bigphoto)
	ImageView ivShare1Bigphoto;
	@Bind(R.id.iv_share1_photo)
	ImageView ivShare1Photo;
	/**
	 * Overlay holding card type 1. It is shown by selectShare and hidden by its own tap, a
	 * platform tap, the dismiss icon or the bottom bar.
	 */
	@Bind(R.id.ll_share1)
	LinearLayout llShare1;
	/**
	 * Platform bar shown together with whichever card overlay matches the share type.
	 */
	@Bind(R.id.ll_share_bottom)
	PercentLinearLayout llShareBottom;
	@Bind(R.id.iv_share2_title)
	ImageView ivShare2Title;
	@Bind(R.id.iv_share2_big)
	ImageView ivShare2Big;
	@Bind(R.id.iv_share2)
	ImageView ivShare2;
	@Bind(R.id.iv_share2_min)
	ImageView ivShare2Min;
	@Bind(R.id.rl_share_content3)
	PercentRelativeLayout rlShareContent3;
	@Bind(R.id.iv_share3_title)
	ImageView ivShare3Title;
	@Bind(R.id.iv_share3_bigphoto)
	ImageView ivShare3Bigphoto;
	@Bind(R.id.iv_share3_minphoto)
	ImageView ivShare3Minphoto;

	@Bind(R.id.iv_share_christmas_bigphoto)
	ImageView ivShareChristmasBigphoto;
	@Bind(R.id.iv_christmas_minphoto)
	ImageView ivChristmasMinphoto;

	@Bind(R.id.iv_login_qq)
	ImageView ivLoginQq;
	@Bind(R.id.iv_login_wechat)
	ImageView ivLoginWechat;
	@Bind(R.id.iv_login_friend)
	ImageView ivLoginFriend;
	@Bind(R.id.iv_login_weibo)
	ImageView ivLoginWeibo;
	@Bind(R.id.iv_dialog_dismiss)
	ImageView ivDialogDismiss;
	@Bind(R.id.btn_tryresulr_down)
	ImageButton btnTryresulrDown;
	@Bind(R.id.rl_share_content4)
	PercentRelativeLayout rlShareContent4;
	@Bind(R.id.ll_share2)
	LinearLayout llShare2;
	@Bind(R.id.ll_share3)
	LinearLayout llShare3;
	@Bind(R.id.ll_share_christmas)
	LinearLayout llShareChristmas;
	@Bind(R.id.christmas_erweima)
	ImageView christmas_erweima;
	@Bind(R.id.s1_erweima)
	ImageView s1_erweima;
	@Bind(R.id.s2_erweima)
	ImageView s2_erweima;
	@Bind(R.id.s3_erweima)
	ImageView s3_erweima;
	/**
	 * Hint image, hidden by the Handler 3000 ms after onCreate.
	 */
	@Bind(R.id.iv_tip)
	ImageView iv_tip;

	ImageView ivShare4Bigphoto;

	private BarCodeUtil barCodeUtil;
	Bitmap bitmap;
	/**
	 * Half-size decoded try-on photo. It is the only copy of the image once the source file is
	 * deleted, and it is the source for every share card.
	 */
	Bitmap bm;
	private Bitmap mBitmap = null;
	/**
	 * Snapshot of rlMains written to storage by the download button; null until the first block of
	 * gonePro has run.
	 */
	private Bitmap saveBitmap = null;
	/**
	 * Starts as bm in setShareTypes, then layoutView replaces it with the rendered card.
	 * selectShare refuses to share while it is null, which is the case until getNowDate succeeds.
	 */
	private Bitmap shareBitmap = null;

	/**
	 * Scene code from the Intent; "1", "2" and "3" each pick a set of scene images, and any other
	 * value leaves the layout defaults.
	 */
	private String iScene = "";
	/**
	 * Created while the activity is constructed on the main thread, so its delayed Runnable can
	 * touch views.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_tryresults);
		ButterKnife.bind(this);
		setTitle("试戴结果");
		InitUI();
		// Registered here and unregistered in onDestroy; the pair must stay balanced, because
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		registerReceiver(receiver2, new IntentFilter("action_update_login"));
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				iv_tip.setVisibility(View.GONE);
			}
		}, 3000);
	}

	private void InitUI() {
		// Read before anything else so that the scene images below and setShareTypes later can
		// branch on it.
		iScene = getIntent().getStringExtra("iScene");
		onClicks();

		String bitmapUrl = getIntent().getStringExtra("bitmapUrls");

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Each side is divided by 2, so a 4000x3000 photo decodes to 2000x1500, about a quarter of
		// the memory.
		options.inSampleSize = 2;//图片宽高都为原来的二分之一，即图片为原来的四分之一
		// decodeFile returns null for a missing or undecodable path, and the scaling in
		// setShareTypes would then throw inside getNowDate's catch block.
		bm = BitmapFactory.decodeFile(bitmapUrl, options);
		ivTryresutl.setImageBitmap(bm);
		// The file is removed right after decoding, so bm cannot be reloaded from disk later.
		FileUtils.delFile(bitmapUrl);

		if ("1".equals(iScene)) {
			ivTryOutdool.setImageResource(R.mipmap.try_res_outdool);
		} else if ("2".equals(iScene)) {
			ivTryOutdool.setImageResource(R.mipmap.try_res_indool);
		} else if ("3".equals(iScene)) {
			ivTryOutdool.setImageResource(R.mipmap.try_res_week);
		}
		// The 10 ms posts run after the pending layout pass, so the images are drawn before
		// gonePro captures rlMains; both this flag and sceneReady must be set first.
		ivTryresutl.postDelayed(new Runnable() {
			@Override
			public void run() {
				resultReady = true;
				gonePro();
			}
		}, 10);
		ivTryOutdool.postDelayed(new Runnable() {
			@Override
			public void run() {
				sceneReady = true;
				gonePro();

			}
		}, 10);

		// The share-card setup waits for this server reply; a failure leaves shareBitmap null, and
		// sharing stays blocked.
		getNowDate();

	}

	/**
	 * Set by the 10 ms posts after a card photo is placed. They are never cleared, so gonePro
	 * repeats the render, save and upload for every flag that is true each time it runs.
	 */
	private boolean shareCard1Ready;
	private boolean shareCard2Ready;
	private boolean shareCard3Ready;
	private boolean shareCardChristmasReady;

	/**
	 * Called with the server's time value from getNowDate. It fills the scene thumbnails of every
	 * card, picks App's share type, scales bm into the photo slot of the chosen card and schedules
	 * that card's render.
	 */
	public void setShareTypes(String time) {

		// A null iScene throws here; the exception is caught by getNowDate's try block and shown
		// as a parse-failure toast.
		if (iScene.equals("1")) {
			ivShare1Photo.setImageResource(R.mipmap.share_photo_shiwai);
			ivShare2Min.setImageResource(R.mipmap.s2_photo_shiwai);
			ivShare2.setImageResource(R.mipmap.s2_changjing_shiwai);
			ivShare3Minphoto.setImageResource(R.mipmap.s3_photo_shiwai);
			ivChristmasMinphoto.setImageResource(R.mipmap.christmas_shiwai);
		} else if (iScene.equals("2")) {
			ivShare1Photo.setImageResource(R.mipmap.share_photo_jujia);
			ivShare2Min.setImageResource(R.mipmap.s2_photo_jujia);
			ivShare2.setImageResource(R.mipmap.s2_changjing_jujia);
			ivShare3Minphoto.setImageResource(R.mipmap.s3_photo_jujia);
			ivChristmasMinphoto.setImageResource(R.mipmap.christmas_jujia);
		} else if (iScene.equals("3")) {
			ivShare1Photo.setImageResource(R.mipmap.share_photo_bangong);
			ivShare2Min.setImageResource(R.mipmap.s2_photo_bangong);
			ivShare2.setImageResource(R.mipmap.s2_changjing_bangong);
			ivShare3Minphoto.setImageResource(R.mipmap.s3_photo_bangong);
			ivChristmasMinphoto.setImageResource(R.mipmap.christmas_bangong);
		}

		// The converted value is compared by TimeUtils.getDaySub against the two fixed dates in
		// the next line.
		time = TimeUtils.stampToDate(time);
		// Inside the fixed date window, type 0 is chosen; outside it, a random roll picks one of
		// types 1 to 3.
		if (TimeUtils.getDaySub("2017-12-18", time) >= 0 && TimeUtils.getDaySub("2017-12-25", time) <= 0) {
			App.setShareType(0);
		} else {
			// Ranges: below 0.33 gives type 1, 0.33 up to 0.67 gives type 2, and the rest gives
			// type 3; for example, 0.5 gives type 2.
			double random = Math.random();
			if (random < 0.33) {
				App.setShareType(1);
			} else if (random >= 0.33 && random < 0.67) {
				App.setShareType(2);
			} else {
				App.setShareType(3);
			}
		}

		// Title images are set on cards 1 to 3 whatever the type, so the chosen card already has
		// its title when it is rendered.
		setTitlePhoto();

		if (App.getShareType() == 1) {
			// Example for a 2000x1500 bm on a 1920 px tall screen: 1920*0.5517 = 1059.3, and
			// 1059.3/1500 gives a factor of about 0.706, so the card photo is about 1412x1059.
			shareBitmap = bm;
			// 原宽度
			int width = shareBitmap.getWidth();
			// 原高度
			int height = shareBitmap.getHeight();
			// 屏幕高度
			int newHeight = getWindowManager().getDefaultDisplay().getHeight();
			// 计算缩放比例
			float scaleWidth = (float) (newHeight * 0.5517)/ height;
			// Both factors come from the height, so the image is scaled evenly and keeps its
			// aspect ratio; the result height is always about 0.5517 of the screen height.
			float scaleHeight = (float) (newHeight * 0.5517)/ height;
			// 取得想要缩放的matrix参数
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			// 得到新的图片
			Bitmap newbm = Bitmap.createBitmap(shareBitmap, 0, 0, width, height, matrix, true);
			ivShare1Bigphoto.setImageBitmap(newbm);
			// The delay lets the card photo lay out before gonePro draws the card into a bitmap.
			ivShare1Bigphoto.postDelayed(new Runnable() {
				@Override
				public void run() {
					shareCard1Ready = true;
					gonePro();
				}
			}, 10);
		} else if (App.getShareType() == 2) {
			shareBitmap = bm;
			// 原宽度
			int width = shareBitmap.getWidth();
			// 原高度
			int height = shareBitmap.getHeight();
			// 屏幕高度
			int newHeight = getWindowManager().getDefaultDisplay().getHeight();
			// 计算缩放比例
			float scaleWidth = (float) (newHeight * 0.5517)/ height;
			float scaleHeight = (float) (newHeight * 0.5517)/ height;
			// 取得想要缩放的matrix参数
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			// 得到新的图片
			Bitmap newbm = Bitmap.createBitmap(shareBitmap, 0, 0, width, height, matrix, true);
			ivShare2Big.setImageBitmap(newbm);
			ivShare2Big.postDelayed(new Runnable() {
				@Override
				public void run() {
					shareCard2Ready = true;
					gonePro();

				}
			}, 10);
		} else if (App.getShareType() == 3) {
			shareBitmap = bm;
			// 原宽度
			int width = shareBitmap.getWidth();
			// 原高度
			int height = shareBitmap.getHeight();
			// 屏幕高度
			int newHeight = getWindowManager().getDefaultDisplay().getHeight();
			// 计算缩放比例
			float scaleWidth = (float) (newHeight * 0.5517)/ height;
			float scaleHeight = (float) (newHeight * 0.5517)/ height;
			// 取得想要缩放的matrix参数
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			// 得到新的图片
			Bitmap newbm = Bitmap.createBitmap(shareBitmap, 0, 0, width, height, matrix, true);
			ivShare3Bigphoto.setImageBitmap(newbm);
			ivShare3Bigphoto.postDelayed(new Runnable() {
				@Override
				public void run() {
					shareCard3Ready = true;
					gonePro();
				}
			}, 10);
		} else if (App.getShareType() == 0) {
			// Type 0 uses the same scaling with a factor of 0.5524 and fills the card from
			// ivShareChristmasBigphoto.
			shareBitmap = bm;
			// 原宽度
			int width = shareBitmap.getWidth();
			// 原高度
			int height = shareBitmap.getHeight();
			// 屏幕高度
			int newHeight = getWindowManager().getDefaultDisplay().getHeight();
			// 计算缩放比例
			float scaleWidth = (float) (newHeight * 0.5524)/ height;
			float scaleHeight = (float) (newHeight * 0.5524)/ height;
			// 取得想要缩放的matrix参数
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			// 得到新的图片
			Bitmap newbm = Bitmap.createBitmap(shareBitmap, 0, 0, width, height, matrix, true);
			ivShareChristmasBigphoto.setImageBitmap(newbm);
			ivShareChristmasBigphoto.postDelayed(new Runnable() {
				@Override
				public void run() {
					shareCardChristmasReady = true;
					gonePro();
				}
			}, 10);
		}
		// Stores the profile IDs used for this try-on each time a server time is received.
		SharedPreferencesHelper.saveString("try_sexId", App.getSexId());
		SharedPreferencesHelper.saveString("try_ageId", App.getAgeId());
		SharedPreferencesHelper.saveString("try_faceId", App.getFaceId());
	}

	/**
	 * Branches on App.getScenesId() and App.getAgeId(), not on iScene. One random roll picks a
	 * matching a/b/c title triple for cards 1 to 3, and a scene outside "1" to "3" leaves the
	 * titles unchanged.
	 */
	public void setTitlePhoto() {
		double random = Math.random();
		Log.e("fffffffff", random + "__" + App.getScenesId() + "___" + App.getAgeId() + "__");
		if (App.getScenesId().equals("1")) {
			if (App.getAgeId().equals("1")) {
				if (random < 0.25) {    //a1/b1/c1
					ivShare1Title.setImageResource(R.mipmap.a1);
					ivShare2Title.setImageResource(R.mipmap.b1);
					ivShare3Title.setImageResource(R.mipmap.c1);
				} else if (random >= 0.25 && random < 0.5) {    //a2/b2/c2
					ivShare1Title.setImageResource(R.mipmap.a2);
					ivShare2Title.setImageResource(R.mipmap.b2);
					ivShare3Title.setImageResource(R.mipmap.c2);
				} else if (random >= 0.5 && random < 0.75) {     /////a3/b3/c3
					ivShare1Title.setImageResource(R.mipmap.a3);
					ivShare2Title.setImageResource(R.mipmap.b3);
					ivShare3Title.setImageResource(R.mipmap.c3);
				} else {        //////a4/b4/c4
					ivShare1Title.setImageResource(R.mipmap.a4);
					ivShare2Title.setImageResource(R.mipmap.b4);
					ivShare3Title.setImageResource(R.mipmap.c4);
				}
			} else {
				// Six bands for scene "1" with an age other than "1"; for example, a roll of 0.5
				// falls in 0.48 to 0.64 and selects a4, b4 and c4.
				if (random < 0.16) {     ////a1/b1/c1
					ivShare1Title.setImageResource(R.mipmap.a1);
					ivShare2Title.setImageResource(R.mipmap.b1);
					ivShare3Title.setImageResource(R.mipmap.c1);
				} else if (random >= 0.16 && random < 0.33)//a2/b2/c2
				{
					ivShare1Title.setImageResource(R.mipmap.a2);
					ivShare2Title.setImageResource(R.mipmap.b2);
					ivShare3Title.setImageResource(R.mipmap.c2);
				} else if (random >= 0.33 && random < 0.48) { ///////a3/b3/c3
					ivShare1Title.setImageResource(R.mipmap.a3);
					ivShare2Title.setImageResource(R.mipmap.b3);
					ivShare3Title.setImageResource(R.mipmap.c3);
				} else if (random >= 0.48 && random < 0.64) {     ////a4/b4/c4
					ivShare1Title.setImageResource(R.mipmap.a4);
					ivShare2Title.setImageResource(R.mipmap.b4);
					ivShare3Title.setImageResource(R.mipmap.c4);
				} else if (random >= 0.64 && random < 0.8) {     ////a5/b5/c5
					ivShare1Title.setImageResource(R.mipmap.a5);
					ivShare2Title.setImageResource(R.mipmap.b5);
					ivShare3Title.setImageResource(R.mipmap.c5);
				} else if (random >= 0.8) {                    //////a6/b6/c6
					ivShare1Title.setImageResource(R.mipmap.a6);
					ivShare2Title.setImageResource(R.mipmap.b6);
					ivShare3Title.setImageResource(R.mipmap.c6);
				}
			}
		} else if (App.getScenesId().equals("2")) {
			if (App.getAgeId().equals("1")) {
				if (random < 0.5) {
					ivShare1Title.setImageResource(R.mipmap.a11);
					ivShare2Title.setImageResource(R.mipmap.b11);
					ivShare3Title.setImageResource(R.mipmap.c11);
				} else {
					ivShare1Title.setImageResource(R.mipmap.a12);
					ivShare2Title.setImageResource(R.mipmap.b12);
					ivShare3Title.setImageResource(R.mipmap.c12);
				}
			} else {
				// Three bands; a roll of 0.5 lies between 0.33 and 0.66 and selects a7, b7 and c7.
				if (random < 0.33) {
					ivShare1Title.setImageResource(R.mipmap.a5);
					ivShare2Title.setImageResource(R.mipmap.b5);
					ivShare3Title.setImageResource(R.mipmap.c5);
				} else if (random >= 0.33 && random < 0.66) {
					ivShare1Title.setImageResource(R.mipmap.a7);
					ivShare2Title.setImageResource(R.mipmap.b7);
					ivShare3Title.setImageResource(R.mipmap.c7);
				} else {
					ivShare1Title.setImageResource(R.mipmap.a8);
					ivShare2Title.setImageResource(R.mipmap.b8);
					ivShare3Title.setImageResource(R.mipmap.c8);
				}
			}
		} else if (App.getScenesId().equals("3")) {
			if (App.getAgeId().equals("1")) {
				if (random < 0.33) {    //////a10/b10/c10
					ivShare1Title.setImageResource(R.mipmap.a10);
					ivShare2Title.setImageResource(R.mipmap.b10);
					ivShare3Title.setImageResource(R.mipmap.c10);
				} else if (random >= 0.33 && random < 0.67) {////////a11/b11/c11
					ivShare1Title.setImageResource(R.mipmap.a11);
					ivShare2Title.setImageResource(R.mipmap.b11);
					ivShare3Title.setImageResource(R.mipmap.c11);
				} else {            /////////////a12/b12/c12
					ivShare1Title.setImageResource(R.mipmap.a12);
					ivShare2Title.setImageResource(R.mipmap.b12);
					ivShare3Title.setImageResource(R.mipmap.c12);
				}
			} else {
				if (random < 0.25) {    /////////a5/b5/c5
					ivShare1Title.setImageResource(R.mipmap.a5);
					ivShare2Title.setImageResource(R.mipmap.b5);
					ivShare3Title.setImageResource(R.mipmap.c5);
				} else if (random >= 0.25 && random < 0.5) {///////////////a6/b6/c6
					ivShare1Title.setImageResource(R.mipmap.a6);
					ivShare2Title.setImageResource(R.mipmap.b6);
					ivShare3Title.setImageResource(R.mipmap.c6);
				} else if (random >= 0.5 && random < 0.75) {   ////////////a9/b9/c9
					ivShare1Title.setImageResource(R.mipmap.a9);
					ivShare2Title.setImageResource(R.mipmap.b9);
					ivShare3Title.setImageResource(R.mipmap.c9);
				} else {                                ///////////a12/b12/c12
					ivShare1Title.setImageResource(R.mipmap.a12);
					ivShare2Title.setImageResource(R.mipmap.b12);
					ivShare3Title.setImageResource(R.mipmap.c12);
				}
			}
		}
	}

	/**
	 * Set by the two 10 ms posts in InitUI; both must be true before gonePro captures rlMains.
	 */
	private boolean resultReady;
	private boolean sceneReady;

	/**
	 * Runs after each delayed post. The first block captures the saveable image once; each later
	 * block renders, saves and uploads the share card whose ready flag is set.
	 */
	public void gonePro() {
		if (resultReady && sceneReady) {
			// getDrawingCache is tied to the view, and createBitmap keeps an independent copy so
			// later redraws do not alter saveBitmap.
			rlMains.setDrawingCacheEnabled(true);
			saveBitmap = rlMains.getDrawingCache();
			saveBitmap = Bitmap.createBitmap(saveBitmap);
			// The QR container is made visible only after the capture has been taken.
			llErweima.setVisibility(View.VISIBLE);
			// Clearing this flag stops the capture from running again, since only the InitUI post
			// ever sets it to true.
			sceneReady = false;
		}
		if (shareCard1Ready) {
			// layoutView overwrites shareBitmap with the rendered card, and that card bitmap is
			// the image written to the file and uploaded below.
			layoutView(llShare1Content);
			llShare1.setVisibility(View.GONE);
			llShareBottom.setVisibility(View.GONE);
			// The saved path becomes the upload file; addTryOn deletes it only when the server
			// answers with code 200.
			String save_bitmapUrl = Bimp.saveImageReturnUrl(TryResultssAct.this, shareBitmap);
			File file = new File(save_bitmapUrl);
			addTryOn(App.getiFrameId(), App.getiLensId(), App.getSexId(), App.getAgeId(), App.getScenesId(), App.getFaceId(), file);

		}
		if (shareCard2Ready) {
			layoutView(rlShareContent2);
			llShare2.setVisibility(View.GONE);
			llShareBottom.setVisibility(View.GONE);
			String save_bitmapUrl = Bimp.saveImageReturnUrl(TryResultssAct.this, shareBitmap);
			File file = new File(save_bitmapUrl);
			addTryOn(App.getiFrameId(), App.getiLensId(), App.getSexId(), App.getAgeId(), App.getScenesId(), App.getFaceId(), file);
		}
		if (shareCard3Ready) {
			layoutView(rlShareContent3);
			llShare3.setVisibility(View.GONE);
			llShareBottom.setVisibility(View.GONE);
			String save_bitmapUrl = Bimp.saveImageReturnUrl(TryResultssAct.this, shareBitmap);
			File file = new File(save_bitmapUrl);
			addTryOn(App.getiFrameId(), App.getiLensId(), App.getSexId(), App.getAgeId(), App.getScenesId(), App.getFaceId(), file);
		}
		if (shareCardChristmasReady) {
			layoutView(rlShareContent4);
			llShareChristmas.setVisibility(View.GONE);
			llShareBottom.setVisibility(View.GONE);
			String save_bitmapUrl = Bimp.saveImageReturnUrl(TryResultssAct.this, shareBitmap);
			File file = new File(save_bitmapUrl);
			addTryOn(App.getiFrameId(), App.getiLensId(), App.getSexId(), App.getAgeId(), App.getScenesId(), App.getFaceId(), file);
		}
	}

	/**
	 * Wires the fixed buttons; the platform rows are wired later in selectShare, because they need
	 * the current shareBitmap.
	 */
	public void onClicks() {
		btnTryresulrDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both permissions are needed. If either is missing, both are requested and
				// nothing is saved, so the user has to tap again after granting them.
				int writePermission = ContextCompat.checkSelfPermission(TryResultssAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				int readPermission = ContextCompat.checkSelfPermission(TryResultssAct.this, Manifest.permission.READ_EXTERNAL_STORAGE);
				if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
					// Success is judged only by a non-empty returned path.
					if (!TextUtils.isEmpty(Bimp.saveImageReturnUrl(TryResultssAct.this, saveBitmap))) {
						App.toastBitmap("\n   已保存到相册!   ", R.mipmap.icon_select_right);
					} else {
						App.toastErrorBitmap("\n   保存失败请重试！   ", R.mipmap.icon_back_exit);
					}
				} else {
					ActivityCompat.requestPermissions(TryResultssAct.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0x7B);
				}
			}
		});

		btnTryresulrShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectShare();
			}
		});


		btTryresulrReturn.setOnClickListener(new View.OnClickListener() {
			//返回选择镜架
			@Override
			public void onClick(View v) {
				// Broadcasts first so other screens can react, then opens HomeAct only when
				// App.getIsGuide() is 1 before closing.
				sendBroadcast(new Intent("action_backhome"));
				if (App.getIsGuide() == 1) {
					startActivity(new Intent(TryResultssAct.this, HomeAct.class));
					finish();
				} else {
					finish();
				}
			}
		});

		btTryresulrRecording.setOnClickListener(new View.OnClickListener() {
			//我的试戴记录
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TryResultssAct.this, MyTryHomeAct.class));
			}
		});

		btTryresulrAgain.setOnClickListener(new View.OnClickListener() {
			//再次试戴
			@Override
			public void onClick(View v) {
				// Other screens listen for this broadcast to start another try-on; this screen
				// simply closes.
				sendBroadcast(new Intent("action_again"));
				finish();
			}
		});

		llShare1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llShare1.setVisibility(View.GONE);
				llShareBottom.setVisibility(View.GONE);
			}
		});
		llShare3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llShare3.setVisibility(View.GONE);
				llShareBottom.setVisibility(View.GONE);
			}
		});
		llShare2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llShare2.setVisibility(View.GONE);
				llShareBottom.setVisibility(View.GONE);
			}
		});
		llShareChristmas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llShareChristmas.setVisibility(View.GONE);
				llShareBottom.setVisibility(View.GONE);
			}
		});
		// Tapping the bottom bar closes all four card overlays together with the bar.
		llShareBottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llShare1.setVisibility(View.GONE);
				llShare2.setVisibility(View.GONE);
				llShare3.setVisibility(View.GONE);
				llShareChristmas.setVisibility(View.GONE);
				llShareBottom.setVisibility(View.GONE);
			}
		});

	}

	@Override
	public void clickLeft() {
		super.clickLeft();
		finish();
	}

	@Override
	public void clickRight() {
		super.clickRight();
	}

	/**
	 * 选择分享平台
	 */
	private void selectShare() {
		// Blocks sharing until setShareTypes has set shareBitmap after the server time arrives.
		if (shareBitmap == null) {
			App.toastErrorBitmap("\n 请等待图片加载完成! ", R.mipmap.icon_back_exit);
			return;
		}

		// Shows the overlay that matches the share type chosen in setShareTypes.
		if (App.getShareType() == 1) {
			llShare1.setVisibility(View.VISIBLE);
		} else if (App.getShareType() == 2) {
			llShare2.setVisibility(View.VISIBLE);
		} else if (App.getShareType() == 3) {
			llShare3.setVisibility(View.VISIBLE);
		} else if (App.getShareType() == 0) {
			llShareChristmas.setVisibility(View.VISIBLE);
		}

		llShareBottom.setVisibility(View.VISIBLE);

		// Built once per call from the current shareBitmap; each call also replaces the previous
		// listeners, so a share always uses the most recent card.
		final UMImage imagelocal = new UMImage(TryResultssAct.this, shareBitmap);

		llShareWb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llShare1.setVisibility(View.GONE);
				llShareBottom.setVisibility(View.GONE);
				llShare2.setVisibility(View.GONE);
				llShare3.setVisibility(View.GONE);
				llShareChristmas.setVisibility(View.GONE);
				new ShareAction(TryResultssAct.this).withMedia(imagelocal).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
			}
		});

		llShareWx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llShare1.setVisibility(View.GONE);
				llShareBottom.setVisibility(View.GONE);
				llShare2.setVisibility(View.GONE);
				llShare3.setVisibility(View.GONE);
				llShareChristmas.setVisibility(View.GONE);
				new ShareAction(TryResultssAct.this).withMedia(imagelocal).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
			}
		});

		// This row and the QQ row start sharing before hiding the overlays, while the others hide
		// first; the image shared is the same either way.
		llShareCircle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ShareAction(TryResultssAct.this).withMedia(imagelocal).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
				llShare1.setVisibility(View.GONE);
				llShareBottom.setVisibility(View.GONE);
				llShare2.setVisibility(View.GONE);
				llShare3.setVisibility(View.GONE);
				llShareChristmas.setVisibility(View.GONE);
			}
		});

		llShareQq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ShareAction(TryResultssAct.this).withMedia(imagelocal).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
				llShare1.setVisibility(View.GONE);
				llShareBottom.setVisibility(View.GONE);
				llShare2.setVisibility(View.GONE);
				llShare3.setVisibility(View.GONE);
				llShareChristmas.setVisibility(View.GONE);
			}
		});
		ivDialogDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llShare1.setVisibility(View.GONE);
				llShareBottom.setVisibility(View.GONE);
				llShare2.setVisibility(View.GONE);
				llShare3.setVisibility(View.GONE);
				llShareChristmas.setVisibility(View.GONE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes every activity result on to the share SDK, which the ShareAction calls started
		// here may depend on.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the share SDK and drops the receiver registered in onCreate.
		UMShareAPI.get(this).release();
		unregisterReceiver(receiver2);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page statistics bracket the visible period of the screen, matched by the calls in
		// onPause.
		MobclickAgent.onPageStart("试戴结果");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("试戴结果");
		MobclickAgent.onPause(this);
	}

	/**
	 * Any "action_update_login" broadcast closes this screen.
	 */
	private BroadcastReceiver receiver2 = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key repeats the return button's broadcast and navigation, and returns false
		// once the screen is finished.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			sendBroadcast(new Intent("action_backhome"));
			if (App.getIsGuide() == 1) {
				startActivity(new Intent(TryResultssAct.this, HomeAct.class));
				finish();
			} else {
				finish();
			}
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
			//分享开始的回调
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			App.toast("分享成功了");
			// Only the WEIXIN_CIRCLE and SINA platforms notify the server after a successful
			// share.
			if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE) || platform.equals(SHARE_MEDIA.SINA)) {
				shareMoments();
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			App.toast("分享失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			App.toast("分享取消了");
		}
	};

	public void shareMoments() {//分享朋友圈后台通知
		// Reports the share for the current user; a success broadcasts "action_update_info" so
		// other screens can refresh.
		RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).shareMoments(App.getCurrentUser().id, App.getToken(), App.getCurrentUser().id).enqueue(new Callback<BaseResponseEntity>() {
			@Override
			public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
				if (response.body() != null && response.body().isSuccessful()) {
					sendBroadcast(new Intent("action_update_info"));
				} else {
					// Code 1008 sends the user to LoginAct; a null body is ignored without a
					// message.
					if (response.body() != null && response.body().code == 1008) {
						startActivity(new Intent(TryResultssAct.this, LoginAct.class));
						App.toast(R.string.tonken_error);
					}
				}
			}

			@Override
			public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
				App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
			}
		});
	}

	/**
	 * 保存图片到服务器
	 *
	 * @param iFrameId
	 * @param iLensId
	 * @param iSex
	 * @param iAge
	 * @param iScene
	 * @param iFaceType
	 * @param file
	 */
	public void addTryOn(String iFrameId, String iLensId, String iSex, String iAge, String iScene, String iFaceType, File file) {
		// Sends the card with the try-on choices as one multipart request; the user id goes both
		// in the form and as a call argument.
		Log.e("cLensAttr", App.getCLensAttr());
		// The file content is streamed as the "file" part, with its own name as the filename.
		RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.addFormDataPart("iUserId", App.getCurrentUser().id);
		builder.addFormDataPart("iFrameId", iFrameId);
		builder.addFormDataPart("iLensId", iLensId);
		builder.addFormDataPart("iSex", iSex);
		builder.addFormDataPart("iAge", iAge);
		builder.addFormDataPart("iScene", iScene);
		builder.addFormDataPart("iFaceType", iFaceType);
		builder.addFormDataPart("cLensAttr", App.getCLensAttr());
		builder.addFormDataPart("file", file.getName(), requestBody);
		RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).addTryOn(App.getCurrentUser().id, App.getToken(), builder.build().parts()).enqueue(new Callback<BaseResponseEntity>() {
			@Override
			public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
				hideProgress();
				try {
					// A null body throws here and falls into the catch block, which shows the
					// parse-failure toast.
					Log.e("response", new Gson().toJson("" + response.body().data));
					if (response.body().code == 200) {
						// The local card file is removed only on code 200; on any other result it
						// stays on disk.
						FileUtils.delFile(file.getAbsolutePath());
					} else {
						if (response.body().code == 1008) {
							startActivity(new Intent(TryResultssAct.this, LoginAct.class));
							App.toast(R.string.tonken_error);
						} else {
							App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
						}
					}
				} catch (Exception e) {
					App.toast("数据解析失败!");
				}
			}

			@Override
			public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
				hideProgress();
				App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
			}
		});
	}

	public void getNowDate() {
		// The progress dialog is hidden in both callbacks, so it stays on screen only while the
		// request is pending.
		progress("正在加载...");
		RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).getNowDate(App.getCurrentUser().id, App.getToken()).enqueue(new Callback<BaseResponseEntity<String>>() {
			@Override
			public void onResponse(Call<BaseResponseEntity<String>> call, Response<BaseResponseEntity<String>> response) {
				hideProgress();
				try {
					if (response.body().code == 200) {
						// The data string is the time value given to setShareTypes; any exception
						// from setShareTypes is also caught below and reported as a parse failure.
						setShareTypes(response.body().data);
					} else {
						if (response.body().code == 1008) {
							startActivity(new Intent(TryResultssAct.this, LoginAct.class));
							App.toast(R.string.tonken_error);
						} else {
							App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
						}
					}
				} catch (Exception e) {
					App.toast("数据解析失败!");
				}
			}

			@Override
			public void onFailure(Call<BaseResponseEntity<String>> call, Throwable t) {
				hideProgress();
				App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
			}
		});
	}

	/**
	 * Forces v to a fixed size and draws it into shareBitmap, even when v is not laid out on
	 * screen. On a 1080x1920 screen, v is 1030 px wide and (int)(1920*0.8) = 1536 px high.
	 */
	private void layoutView(View v) {
		// 整个View的大小 参数是左上角 和右下角的坐标
		int widths = getWindowManager().getDefaultDisplay().getWidth() - 50;
		Integer heights = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.8);
		// An initial layout, then an exact measure, then a layout at the measured size, so the
		// children are positioned before the drawing cache is read.
		v.layout(0, 0, widths, heights);
		/* 指定确切大小 */
		v.measure(View.MeasureSpec.makeMeasureSpec(widths,
				View.MeasureSpec.EXACTLY), View.MeasureSpec
				.makeMeasureSpec(heights, View.MeasureSpec.EXACTLY));
		/* 大小调整好之后不要忘了把自己再放到它应该在的位置 */
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

		// 把一个View转换成图片
		v.setDrawingCacheEnabled(true);
		// The cache is copied so that shareBitmap stays valid after the view's cache changes.
		shareBitmap = v.getDrawingCache();
		shareBitmap = Bitmap.createBitmap(shareBitmap);
	}
}
