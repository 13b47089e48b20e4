/*
 * Checks the server for a newer app version and shows an update dialog. getVersion stores the
 * caller's flag, the installed version name and the current user id in static fields, then
 * enqueues an asynchronous request. The callback compares the returned cVersion with the installed
 * one, sets isUp and cDesc, and passes the download URL to showUp. showUp reads those static
 * fields to choose the dialog text and whether to show it, and openUp opens the URL through a VIEW
 * intent. Because this state is static, a second call made before the first response arrives
 * overwrites the values the first callback will read.
 */
package mobi.evvibex.seikoeyes.util;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import mobi.evvibex.commonlib.util.Tools;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.activity.LoginAct;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.User;
import mobi.evvibex.seikoeyes.entity.VerInfo;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpDataUtil {

    /**
     * @param isShowUp  如果当前是最新版,true时不弹出对话框
     */
    public static void getVersion(final BaseActivity context, final boolean isShowUp) {
        // Stored statically because showUp reads it later from the asynchronous callback rather
        // than as a parameter.
        UpDataUtil.isShowUp = isShowUp;
        ver = Tools.getVersionName(context);
        user = App.getCurrentUser();
        // With no logged-in user, userId keeps whatever an earlier call set, or null on the first
        // call.
        if (user!=null)
            userId = user.id;
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).getVersion(userId, App.getToken(), "2").enqueue(new Callback<BaseResponseEntity<VerInfo>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<VerInfo>> call, Response<BaseResponseEntity<VerInfo>> response) {
                Log.e("update===", new Gson().toJson(response.body()));
                try {
                    // A null body throws here and lands in the catch, so the user sees the
                    // parse-failure toast instead of a crash.
                    if (response.body().code == 200) {   //成功
                        VerInfo data = response.body().data;
                        // An empty installed version name or missing data ends the callback
                        // silently, with no dialog.
                        if (TextUtils.isEmpty(ver) || data == null) //当前版本号错误或无数据
                            return;
                        if (ver.equals(data.cVersion)) {  //判断是不是最新版
                            isUp = false;
                        } else {
                            isUp = true;
                            // If the server sends no description, cDesc keeps its earlier value:
                            // the default text or the text from a previous check.
                            if (!TextUtils.isEmpty(data.cDesc)) {
                                cDesc = data.cDesc;
                            }
                        }
                        // iMandatory "2" passes false, which makes the dialog non-cancelable; any
                        // other value makes it cancelable. A null iMandatory throws and reaches
                        // the catch.
                        if (data.iMandatory.equals("2")) {  //强制更新
                            showUp(data.cUrl, context, false);
                        } else {
                            showUp(data.cUrl, context, true);
                        }
                    } else if (response.body().code == 1008) {
                        context.startActivity(new Intent(context, LoginAct.class));
                        App.toast(R.string.tonken_error);
                    } else {
                        App.toastErrorBitmap("\n   "+response.body().message+"   ", R.mipmap.icon_back_exit);
                    }
                } catch (Exception e) {
                    App.toast("数据解析失败!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<VerInfo>> call, Throwable t) {
                App.toastErrorBitmap("\n   "+"网络连接失败"+"   ", R.mipmap.icon_back_exit);
            }
        });
    }

    private static String userId, ver;
    private static User user;
    private static String cDesc = "当前不是最新版本";

    private static boolean isUp, isShowUp;

    private static void showUp(String url, BaseActivity context, boolean iMandatory) {
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_updata);
        dialog.setCanceledOnTouchOutside(iMandatory);
        dialog.setCancelable(iMandatory);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        TextView tvQueren = dialog.findViewById(R.id.tv_queren);
        if (isUp) {
            tvContent.setText(cDesc);
            tvQueren.setText("立即升级");
        } else {
            tvContent.setText("当前是最新版本");
            tvQueren.setText("确定");
            // When the app is current and isShowUp is true, this returns before show(), so the
            // built dialog is never displayed.
            if (isShowUp) {
                return;
            }
        }
        tvQueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isUp) {
                    openUp(url, context);
                }
                // In the non-cancelable case the button dismisses only when no update is offered,
                // so the dialog stays up after the URL is opened.
                if (iMandatory || !isUp) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private static void openUp(String url, BaseActivity activity) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        activity.startActivity(intent);
    }


}
