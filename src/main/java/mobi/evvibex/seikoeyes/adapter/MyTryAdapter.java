/*
 * Binds a list of TryBean try-on records to list rows in MyTryHomeAct. Each row shows the try-on
 * number, date, wearer attributes, frame and lens details and images, and the state of any linked
 * store order. getView reuses rows through a ViewHolder kept in each view's tag, fills them from
 * the item at that position, and wires buttons that open other activities or call addTryOnOrder.
 * addTryOnOrder sends a try-on number to the server and, on success, opens the order-success
 * screen with the returned order. dialogErweima draws a QR code for a number in a dialog, and the
 * activity is used throughout for progress display, sharing and permission requests.
 */
package mobi.evvibex.seikoeyes.adapter;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.activity.LoginAct;
import mobi.evvibex.seikoeyes.activity.MyTryHomeAct;
import mobi.evvibex.seikoeyes.activity.MyTryOrderDetailsAct;
import mobi.evvibex.seikoeyes.activity.MyTryOrderSuccess2Act;
import mobi.evvibex.seikoeyes.activity.StoreLocationAct;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.TryBean;
import mobi.evvibex.seikoeyes.entity.TryOnOrder;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.http.Services;
import mobi.evvibex.seikoeyes.zxing.BarCodeUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The list is held by reference, so changes the caller makes to it appear at the next redraw after
 * notifyDataSetChanged.
 */
public class MyTryAdapter extends BaseAdapter {
	private List<TryBean> list;
	/**
	 * Kept as MyTryHomeAct rather than a plain Context because rows call its progress,
	 * hideProgress and selectShare methods and pass it to requestPermissions as the activity.
	 */
	private MyTryHomeAct context;
	public MyTryAdapter(List<TryBean> list, MyTryHomeAct context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public TryBean getItem(int position) {

		return list.get(position);
	}

	/**
	 * The row position doubles as the id, so an id only stays tied to one item while the list
	 * order doesn't change.
	 */
	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Because rows are recycled, every view whose content depends on the item has to be set on
	 * every path, or a reused row would keep the previous item's text, image or visibility.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		// A new row is inflated without a parent and its child views are looked up once. The
		// holder is stored in the tag so later calls skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_mytry,
					null);

			holder.bt_mytry_form = view
					.findViewById(R.id.bt_mytry_form);
			holder.bt_mytry_share = view
					.findViewById(R.id.bt_mytry_share);
			holder.bt_from_orderfind = view
					.findViewById(R.id.bt_from_orderfind);
			holder.bt_mytry_findstor = view
					.findViewById(R.id.bt_mytry_findstor);
			holder.bt_mytry_erweima= view.findViewById(R.id.bt_mytry_erweima);
			holder.tv_from_orderid = view
					.findViewById(R.id.tv_from_orderid);
			holder.tv_from_ordertime = view
					.findViewById(R.id.tv_from_ordertime);
			holder.tv_from_tryid = view
					.findViewById(R.id.tv_from_tryid);
			holder.tv_from_trytime = view
					.findViewById(R.id.tv_from_trytime);
			holder.tv_from_ordersex = view
					.findViewById(R.id.tv_from_ordersex);
			holder.tv_from_orderage = view
					.findViewById(R.id.tv_from_orderage);
			holder.tv_from_orderscenes = view
					.findViewById(R.id.tv_from_orderscenes);
			holder.tv_from_orderface = view
					.findViewById(R.id.tv_from_orderface);
			holder.tv_from_frmesname = view
					.findViewById(R.id.tv_from_frmesname);
			holder.tv_from_frmesdetails = view
					.findViewById(R.id.tv_from_frmesdetails);
			holder.tv_from_lenssname = view
					.findViewById(R.id.tv_from_lenssname);
			holder.tv_from_lensdetails = view
					.findViewById(R.id.tv_from_lensdetails);
			holder.iv_from_orderfrmes = view
					.findViewById(R.id.iv_from_orderfrmes);
			holder.iv_from_orderlens = view
					.findViewById(R.id.iv_from_orderlens);
			//还是无定制镜片
			holder.iv_from_orderlens1 = view
					.findViewById(R.id.iv_from_orderlens1);
			//订单状态
			
			holder.tv_from_orderstatus=view.findViewById(R.id.tv_from_orderstatus);
			holder.tv_from_orderids=view.findViewById(R.id.tv_from_orderids);
			holder.tv_from_ordertimes=view.findViewById(R.id.tv_from_ordertimes);
			
