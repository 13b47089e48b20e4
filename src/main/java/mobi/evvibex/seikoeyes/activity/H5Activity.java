/*
 * Shows one home-page news item or wiki article in a WebView, with a title bar, a like button, a
 * share button and an optional try-on button. onCreate binds the views and calls InitUI, which
 * reads the item as JSON from the "content" extra for types 1 and 2, or fetches it through
 * getPushData using an id from a push payload. The fields id, url, title, content and phtotUrl are
 * shared state: InitUI or the getPushData callback fills them, and the like, share and try
 * handlers read them later. A broadcast receiver closes the screen on a login update or a finish
 * signal.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.entity.Article;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.News;
import mobi.evvibex.seikoeyes.entity.PushBean;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H5Activity extends Activity {
    @Bind(R.id.webviews)
    WebView webviews;
    /**
     * Server id of the shown item, sent with like requests; filled from the intent JSON or from
     * the push lookup.
     */
    String id= "";
    String url= "";
    Bitmap bitmap=null;
    String title= "";
    String content="";
    /**
     * Image URL used as the thumbnail of the shared web card.
     */
    String phtotUrl="";
    @Bind(R.id.btn_h5_left)
    ImageButton btnH5Left;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.btn_h5_share)
    ImageButton btnH5Share;
    @Bind(R.id.btn_h5_zan)
    ImageButton btnH5Zan;
    @Bind(R.id.ll_titles)
    PercentRelativeLayout llTitles;
    /**
     * Row index of this item in the list that opened the screen, echoed in the update broadcast
     * after a successful like so that list can refresh that row; -1 when the extra is absent.
     */
    private int position = 0;
    Bundle bundle=null;
    /**
     * Last key and value taken from the push payload map; when type is neither 1 nor 2, the key
     * decides whether the home or the wiki endpoint is used.
     */
    String extra_type3="";
    String extra_type4="";
    /**
     * Read once in InitUI and passed to the praise and push calls, while the login checks and
     * shareMoments use App.getToken instead.
     */
    String token = "";
    @Bind(R.id.tv_h5_loding)
    TextView tvH5Loding;
    @Bind(R.id.ll_h5_loading)
    LinearLayout llH5Loading;
    @Bind(R.id.bt_try)
    Button btTry;
    @Bind(R.id.lin_try)
    LinearLayout linTry;
    /**
     * Passed unchanged to TryWearAct; null when the launching intent has no such extras.
     */
    String iFrameId = "";
    String iLensId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, and InitUI must run after binding
        // because it uses every bound field.
        setContentView(R.layout.ac_h5);
        ButterKnife.bind(this);
        InitUI();
        // The same receiver is registered for two actions, so either broadcast finishes this
        // screen; onDestroy unregisters it.
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
        registerReceiver(receiver1, new IntentFilter("action_finish"));

    }
    /**
     * Source of the content: 1 is home news JSON, 2 is wiki article JSON, and any other value (0
     * when the extra is missing) means the content comes from a push payload.
     */
    int type;

    public void InitUI() {

        token = SharedPreferencesHelper.getString("token", "");
        WebSettings setting = webviews.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the guard; the mode lets an https
        // page load http images and scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        WebSettings settings = webviews.getSettings();
        settings.setBuiltInZoomControls(true);       //显示放大缩小 controler
        settings.setDisplayZoomControls(false);
        // The "id" extra carries the source type, not the item id.
        type = getIntent().getIntExtra("id", 0);
        iFrameId = getIntent().getStringExtra("iFrameId");
        iLensId = getIntent().getStringExtra("iLensId");

        // A "-1" in either id hides the try-on row; missing extras leave it visible, because
        // "-1".equals(null) is false.
        if ("-1".equals(iFrameId) || "-1".equals(iLensId)){
            linTry.setVisibility(View.GONE);
        }
        
        position = getIntent().getIntExtra("position", -1);
        if (type == 1) {
            Gson gson = new Gson();
            News news = gson.fromJson(getIntent().getStringExtra("content"), News.class);
            id =news.id;
            url = news.cContentUrl;
            title = news.cTitle;
            content = news.cDesc;
            phtotUrl=news.cImageUrl;
            // A praiseStatus of 1 means the user already liked the item, so the filled icon is
            // shown from the start.
            if (news.praiseStatus == 1) {
                btnH5Zan.setImageResource(R.mipmap.icon_dianzan_da_slec);
            } else {
                btnH5Zan.setImageResource(R.mipmap.icon_dianzan);
            }

        }else  if(type==2){
            Gson gson = new Gson();
            Article article = gson.fromJson(getIntent().getStringExtra("content"), Article.class);
            id =article.id;
            url = article.cContentUrl;
            title = article.cTitle;
            content = article.cDesc;
            phtotUrl=article.cImageUrl;
            if (article.praiseStatus == 1) {
                btnH5Zan.setImageResource(R.mipmap.icon_dianzan_da_slec);
            } else {
                btnH5Zan.setImageResource(R.mipmap.icon_dianzan);
            }
        }
        else {
            // Push path: the payload is a JSON object stored under the push extra key, and it
            // names the content kind and id.
            bundle = getIntent().getExtras();
            if (bundle != null) {
                String Extra = bundle.getString("cn.jpush.android.EXTRA");
                Gson gson = new Gson();
                // In an untyped map Gson turns JSON numbers into Double, so a payload
                // {"indexPage":12} gives extra_type4 "12.0", which getPushData parses as a double
                // and truncates to 12.
                Map<String, Object> map = gson.fromJson(Extra, new HashMap<String, Object>().getClass());
                // Each key overwrites the previous pair, so with several keys the one HashMap
                // iterates last is used.
                for (String key : map.keySet()) {
                    extra_type3 = key;
                    extra_type4 = String.valueOf(map.get(extra_type3));
                }
                // Only the key "indexPage" selects home content (1); any other key selects wiki
                // content (2).
                if (extra_type3.equals("indexPage"))
                {
                    //首页
                    getPushData(extra_type4,1);
                }
                else
                {
                    //百科
                    getPushData(extra_type4,2);
                }
            }
        }
        // On the push path url is still "" here because getPushData answers asynchronously; its
        // callback loads the real page and sets the title later.
        llH5Loading.setVisibility(View.VISIBLE);
        webviews.loadUrl(url);
        // The client is attached after loadUrl, which still catches that load because page
        // callbacks reach the main thread only after InitUI returns; it hides the loading overlay
        // whenever a page finishes.
        webviews.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                llH5Loading.setVisibility(View.GONE);
            }
        });
        tvCenter.setText(title);
        // With no current user, the login screen opens with isSetting true; a user without a token
        // gets the complete-your-info dialog. Otherwise type 1, or a push keyed "indexPage", goes
        // to addIndexPraise, and everything else goes to addWikiPraise.
        btnH5Zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            //检查登录
            if (App.getCurrentUser()==null || "".equals(App.getCurrentUser())){
                Intent i=new Intent(H5Activity.this,LoginAct.class);
                i.putExtra("isSetting",true);
                H5Activity.this.startActivity(i);
            }else {
                //检查信息是否完整
                if (TextUtils.isEmpty(App.getToken())) {
                    deopOut();
                    return;
                }
                 if (type==1){
                     addIndexPraise();
                }else  if (type==2){
                     addWikiPraise();
                 }else if(extra_type3.equals("indexPage")){
                    addIndexPraise();
                }else{
                    addWikiPraise();
                }
            }
            }
        });
        btnH5Left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Activity.this.finish();
                            }
        });
        btnH5Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             selectShare();
            }
        });


        btTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the try-on screen in mode 7 for this item's frame and lens, with an empty
                // user id and source.
                Intent intent = new Intent(H5Activity.this, TryWearAct.class);
                intent.putExtra("type", 7);
                intent.putExtra("frameId", iFrameId);
                intent.putExtra("lensId", iLensId);
                intent.putExtra("userId", "");
                intent.putExtra("iSource", "");

                startActivity(intent);

            }
        });
    }




    /**
     * Key code 4 is KEYCODE_BACK; the screen finishes, and the event is still passed to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case 4:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unlike addIndexPraise, this checks the token only for types 7, 8 and 9 and does so before
     * the login check. The like request runs with the loading overlay shown until the callback
     * hides it.
     */
    public void addWikiPraise() {
        //检查登录
        if ((type==7||type==8||type==9) && TextUtils.isEmpty(App.getToken()) ) {
            deopOut();
            return;
        }
        if (App.getCurrentUser()==null || "".equals(App.getCurrentUser())){
            Intent i=new Intent(H5Activity.this,LoginAct.class);
            i.putExtra("isSetting",true);
            H5Activity.this.startActivity(i);
        }else {
            llH5Loading.setVisibility(View.VISIBLE);
            // Arguments are the user id, the stored token, the item id and the user id again.
            RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).
                    addWikiPraise(App.getCurrentUser().id,token,id,App.getCurrentUser().id).enqueue(new Callback<BaseResponseEntity>() {
                @Override
                public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                    llH5Loading.setVisibility(View.GONE);
                    // Retrofit leaves body null for non-2xx or unparsable replies, so these get
                    // the same message as a network failure.
                    if (response.body() == null) {
                        App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                        return;
                    }
                    if (response.body().code == 200) {
                        btnH5Zan.setImageResource(R.mipmap.icon_dianzan_da_slec);
                        App.toast("点赞成功!");
                        // Only a type 2 screen was opened from the wiki list, so only then does
                        // position name a row worth refreshing.
                        if (type==2){
                            Intent intent = new Intent("action_baike_update");
                            intent.putExtra("position", position);
                            sendBroadcast(intent);}

                    } else if (response.body().code == 1008) {
                        startActivity(new Intent(H5Activity.this, LoginAct.class));
                        App.toast(R.string.tonken_error);
                    } else {
                        App.toast("" + response.body().message);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                    llH5Loading.setVisibility(View.GONE);
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                }
            });

        }

    }

    /**
     * Checks login first, then the token, then posts the like to the home endpoint; apart from the
     * endpoint, the result handling matches addWikiPraise.
     */
    public void addIndexPraise() {
        //检查登录
if (App.getCurrentUser()==null || "".equals(App.getCurrentUser())){
    Intent i=new Intent(H5Activity.this,LoginAct.class);
    i.putExtra("isSetting",true);
    H5Activity.this.startActivity(i);
}else {
    //检查信息是否完整
    if (TextUtils.isEmpty(App.getToken())) {
        deopOut();
        return;
    }
    llH5Loading.setVisibility(View.VISIBLE);
    RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).
            addIndexPraise(App.getCurrentUser().id, token,id,App.getCurrentUser().id).enqueue(new Callback<BaseResponseEntity>() {
        @Override
        public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
            llH5Loading.setVisibility(View.GONE);
            if (response.body() == null) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                return;
            }
            if (response.body().code == 200) {
                btnH5Zan.setImageResource(R.mipmap.icon_dianzan_da_slec);
                App.toast("点赞成功!");
                // Only a type 1 screen came from the home list, so only then is action_home_update
                // sent with the row position.
                if (type==1){
                Intent intent = new Intent("action_home_update");
                intent.putExtra("position", position);
                sendBroadcast(intent);}
            } else if (response.body().code == 1008) {
                startActivity(new Intent(H5Activity.this, LoginAct.class));
                App.toast(R.string.tonken_error);
            } else {
                App.toast("" + response.body().message);
            }
        }

        @Override
        public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
            llH5Loading.setVisibility(View.GONE);
            App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
        }
    });
    }

    }

    private void selectShare() {
        // The shared card uses the page URL, title, description and thumbnail as they stand when
        // the share button is pressed, so on the push path they reflect the push lookup only once
        // it has returned.
        UMWeb web = new UMWeb(url);
        web.setTitle(""+title);
        web.setThumb(new UMImage(this, phtotUrl));
        web.setDescription(""+content);
        Dialog dialog = new Dialog(H5Activity.this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_share);
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout root = dialog.findViewById(R.id.root);
        // The cast requires the dialog layout's root to sit in a FrameLayout; its width is then
        // widened to the full screen width in pixels.
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) root.getLayoutParams();

        LinearLayout llShareWb = dialog.findViewById(R.id.ll_share_wb);
        LinearLayout llShareWx = dialog.findViewById(R.id.ll_share_wx);
        LinearLayout llShareCircle = dialog.findViewById(R.id.ll_share_circle);
        LinearLayout llShareQq = dialog.findViewById(R.id.ll_share_qq);
        ImageView ivDismiss = dialog.findViewById(R.id.iv_dialog_dismiss);

        p.width = this.getResources().getDisplayMetrics().widthPixels;//设置宽度

        root.setLayoutParams(p);
        dialog.show();
        // Gravity is set after show so the share sheet sits at the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Every platform button attaches this app icon and the web card, dismisses the dialog and
        // reports the outcome to shareListener.
        UMImage imagelocal = new UMImage(this, R.mipmap.icon);
        llShareWb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new ShareAction(H5Activity.this)
                        .withMedia(imagelocal)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(web)
                        .setCallback(shareListener).share();

            }
        });
        llShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new ShareAction(H5Activity.this)
                        .withMedia(imagelocal)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener).share();
            }
        });
        // Moments and QQ dismiss after starting the share, and the other two before it; the share
        // is built on the activity, so the order does not affect it.
        llShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(H5Activity.this)
                        .withMedia(imagelocal)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener).share();
                dialog.dismiss();
            }
        });
        llShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                new ShareAction(H5Activity.this)
                        .withMedia(imagelocal)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                dialog.dismiss();
            }
        });
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the overlay when a share starts, and hides it with a toast on success, error or
     * cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            llH5Loading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            App.toast("分享成功了");
            llH5Loading.setVisibility(View.GONE);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            App.toast("分享失败");
            llH5Loading.setVisibility(View.GONE);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            App.toast("分享取消了");
            llH5Loading.setVisibility(View.GONE);
        }
    };
    //继续按钮对话框
    private void deopOut() {

            // Prompts a logged-in user whose token is empty to complete their information; confirm
            // opens FindYzmAct with index 1, and cancel only closes the dialog.
            Dialog dialog = new Dialog(H5Activity.this, R.style.Dialog);
            dialog.setContentView(R.layout.dialog_drop_out);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            TextView tvContent = dialog.findViewById(R.id.tv_drop_out_content);
            TextView tvTitle = dialog.findViewById(R.id.tv_drop_out_title);
            final TextView tvConfirm = dialog.findViewById(R.id.tv_drop_out_queding);
            TextView tvCancel = dialog.findViewById(R.id.tv_drop_out_quxiao);
            tvTitle.setText("请您完善信息体验全部功能");
            tvContent.setText("赢取积分");
            tvCancel.setText("再等等");
            tvCancel.setTextColor(getResources().getColor(R.color.text_blacks));
            tvConfirm.setText("好的");
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tvCancel.setTextColor(getResources().getColor(R.color.text_blacks));
            tvConfirm.setTextColor(getResources().getColor(R.color.text_yellow));
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i1 = new Intent(H5Activity.this, FindYzmAct.class);
                    i1.putExtra("index",1);
                    H5Activity.this.startActivity(i1);
                    dialog.dismiss();
                }
            });
        }
    @Override
    protected void onResume() {
        super.onResume();
        // Hides any overlay left by a share or a like that was interrupted by leaving this screen,
        // such as a trip to the login screen, before starting the analytics page timer.
        llH5Loading.setVisibility(View.GONE);
        MobclickAgent.onPageStart("H5点赞分享");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("H5点赞分享");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so that platform replies reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before releasing the share API and destroying the WebView, so a late
        // broadcast cannot call finish on a torn-down screen.
        unregisterReceiver(receiver1);
        UMShareAPI.get(this).release();
        webviews.clearCache(true);
        webviews.destroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the share SDK keep its own state across recreation.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            finish();
        }
    };
    public void shareMoments() {
        // Reports a share for the current user and hides the overlay; on success
        // action_update_info is broadcast, and code 1008 sends the user to log in again.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).
                shareMoments(App.getCurrentUser().id, App.getToken(), App.getCurrentUser().id).enqueue(new Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                llH5Loading.setVisibility(View.GONE);
                if (response.body().isSuccessful()) {
                    sendBroadcast(new Intent("action_update_info"));
                } else if (response.body().code == 1008) {
                    startActivity(new Intent(H5Activity.this, LoginAct.class));
                    App.toast(R.string.tonken_error);
                }

            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                llH5Loading.setVisibility(View.GONE);
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    //推送进来获取内容
    private void getPushData(String get, final int type) {
        // The id may arrive as "12.0" (see InitUI), so it is parsed as a double and cast to an
        // int.
        double id = Double.parseDouble(get);
        int content_id = (int) id;
        Log.e("content_id", content_id + "");
        APIFactory iService = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class);
        Call<BaseResponseEntity<PushBean>> call;
        // With no logged-in user, an empty user id is sent in both user positions.
        String userId = App.getCurrentUser() == null ? "" : App.getCurrentUser().id;
        // The 1 or 2 chosen in InitUI is sent to the server as the content kind.
        if (type==1){
        call = iService.getPushData(userId, token, 1, content_id, userId);
    }else{
        call = iService.getPushData(userId, token, 2, content_id, userId);
    }
        call.enqueue(new Callback<BaseResponseEntity<PushBean>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<PushBean>> call, final Response<BaseResponseEntity<PushBean>> response) {
                Log.e("get===", new Gson().toJson(response.body()));

                // Only a 200 reply replaces the shared fields, the like icon, the title and the
                // page; any other reply leaves them as InitUI set them.
                if (response.body() != null && response.body().code == 200) {
                    H5Activity.this.id =response.body().data.id;
                    url = response.body().data.cContentUrl;
                    title = response.body().data.cTitle;
                    content = response.body().data.cDesc;
                    phtotUrl=response.body().data.cImageUrl;
                    if (response.body().data.praiseStatus == 1) {
                        btnH5Zan.setImageResource(R.mipmap.icon_dianzan_da_slec);
                    } else {
                        btnH5Zan.setImageResource(R.mipmap.icon_dianzan);
                    }
                    tvCenter.setText(title);
                    // Loading the fetched URL fires onPageFinished again, which hides the overlay
                    // shown in InitUI.
                    webviews.loadUrl(url);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<PushBean>> call, Throwable t) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }
}
