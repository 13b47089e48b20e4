/*
 * Settings screen that lets a signed-in user reach account pages, share the app, rebind the
 * recommender WeChat account, toggle a push label, log out or cancel the account. Session data
 * lives in static `App` fields (current user, token, third-party ids, type), and this screen both
 * reads and clears them. A WeChat rebind flows through `wxDialog`, `wxLogin`,
 * `authListener.onComplete` and `changeRecommecdWeChatIdAndName`; logout and cancellation flow
 * through `deopOut` into `logout` or `cancelUser`. The receivers registered in `onCreate` close
 * this screen when an "action_dropout" or "action_update_login" broadcast arrives, and `onDestroy`
 * unregisters them.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.Map;

import mobi.evvibex.commonlib.util.Tools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Response;

public class SettingAct extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ll_setting_name)
    PercentLinearLayout llSettingName;
    @Bind(R.id.ll_setting_phone)
    PercentLinearLayout llSettingPhone;
    @Bind(R.id.ll_setting_pwd)
    PercentLinearLayout llSettingPwd;
    @Bind(R.id.tv_setting_ver)
    TextView tvSettingVer;
    @Bind(R.id.ll_setting_ver)
    PercentLinearLayout llSettingVer;

    @Bind(R.id.ll_setting_share)
    PercentLinearLayout llSettingShare;
    @Bind(R.id.ll_setting_help)
    PercentLinearLayout llSettingHelp;
    @Bind(R.id.ll_setting_out)
    PercentLinearLayout llSettingOut;
    @Bind(R.id.tv_setting_phone)
    TextView tvSettingPhone;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_setting_wechat)
    TextView tv_setting_wechat;
    @Bind(R.id.tv_push)
    TextView tv_push;
    @Bind(R.id.switchPush)
    Switch switchPush;
    @Bind(R.id.ll_setting_wechat)
    PercentLinearLayout ll_setting_wechat;
    @Bind(R.id.pl_line)
    PercentLinearLayout pl_line;
    @Bind(R.id.ll_cancel_account)
    PercentLinearLayout ll_cancel_account;
    /**
     * Version name read in `InitUI`, shown with a "V" prefix only when non-empty.
     */
    private String ver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before `ButterKnife.bind`, or the ids would not resolve to views.
        contentView(R.layout.ac_setting);
        ButterKnife.bind(this);
        setTitle("设置");
        // Runs after binding because it writes to bound views.
        InitUI();
        //监听退出登录
        registerReceiver(dropoutReceiver, new IntentFilter("action_dropout"));
        // Both receivers are paired with the `unregisterReceiver` calls in `onDestroy`; removing
        // one registration without its matching unregister (or the reverse) makes Android throw on
        // the unregister or leak the receiver.
        registerReceiver(updateLoginReceiver, new IntentFilter("action_update_login"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(dropoutReceiver);
        unregisterReceiver(updateLoginReceiver);
    }

    /**
     * On "action_dropout" it drops the Umeng authorizations for WeChat, QQ and Sina, resets the
     * App session fields (user null, ids empty, type 0) and closes the screen. Unlike the
     * server-confirmed paths, it leaves the token as it is.
     */
    private BroadcastReceiver dropoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UMShareAPI.get(SettingAct.this).deleteOauth(SettingAct.this, SHARE_MEDIA.WEIXIN, authListener);
            UMShareAPI.get(SettingAct.this).deleteOauth(SettingAct.this, SHARE_MEDIA.QQ, authListener);
            UMShareAPI.get(SettingAct.this).deleteOauth(SettingAct.this, SHARE_MEDIA.SINA, authListener);
            App.setUser(null);
            App.setcWeChatId("");
            App.setcWeiboId("");
            App.setcTencentId("");
            App.setType(0);
            finish();
        }
    };

    /**
     * Any "action_update_login" broadcast just closes this screen so it is rebuilt from fresh
     * session data next time.
     */
    private BroadcastReceiver updateLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SettingAct.this.finish();
        }
    };

    private void InitUI() {
        // Only an apply status of exactly 3 shows the recommender WeChat row and its divider
        // `pl_line`, filled with `cRecommendedWeChatNo`; every other value hides both with GONE,
        // so they take no space. This reads `getCurrentUser()` without a null check.
        if (App.getCurrentUser().iReferralApplyStaus == 3) {
            ll_setting_wechat.setVisibility(View.VISIBLE);
            pl_line.setVisibility(View.VISIBLE);
            tv_setting_wechat.setText(App.getCurrentUser().cRecommendedWeChatNo);
        } else {
            ll_setting_wechat.setVisibility(View.GONE);
            pl_line.setVisibility(View.GONE);
        }
        llSettingName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关于我们
                startActivity(new Intent(SettingAct.this, AboutMeAct.class));
            }
        });
        llSettingVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // For example, a version name "2.1.0" becomes the label "V2.1.0"; an empty result leaves
        // the layout's default text.
        ver = Tools.getVersionName(this);
        if (!TextUtils.isEmpty(ver)) {
            tvSettingVer.setText("V" + ver);
        }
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
     * Push flag local to this screen; it starts true and is changed only by the switch branch of
     * `onClick`, and nothing shown here saves it.
     */
    boolean isPush = true;

    /**
     * ButterKnife routes clicks on these eight ids here, in addition to the interface role of this
     * method.
     */
    @OnClick({R.id.ll_setting_phone, R.id.ll_setting_pwd, R.id.ll_setting_share, R.id.ll_setting_help, R.id.ll_setting_out, R.id.switchPush, R.id.ll_setting_wechat, R.id.ll_cancel_account})
    public void onClick(View view) {
        // Gate for every bound row: with no current user, it opens `LoginAct` with `isSetting` set
        // and handles nothing else.
        if (App.getCurrentUser() == null || "".equals(App.getCurrentUser())) {
            Intent intent = new Intent(this, LoginAct.class);
            intent.putExtra("isSetting", true);
            startActivity(intent);
            return;
        }

        // Every row except logout needs a token. With an empty token the user goes to `FindYzmAct`
        // with index 3 instead. Logout is let through so that `logout()` can clear a session whose
        // token is already gone.
        if (view.getId() != R.id.ll_setting_out) //退出登录不需要判断，其他选项需要判断登录过期
            if (TextUtils.isEmpty(App.getToken())) {
                //跳转获取token
                Intent intent = new Intent(this, FindYzmAct.class);
                intent.putExtra("index", 3);
                startActivity(intent);
                return;
            }

        switch (view.getId()) {
            case R.id.ll_setting_phone://绑定手机号
                startActivity(new Intent(this, EnterPwdAct.class));
                break;
            case R.id.ll_setting_pwd://修改密码
                startActivity(new Intent(this, UpdatePwdAct.class));

                break;
            case R.id.ll_setting_share: //应用分享
                selectShare();
                break;
            case R.id.ll_setting_help://帮助反馈
                startActivity(new Intent(this, HelpFeedBackAct.class));
                break;
            // Type 1 selects logout in `deopOut`; the cancel row passes 2, and any value other
            // than 1 means cancellation there.
            case R.id.ll_setting_out://退出登录
                deopOut(1);
                break;
            case R.id.ll_cancel_account://注销账号
                deopOut(2);
                break;
            // Flips the flag and its label, then forces the switch to match the flag. Example:
            // with `isPush` true, a tap sets it false, sets the label to "开启推送" and unchecks the
            // switch.
            case R.id.switchPush:
                if (isPush) {
                    isPush = false;
                    tv_push.setText("开启推送");
                } else {
                    isPush = true;
                    tv_push.setText("关闭推送");
                }
                switchPush.setChecked(isPush);

                break;

            case R.id.ll_setting_wechat:
                //点击弹出更改微信号提示框
                wxDialog();
                break;
        }

    }

    /**
     * Reuses the drop-out dialog layout as a confirmation for rebinding the recommender WeChat.
     * All four texts are set here because the layout's defaults belong to the logout wording.
     */
    private void wxDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_drop_out);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvContent = dialog.findViewById(R.id.tv_drop_out_content);
        TextView tvTitle = dialog.findViewById(R.id.tv_drop_out_title);
        TextView tvConfirm = dialog.findViewById(R.id.tv_drop_out_queding);
        TextView tvCancel = dialog.findViewById(R.id.tv_drop_out_quxiao);
        tvTitle.setText("温馨提示");
        tvContent.setText("您确定要更改推荐人绑定微信吗？");
        tvCancel.setText("取消");
        tvCancel.setTextColor(getResources().getColor(R.color.text_blacks));
        tvConfirm.setText("确定");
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
                // With a token, it starts the WeChat authorization and dismisses. Without one, it
                // opens `LoginAct` and returns before `dismiss`, so the dialog stays open behind
                // the login screen.
                if (!TextUtils.isEmpty(App.getToken())) {
                    wxLogin();
                } else {
                    //没有登录
                    startActivity(new Intent(SettingAct.this, LoginAct.class));
                    return;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 微信登录
     */
    public void wxLogin() {
        // Asks Umeng for the WeChat user profile. Progress, success, error and cancel all come
        // back through `authListener`, whose `onComplete` sends the rebind request.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to `UMShareAPI` is what lets the third-party app's answer reach
        // `authListener` and `shareListener`; dropping this line would leave those callbacks
        // unfired.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The same listener is passed to `getPlatformInfo` and to every `deleteOauth` call in this
     * screen, so its callbacks run for both kinds of request. `onStart` shows progress and each
     * end callback hides it.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            progress("正在加载...");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            hideProgress();
            String key = "";
            String temp = "";
            // Builds a newline-separated list of the returned keys for the log; `key` ends up
            // holding the last one and is otherwise unused.
            for (String s : data.keySet()) {
                key = s;
                temp += key + "\n";
            }
            Log.e("===temp", temp);
            // Only "name" and "openid" are taken from the returned map; if either key is missing,
            // null is passed on to the server call.
            String name = data.get("name");
            String openid = data.get("openid");
            //执行修改操作
            changeRecommecdWeChatIdAndName(name, openid);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideProgress();
            App.toast("失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideProgress();
            App.toast("取消了");
        }
    };

    /**
     * 选择分享方式
     */
    private void selectShare() {
        // One `UMWeb` page (link, title, thumbnail, description) is captured by all four platform
        // handlers below; only Sina also attaches text.
        final UMWeb web = new UMWeb("https://share.example/sx.html");
        web.setTitle("精工眼镜");//标题
        web.setThumb(new UMImage(this, R.mipmap.share_app));  //缩略图
        web.setDescription("AR试戴");//描述

        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_share);
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout llroot = dialog.findViewById(R.id.root);
        // Casting assumes the dialog root sits in a `FrameLayout`. The width is set to the full
        // screen width in pixels before `show()`, and gravity is set to BOTTOM after it, so the
        // sheet spans the screen at the bottom.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llroot.getLayoutParams();
        LinearLayout ll_share_wb = dialog.findViewById(R.id.ll_share_wb);
        LinearLayout ll_share_wx = dialog.findViewById(R.id.ll_share_wx);
        LinearLayout ll_share_circle = dialog.findViewById(R.id.ll_share_circle);
        LinearLayout ll_share_qq = dialog.findViewById(R.id.ll_share_qq);
        ImageView iv_dialog_dismiss = dialog.findViewById(R.id.iv_dialog_dismiss);
        params.width = getResources().getDisplayMetrics().widthPixels;
        llroot.setLayoutParams(params);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        ImageView iv_share_icon = dialog.findViewById(R.id.iv_share_icon);
        // Decodes the logo resource into a bitmap each time the dialog opens.
        Bitmap drawable = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
        iv_share_icon.setImageBitmap(drawable);
        //微博
        ll_share_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat and Weibo dismiss before sharing, while Moments and QQ share first and
                // dismiss afterwards; either way the dialog closes on every choice.
                dialog.dismiss();
                new ShareAction(SettingAct.this).setPlatform(SHARE_MEDIA.SINA).
                        withText("精工眼镜").withMedia(web)
                        .setCallback(shareListener).share();

            }
        });
        //微信好友
        ll_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new ShareAction(SettingAct.this).setPlatform(SHARE_MEDIA.WEIXIN).
                        withMedia(web)
                        .setCallback(shareListener).share();
            }
        });
        //微信朋友圈
        ll_share_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(SettingAct.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).
                        withMedia(web)
                        .setCallback(shareListener).share();
                dialog.dismiss();
            }
        });

        //QQ
        ll_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(SettingAct.this).setPlatform(SHARE_MEDIA.QQ).
                        withMedia(web)
                        .setCallback(shareListener).share();
                dialog.dismiss();
            }
        });

        iv_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Public so the share calls and any outside code can reuse it. Each end callback hides the
     * progress that `onStart` showed before its toast.
     */
    public UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            progress("正在加载...");
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            hideProgress();
            App.toast("分享成功了");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            hideProgress();
            App.toast("分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            hideProgress();
            App.toast("分享取消了");
        }
    };

    /**
     * 更改推荐人绑定的微信
     *
     * @param wechat_name 微信昵称
     * @param openId      微信openid
     */
    private void changeRecommecdWeChatIdAndName(final String wechat_name, String openId) {
        // Sends the current user id twice (first and third argument) along with the token, the
        // WeChat openid and the nickname. On code 200 the row label takes the new nickname. On
        // 1008 a token-error toast is shown and the login screen opens. Any other code or a null
        // body changes nothing visible.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).getChangeRecommecdWeChatIdAndName(App.getCurrentUser().id, App.getToken(), App.getCurrentUser().id, openId, wechat_name).enqueue(new retrofit2.Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                // Logs the body as JSON before the null check, so a null body logs as "null".
                Log.e("===", new Gson().toJson(response.body()));
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 200) {
                    tv_setting_wechat.setText(wechat_name);
                    App.toast("更改绑定微信成功");
                } else if (response.body().code == 1008) {
                    App.toast(R.string.tonken_error);
                    startActivity(new Intent(SettingAct.this, LoginAct.class));
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * 退出登录和注销账号
     *
     * @param type 1 退出登录，其他 注销账号
     */
    private void deopOut(final int type) {
        // Shared confirmation for logout and cancellation. Type 2 swaps in cancellation title and
        // content; type 1 keeps the layout's own texts.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_drop_out);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tv_drop_out_title = dialog.findViewById(R.id.tv_drop_out_title);
        TextView tv_drop_out_content = dialog.findViewById(R.id.tv_drop_out_content);
        if (type == 2) {
            tv_drop_out_title.setText("注销账号后将无法享试戴服务");
            tv_drop_out_content.setText("确定注销？");
        }
        TextView tvConfirm = dialog.findViewById(R.id.tv_drop_out_queding);
        TextView tvCancel = dialog.findViewById(R.id.tv_drop_out_quxiao);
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
                // Type 1 runs `logout()` and any other value runs `cancelUser()`. The dialog is
                // dismissed right after the request is queued, before any reply.
                if (type == 1) {
                    logout();
                } else {
                    cancelUser();
                }
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears any progress left from a share or authorization round trip that returned to this
        // screen.
        hideProgress();
        MobclickAgent.onPageStart("设置"); //统计页面
        MobclickAgent.onResume(this);

        // Picks the button wording from whether a mobile number is bound. This line dereferences
        // `getCurrentUser()` before the null check below.
        if (TextUtils.isEmpty(App.getCurrentUser().cMobile)) {
            tv_phone.setText("绑定手机号码");
        } else {
            tv_phone.setText("更改手机号码");
        }

        if (App.getCurrentUser() != null && !TextUtils.isEmpty(App.getCurrentUser().cMobile)) {
            // The "" + prefix turns the field into a String for `setText`.
            tvSettingPhone.setText("" + App.getCurrentUser().cMobile);
        }


    }

    @Override
    public void onPause() {
        super.onPause();

        // The page name must equal the one in `onPageStart`, or Umeng cannot pair the two for page
        // statistics.
        MobclickAgent.onPageEnd("设置"); // 保持跟onPageStart一致
        MobclickAgent.onPause(this);
    }

    /**
     * 注销账号
     */
    public void cancelUser() {

        // On code 200 it drops the three Umeng authorizations, clears user, token, ids and type,
        // then broadcasts "action_dropout" so listening screens close. It then opens `LoginAct`
        // with `isSetting` and finishes. Code 1008 sends the user to login with a token-error
        // toast. Other codes show the server message, which prints "null" when the message is
        // null.
        retrofit2.Callback<BaseResponseEntity> cb = new retrofit2.Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 200) {
                    //友盟登出
                    UMShareAPI.get(SettingAct.this).deleteOauth(SettingAct.this, SHARE_MEDIA.WEIXIN, authListener);
                    UMShareAPI.get(SettingAct.this).deleteOauth(SettingAct.this, SHARE_MEDIA.QQ, authListener);
                    UMShareAPI.get(SettingAct.this).deleteOauth(SettingAct.this, SHARE_MEDIA.SINA, authListener);


                    App.setUser(null);
                    App.setToken(null);
                    App.setcWeChatId("");
                    App.setcWeiboId("");
                    App.setcTencentId("");
                    App.setType(0);
                    //发送退出登录广播
                    sendBroadcast(new Intent("action_dropout"));
                    Intent intent = new Intent(SettingAct.this, LoginAct.class);
                    intent.putExtra("isSetting", true);
                    startActivity(intent);
                    finish();
                } else if (response.body().code == 1008) {//登录失效
                    startActivity(new Intent(SettingAct.this, LoginAct.class));
                    App.toast(R.string.tonken_error);
                } else {
                    App.toast("" + response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);

            }
        };

        // User id and token are read when the request is built; the id is sent again as the third
        // argument.
        String user_id = App.getCurrentUser().id;
        String token = App.getToken();
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).
                cancelUser(user_id, token, App.getCurrentUser().id)
                .enqueue(cb);


    }


    /***
     * 退出登录
     */
    public void logout() {
        // With no token there is no server logout. The session is cleared locally, the broadcast
        // goes out first, and then the fields are reset; the already-empty token is left as it is.
        if (TextUtils.isEmpty(App.getToken())) {
            //友盟登出
            UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, authListener);
            UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.QQ, authListener);
            UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.SINA, authListener);
            //发送退出登录广播
            sendBroadcast(new Intent("action_dropout"));
            App.setUser(null);
            App.setcWeChatId("");
            App.setcWeiboId("");
            App.setcTencentId("");
            App.setType(0);

            Intent intent = new Intent(SettingAct.this, LoginAct.class);
            intent.putExtra("isSetting", true);
            startActivity(intent);
            finish();
            return;
        }
        // Same code handling as `cancelUser`. The difference is order: here the broadcast is sent
        // before the App fields are cleared, and cancellation clears them first.
        retrofit2.Callback<BaseResponseEntity> cb = new retrofit2.Callback<BaseResponseEntity>() {
            @Override
            public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 200) {
                    //友盟登出
                    UMShareAPI.get(SettingAct.this).deleteOauth(SettingAct.this, SHARE_MEDIA.WEIXIN, authListener);
                    UMShareAPI.get(SettingAct.this).deleteOauth(SettingAct.this, SHARE_MEDIA.QQ, authListener);
                    UMShareAPI.get(SettingAct.this).deleteOauth(SettingAct.this, SHARE_MEDIA.SINA, authListener);
                    //发送退出登录广播
                    sendBroadcast(new Intent("action_dropout"));


                    App.setUser(null);
                    App.setToken(null);
                    App.setcWeChatId("");
                    App.setcWeiboId("");
                    App.setcTencentId("");

                    App.setType(0);


                    Intent intent = new Intent(SettingAct.this, LoginAct.class);
                    intent.putExtra("isSetting", true);
                    startActivity(intent);
                    finish();
                } else if (response.body().code == 1008) {//登录失效
                    startActivity(new Intent(SettingAct.this, LoginAct.class));
                    App.toast(R.string.tonken_error);
                } else {
                    App.toast("" + response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        };
        // Reached only with a non-empty token, because the empty case returned above.
        String user_id = App.getCurrentUser().id;
        String token = App.getToken();
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).
                logout(user_id, token, App.getCurrentUser().id).enqueue(cb);
    }

}