			//二维码
			holder.iv_item_erweima=view.findViewById(R.id.iv_item_erweima);
			//镜框属性
			holder.tv_from_cLensAttr=view.findViewById(R.id.tv_from_cLensAttr);
			view.setTag(holder);
		} else {
			// Recycled row: the holder saved in its tag gives the same child views without another
			// lookup.
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		// Final so the click listeners created below can still read this row's item when they are
		// clicked later.
		final TryBean item = list.get(position);
		//预定单
		holder.bt_mytry_form.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With no linked order, the server is asked to create one from the try-on number.
				// Otherwise the order details screen opens with the whole item and its try-on
				// number, each as JSON.
				if (item.tryOnOrderDto==null){
					//生产订单
					addTryOnOrder(item.cTryOnNo,position);
				}else{
					//查看预订单
					Intent i=new Intent(context, MyTryOrderDetailsAct.class);
					i.putExtra("data", new Gson().toJson(item));
					i.putExtra("id",new Gson().toJson(item.cTryOnNo));
					context.startActivity(i);
				}
			}
		});
		// Opens the order-success screen with this row's item as JSON plus its position.
		// addTryOnOrder uses the same extras keys, though there the data is the server's
		// TryOnOrder.
		holder.bt_mytry_erweima.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(context, MyTryOrderSuccess2Act.class);
				i.putExtra("data",new Gson().toJson(list.get(position)));
				i.putExtra("position",position);
				context.startActivity(i);
			}
		});
		// The button label follows whether an order is linked, matching the two branches of its
		// click handler.
		if (item.tryOnOrderDto==null){
			holder.bt_mytry_form.setText("门店预订");
		}else{
			holder.bt_mytry_form.setText("查看预订单");
		}
		if(item.tryOnOrderDto!=null){
			holder.tv_from_ordertime.setVisibility(View.VISIBLE);
			holder.tv_from_orderid.setVisibility(View.VISIBLE);
			holder.tv_from_ordertimes.setVisibility(View.VISIBLE);
			holder.tv_from_orderids.setVisibility(View.VISIBLE);
			// Order number and creation time are only written when present. An empty number or a
			// date of 0 or less leaves the view's earlier text unchanged.
			if (!TextUtils.isEmpty(item.tryOnOrderDto.cOrderNo)){
				holder.tv_from_orderid.setText(item.tryOnOrderDto.cOrderNo);
			}
			if(item.tryOnOrderDto.dOrderCreateDate > 0){
				holder.tv_from_ordertime.setText(Services.dateToString(item.tryOnOrderDto.dOrderCreateDate));
			}
		}else{
			holder.tv_from_ordertime.setVisibility(View.GONE);
			holder.tv_from_orderid.setVisibility(View.GONE);
			holder.tv_from_ordertimes.setVisibility(View.GONE);
			holder.tv_from_orderids.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(item.cTryOnNo)){
			holder.tv_from_tryid.setText(item.cTryOnNo);
		}
		// Status by iStatus: 1 and 3 show the same in-review text in red, 2 shows the review-done
		// text in grey, and any other value, like a missing order, shows the not-submitted text in
		// green.
		if(item.tryOnOrderDto!=null){
			holder.tv_from_orderstatus.setVisibility(View.VISIBLE);
			if(item.tryOnOrderDto.iStatus==1){
				holder.tv_from_orderstatus.setText("积分审核中");
				holder.tv_from_orderstatus.setTextColor(context.getResources().getColor(R.color.stroke_red));
			}else if (item.tryOnOrderDto.iStatus==2){
				holder.tv_from_orderstatus.setText("积分审核完成");
				holder.tv_from_orderstatus.setTextColor(context.getResources().getColor(R.color.text_grays));
			}else if (item.tryOnOrderDto.iStatus==3){
				holder.tv_from_orderstatus.setText("积分审核中");
				holder.tv_from_orderstatus.setTextColor(context.getResources().getColor(R.color.stroke_red));
			}else {
				holder.tv_from_orderstatus.setText("未提交");
				holder.tv_from_orderstatus.setTextColor(context.getResources().getColor(R.color.stroke_green));
			}
		}else{
			holder.tv_from_orderstatus.setText("未提交");
			holder.tv_from_orderstatus.setTextColor(context.getResources().getColor(R.color.stroke_green));
		}
		holder.tv_from_ordertime.setVisibility(View.GONE);
		holder.tv_from_orderid.setVisibility(View.GONE);
		holder.tv_from_ordertimes.setVisibility(View.GONE);
		holder.tv_from_orderids.setVisibility(View.GONE);
		holder.iv_item_erweima.setVisibility(View.GONE);
		if (item != null) {
			holder.tv_from_trytime.setText(Services.dateToString(item.dCreateDate));
		}
		holder.tv_from_ordersex.setText(item.getSex());
		holder.tv_from_orderage.setText(item.getAge());
		holder.tv_from_orderscenes.setText(item.getScene());
		holder.tv_from_orderface.setText(item.getiFaceType());
		// frameDto and lensDto are dereferenced without a null check, so each item must carry
		// both, each with a non-null imagesList.
		if (!TextUtils.isEmpty(item.frameDto.cFrameModel)){
			holder.tv_from_frmesdetails.setText(item.frameDto.cFrameModel);
		}else {
			holder.tv_from_frmesdetails.setText("");
		}
		// The lens line shows the colour when one is set, otherwise the lens product name.
		if(!TextUtils.isEmpty(item.lensDto.cColor)){
			holder.tv_from_lensdetails.setText(item.lensDto.cColor);
			holder.tv_from_lensdetails.setVisibility(View.VISIBLE);
		}else {
			holder.tv_from_lensdetails.setText(item.lensDto.cLensProductName);
			holder.tv_from_lensdetails.setVisibility(View.VISIBLE);
		}

		// Only the first frame image is loaded. With no images or an empty URL, Glide.clear
		// cancels any load still bound to this recycled view before the placeholder is set, so a
		// late result from the old row can't replace it.
		if(item.frameDto.imagesList.size()>0){
			if(!TextUtils.isEmpty(item.frameDto.imagesList.get(0).cImageUrl)){
				Glide.with(context).load(item.frameDto.imagesList.get(0).cImageUrl)
						.placeholder(R.mipmap.bacn)
						.crossFade()
						.dontAnimate()
						.into(holder.iv_from_orderfrmes);
			}else{
				Glide.clear(holder.iv_from_orderfrmes);
				holder.iv_from_orderfrmes.setImageResource(R.mipmap.bacn);
			}
		}else{
			Glide.clear(holder.iv_from_orderfrmes);
			holder.iv_from_orderfrmes.setImageResource(R.mipmap.bacn);
		}
		//镜片是否是非定制产品
		if(item.lensDto.imagesList.size()>0){
			// A lens image with a URL shows the loaded-image view and hides the alternate view.
			// With no image or an empty URL, the alternate view is shown instead.
			if(!TextUtils.isEmpty(item.lensDto.imagesList.get(0).cImageUrl)){
				holder.iv_from_orderlens1.setVisibility(View.GONE);
				holder.iv_from_orderlens.setVisibility(View.VISIBLE);
				Glide.with(context).load(item.lensDto.imagesList.get(0).cImageUrl)
						.placeholder(R.mipmap.bacn)
						.crossFade()
						.dontAnimate()
						.into(holder.iv_from_orderlens);
			}else{
				//无图片,为非定制
				holder.iv_from_orderlens1.setVisibility(View.VISIBLE);
				holder.iv_from_orderlens.setVisibility(View.GONE);
			}
		}else{
			//无图片,为非定制
			holder.iv_from_orderlens1.setVisibility(View.VISIBLE);
			holder.iv_from_orderlens.setVisibility(View.GONE);
		}
		holder.bt_mytry_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sharing needs the try-on's own image URL. Without it a failure toast is shown
				// instead of calling selectShare.
				if(TextUtils.isEmpty(item.cImageUrl)){
					App.toastErrorBitmap("\n   " + "分享失败" + "   ",R.mipmap.icon_back_exit);
				}else
					context.selectShare(item.cImageUrl);
			}
		});
		holder.bt_from_orderfind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Without fine location permission, this click only requests it from the activity.
				// StoreLocationAct opens only when the permission is already granted.
				if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
					ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);}
				else {
					Intent i = new Intent(context, StoreLocationAct.class);
					context.startActivity(i);
				}
			}
		});
		holder.bt_mytry_findstor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same permission check and target as the order-find button above.
				if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
					ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);}
				else {
					Intent i = new Intent(context, StoreLocationAct.class);
					context.startActivity(i);
				}
			}
		});
		holder.iv_item_erweima.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the QR dialog for the linked order's try-on number, read from the list at
				// click time.
				dialogErweima(list.get(position).tryOnOrderDto.cTryOnNo);
			}
		});
		return view;
	}
	/**
	 * Caches one inflated row's child views so recycled rows skip repeated lookups.
	 */
	static class ViewHolder {
		Button bt_mytry_form, bt_mytry_share, bt_from_orderfind,bt_mytry_findstor,bt_mytry_erweima;
		TextView tv_from_orderid, tv_from_ordertime, tv_from_tryid,
				tv_from_trytime, tv_from_ordersex, tv_from_orderage,
				tv_from_orderscenes, tv_from_orderface, tv_from_frmesname,
				tv_from_frmesdetails, tv_from_lenssname, tv_from_lensdetails;
		TextView tv_from_ordertimes,tv_from_orderids,tv_from_orderstatus;
		ImageView iv_item_erweima;
		ImageView iv_from_orderfrmes, iv_from_orderlens,iv_from_orderlens1;
		TextView tv_from_cLensAttr;
	}
	/**
	 * 生成预约门店订单
	 * @param cRedeemCode
	 *  试戴单号
	 */
	public void addTryOnOrder(String cRedeemCode,final int position) {
		// The progress indicator shown here is hidden on every path below: each response branch,
		// the exception handler and onFailure.
		context.progress("正在生成预订单...");
		APIFactory api = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class);
		// Needs a logged-in user and a token. Retrofit runs the call off the main thread and
		// delivers the callback on the main thread on Android, so the callback may touch the
		// activity directly.
		Call<BaseResponseEntity<TryOnOrder>> call = api.addTryOnOrder(App.getCurrentUser().id, App.getToken(), cRedeemCode);
		call.enqueue(new Callback<BaseResponseEntity<TryOnOrder>>() {
			@Override
			public void onResponse(Call<BaseResponseEntity<TryOnOrder>> call, Response<BaseResponseEntity<TryOnOrder>> response) {
				try {
					// Code 200 opens the success screen with the returned order as JSON and the
					// original row position. Code 1008 sends the user to LoginAct with the
					// token-error message. Any other code shows the server's message text.
					if (response.body().code == 200){
						Intent i = new Intent(context, MyTryOrderSuccess2Act.class);
						i.putExtra("data",new Gson().toJson(response.body().data));
						i.putExtra("position",position);
						context.startActivity(i);
						context.hideProgress();
					}else if(response.body().code == 1008){
						context.hideProgress();
						context.startActivity(new Intent(context, LoginAct.class));
						App.toast(R.string.tonken_error);
					} else {
						context.hideProgress();
						App.toastErrorBitmap("\n   " + response.body().message + "   ",R.mipmap.icon_back_exit);
					}
				} catch (Exception e) {
					context.hideProgress();
					App.toastErrorBitmap("\n   " + "数据解析失败!" + "   ",R.mipmap.icon_back_exit);
				}
			}
			@Override
			public void onFailure(Call<BaseResponseEntity<TryOnOrder>> call, Throwable e) {
				context.hideProgress();
				App.toastErrorBitmap("\n   " + "网络连接失败" + "   ",R.mipmap.icon_back_exit);
			}
		});
	}
	/**
	 * Builds a new dialog on each call that closes on an outside touch. The code is drawn after
	 * show() by posting to the image view, so it runs once the dialog's layout is attached.
	 */
	private void dialogErweima(final String code) {
		Dialog dialog = new Dialog(context,R.style.Dialog);
		dialog.setContentView(R.layout.dialog_show_erweima);
		dialog.setCanceledOnTouchOutside(true);
		final ImageView iv_dialog_erweima = dialog.findViewById(R.id.iv_dialog_erweima);
		dialog.show();
		iv_dialog_erweima.post(new Runnable() {
			@Override
			public void run() {
				// Generates a 500 by 500 code. An empty code leaves the image blank, and any
				// generator exception is only logged.
				BarCodeUtil util = new BarCodeUtil(500, 500);
				try {
					if (!TextUtils.isEmpty(code)) {
						iv_dialog_erweima.setImageBitmap(util
								.createQrCode(code));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}
}
