/*
 * Renders the personal-center screen from the user held in App. When the view is created and on
 * every resume, it fetches that user from the server with the stored id and token, stores the
 * reply through App.setUser, and Init repaints the header, points and referrer controls. Five
 * broadcast receivers are registered in InitUi and unregistered in onDestroyView; they patch
 * single parts of the screen or trigger a refetch when other screens announce changes. Taps on the
 * bound views go through onClick, which maps each view to a numeric code that perfectInfomation
 * turns into a screen launch, a permission request, a sign-in call or a dialog. A stored user
 * without a token is treated as partly registered: feature taps show the completion dialog, and
 * logout clears local state without a server call.
 */
package mobi.evvibex.seikoeyes.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.Map;

import mobi.evvibex.commonlib.widget.CircleImageView;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.activity.BecomeIndustryReferrerAct;
import mobi.evvibex.seikoeyes.activity.FindYzmAct;
import mobi.evvibex.seikoeyes.activity.HomeAct;
import mobi.evvibex.seikoeyes.activity.IndustryReferrerAct;
import mobi.evvibex.seikoeyes.activity.LoginAct;
import mobi.evvibex.seikoeyes.activity.MallOrdersHomeAct;
import mobi.evvibex.seikoeyes.activity.MyCodeAct;
import mobi.evvibex.seikoeyes.activity.MySaleAct;
import mobi.evvibex.seikoeyes.activity.MyTryHomeAct;
import mobi.evvibex.seikoeyes.activity.MyWarrantyAct;
import mobi.evvibex.seikoeyes.activity.PhysicalOrderHomeAct;
import mobi.evvibex.seikoeyes.activity.PointsMallHomeAct;
import mobi.evvibex.seikoeyes.activity.SecurityVerificationAct;
import mobi.evvibex.seikoeyes.activity.SettingAct;
import mobi.evvibex.seikoeyes.activity.StoreLocationAct;
import mobi.evvibex.seikoeyes.activity.UpLoadOrderVoucherAct;
import mobi.evvibex.seikoeyes.activity.UserInfoAct;
import mobi.evvibex.seikoeyes.activity.WarrantyNoteAct;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.base.BaseFragment;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.PersonReferralApply;
import mobi.evvibex.seikoeyes.entity.User;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import mobi.evvibex.seikoeyes.zxing.CaptureActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的
 */
public class FragmentMy extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Views are bound by ButterKnife.bind in onCreateView and unbound in onDestroyView.
     * Asynchronous callbacks can arrive after that, which is why getUserInfo tests ivMyHead for
     * null before touching any of them.
     */
    @Bind(R.id.iv_my_head)
    CircleImageView ivMyHead;
    @Bind(R.id.tv_my_name)
    TextView tvMyName;
    @Bind(R.id.iv_my_sex)
    ImageView ivMySex;
    @Bind(R.id.iv_my_code)
    ImageView ivMyCode;
    @Bind(R.id.tv_my_integralbtn)
    TextView tvMyIntegralbtn;
    /**
     * Hidden only by the final else branch of Init, for a referral status outside 0 to 3; nothing
     * in this class shows it again.
     */
    @Bind(R.id.tv_recommender_state)
    TextView tvRecommenderState;
    /**
     * Init sets its text from the referral status and, for status 3, from the level group. It is
     * hidden only in the final else branch.
     */
    @Bind(R.id.recommender_state)
    TextView recommenderState;
    /**
     * Bracketed title for the referrer level. Init sets it only for status 3 with a level from 1
     * to 9, and clears it for every other status.
     */
    @Bind(R.id.tv_my_level)
    TextView tvMyLevel;
    /**
     * Hidden for statuses 0, 1 and 2; statuses 3 and above leave its visibility unchanged.
     */
    @Bind(R.id.ll_my_toview)
    PercentLinearLayout llMyToview;
    @Bind(R.id.v_my_toview)
    PercentLinearLayout vMyToview;
    @Bind(R.id.v_my_mytry)
    PercentLinearLayout vMyMytry;
    /**
     * Sales entry, shown together with pLine only for referral status 1 or 3, and hidden for 0, 2
     * and any other value.
     */
    @Bind(R.id.ll_my_mysales)
    PercentLinearLayout llMysales;
    @Bind(R.id.pl_line)
    PercentLinearLayout pLine;
    /**
     * Shown whenever a user is stored, with or without a token. It is hidden again after a
     * successful server logout or a code 1008 reply in getUserInfo.
     */
    @Bind(R.id.bt_loginout)
    Button bt_loginout;
    /**
     * Written by Init from iPoints and updated in place by signIn after a successful check-in.
     */
    @Bind(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @Bind(R.id.sf_my)
    SwipeRefreshLayout sfMy;
    @Bind(R.id.iv_my_sao)
    ImageView ivMySao;
    @Bind(R.id.icon_huangguan)
    ImageView iconHuangguan;
    @Bind(R.id.iv_my_setting)
    ImageView ivMySetting;
    @Bind(R.id.iv_fm_headbg)
    ImageView ivFmHeadbg;
    @Bind(R.id.ll_my_mytry)
    PercentLinearLayout llMyMytry;
    @Bind(R.id.ll_my_mallorder)
    PercentLinearLayout llMyMallorder;
    @Bind(R.id.ll_my_pointsmall)
    PercentLinearLayout llMyPointsmall;
    @Bind(R.id.ll_my_securityverification)
    PercentLinearLayout llMySecurityverification;
    @Bind(R.id.ll_my_people)
    PercentLinearLayout llMyPeople;
    @Bind(R.id.ll_my_find)
    PercentLinearLayout llMyFind;
    @Bind(R.id.ll_my_mywarranty)
    PercentLinearLayout llMywarranty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is attached to contentView first, because the binding and the returned view
        // both rely on it.
        setContentView(inflater, R.layout.fg_mys);
        ButterKnife.bind(this, contentView);
        // The same colour is passed four times, so the refresh spinner cycles through a single
        // colour.
        sfMy.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue, R.color.blue);
        setListener();
        // Runs after binding because it writes to bound views and may start a request whose
        // callback repaints them.
        InitUi();
        return contentView;
    }

    private void InitUi() {
        // A user with a token is reloaded from the server, and the reply is drawn later by Init.
        if (App.getCurrentUser() != null && !TextUtils.isEmpty(App.getToken())) {
            getUserInfo(App.getCurrentUser().id);
        }
        // A user without a token gets only the cached avatar and nickname plus the logout button.
        // No server call is made, so the points and referrer views keep their layout defaults.
        if (App.getCurrentUser() != null && TextUtils.isEmpty(App.getToken())) {
            bt_loginout.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(App.getCurrentUser().cHeadImg).placeholder(R.mipmap.icon_touxiang).crossFade().dontAnimate().error(R.mipmap.icon_touxiang).into(ivMyHead);
            tvMyName.setText(App.getCurrentUser().cNickName);
        }
        // The settings icon is not in the onClick id list. Without a user it opens plain login,
        // without the isSetting extra or the back-home broadcast.
        ivMySetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.getCurrentUser() == null) {
                    startActivity(new Intent(getActivity(), LoginAct.class));
                } else {
                    startActivity(new Intent(getActivity(), SettingAct.class));
                }
            }
        });

        // Registered on the host activity, so each must be matched by the unregisterReceiver calls
        // in onDestroyView. Because InitUi runs from onCreateView, every new view registers the
        // five receivers once.
        getActivity().registerReceiver(receiver, new IntentFilter("action_update_name"));
        getActivity().registerReceiver(receiver1, new IntentFilter("action_update_sex"));
        getActivity().registerReceiver(receiver2, new IntentFilter("action_update_head"));
        getActivity().registerReceiver(receiver3, new IntentFilter("action_update_info"));
        getActivity().registerReceiver(receiver4, new IntentFilter("action_login_update"));
    }

    /**
     * 修改名称广播接收者
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty or missing name extra leaves the current name unchanged.
            if (!TextUtils.isEmpty(intent.getStringExtra("name"))) {
                tvMyName.setText(intent.getStringExtra("name"));
            }
        }
    };

    /**
     * 修改性别广播接收者
     */
    private BroadcastReceiver receiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Sex 2 selects the icon. A missing extra defaults to 0, which deselects it.
            if (intent.getIntExtra("sex", 0) == 2) {
                ivMySex.setSelected(true);
            } else {
                ivMySex.setSelected(false);
            }
            //如果头像为空，显示默认头像
            if (TextUtils.isEmpty(App.getCurrentUser().cHeadImg)) {
                // Reached only when the stored user has no avatar URL. The default avatar and
                // background are chosen by the stored iSex, not by the extra, so both must already
                // agree for the images to match the icon.
                if (App.getCurrentUser().iSex == 2) {
                    ivMyHead.setImageResource(R.mipmap.icon_touxing_nv);
                    ivFmHeadbg.setImageResource(R.mipmap.photo_toux_beij_nv);
                } else {
                    ivMyHead.setImageResource(R.mipmap.icon_touxiang);
                    ivFmHeadbg.setImageResource(R.mipmap.photo_tou_beij);
                }
            }
        }
    };

    /**
     * 更换头像广播接收者
     */
    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(App.getCurrentUser().cHeadImg)) {
                // Loads the stored avatar URL, not anything in the intent, so the sender must
                // update App's user first. A 10% thumbnail is loaded before the full image. The
                // SimpleTarget sets the drawable directly, and an empty URL leaves the head as it
                // was.
                Glide.with(getActivity()).load(App.getCurrentUser().cHeadImg).crossFade().dontAnimate().thumbnail(0.1f).error(R.mipmap.icon_touxiang).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        ivMyHead.setImageDrawable(resource);

                    }
                });
            }

        }
    };

    /**
     * 修改信息完成广播接收者
     */
    private BroadcastReceiver receiver3 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refetches the whole user from the server. On success, Init repaints every
            // user-dependent view.
            getUserInfo(App.getCurrentUser().id);
        }
    };

    /**
     * 登录更新广播接收者
     */
    private BroadcastReceiver receiver4 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Redraws only the avatar and name, falling back to the mobile number when the
            // nickname is empty. Points and referrer views wait for the next getUserInfo.
            bt_loginout.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(App.getCurrentUser().cHeadImg).placeholder(R.mipmap.icon_touxiang).crossFade().dontAnimate().error(R.mipmap.icon_touxiang).into(ivMyHead);
            if (!TextUtils.isEmpty(App.getCurrentUser().cNickName)) {
                tvMyName.setText(App.getCurrentUser().cNickName);
            } else {
                tvMyName.setText(App.getCurrentUser().cMobile);
            }

        }
    };

    /**
     * Draws every user-dependent view from App's user and returns early when there is none. It is
     * called only from getUserInfo, after a successful reply has been stored.
     */
    private void Init() {
        if (App.getCurrentUser() == null || "".equals(App.getCurrentUser())) {
            return;
        }
        // An avatar URL is loaded through Glide with the default icon as placeholder and error
        // image. Without a URL, a default is chosen by sex, with 2 giving the second icon.
        if (!TextUtils.isEmpty(App.getCurrentUser().cHeadImg)) {
            Glide.with(getActivity()).load(App.getCurrentUser().cHeadImg).placeholder(R.mipmap.icon_touxiang).crossFade().dontAnimate().error(R.mipmap.icon_touxiang).into(ivMyHead);
        } else {
            if (App.getCurrentUser().iSex == 2) {
                ivMyHead.setImageResource(R.mipmap.icon_touxing_nv);
            } else {
                ivMyHead.setImageResource(R.mipmap.icon_touxiang);
            }
        }
        // An empty nickname falls back to the mobile number.
        if (!TextUtils.isEmpty(App.getCurrentUser().cNickName)) {
            tvMyName.setText(App.getCurrentUser().cNickName);
        } else {
            tvMyName.setText(App.getCurrentUser().cMobile);
        }
        if (App.getCurrentUser().iSex == 2) {
            ivMySex.setSelected(true);
        } else {
            ivMySex.setSelected(false);
        }

        // iPoints is a string; when it is empty nothing is written, so the previous text stays.
        if (!TextUtils.isEmpty(App.getCurrentUser().iPoints)) {
            tvMyIntegral.setText("积分: " + App.getCurrentUser().iPoints);
        }
        // Each referral status from 0 to 3 has its own branch, and any other value falls to the
        // final else. For example, status 1 shows the sales row and line but leaves
        // recommenderState's text untouched, while status 0 sets the earn-points label and hides
        // the sales row.
        if (App.getCurrentUser().iReferralApplyStaus == 0) {
            //未申请推荐人
            recommenderState.setText("赢积分");
            ivMyCode.setVisibility(View.GONE);
            ivMySao.setVisibility(View.GONE);
            iconHuangguan.setVisibility(View.GONE);
            llMyToview.setVisibility(View.GONE);
            vMyToview.setVisibility(View.GONE);
            llMysales.setVisibility(View.GONE);
            pLine.setVisibility(View.GONE);
            tvMyLevel.setText("");
        } else if (App.getCurrentUser().iReferralApplyStaus == 1) {
            //屏蔽扫码按钮，显示我的销售
            ivMyCode.setVisibility(View.GONE);
            iconHuangguan.setVisibility(View.GONE);
            ivMySao.setVisibility(View.GONE);
            iconHuangguan.setVisibility(View.GONE);
            llMyToview.setVisibility(View.GONE);
            vMyToview.setVisibility(View.GONE);
            llMysales.setVisibility(View.VISIBLE);
            pLine.setVisibility(View.VISIBLE);
            tvMyLevel.setText("");
        } else if (App.getCurrentUser().iReferralApplyStaus == 2) {
            //推荐人审核中
            recommenderState.setText("审核中");
            iconHuangguan.setVisibility(View.GONE);
            ivMySao.setVisibility(View.GONE);
            iconHuangguan.setVisibility(View.GONE);
            llMyToview.setVisibility(View.GONE);
            vMyToview.setVisibility(View.GONE);

            if (App.getCurrentUser().iBeforeApplyStaus == 0) {
                ivMyCode.setVisibility(View.GONE);
            } else {
                ivMyCode.setVisibility(View.GONE);
            }
            tvMyLevel.setText("");
            llMysales.setVisibility(View.GONE);
            pLine.setVisibility(View.GONE);
        } else if (App.getCurrentUser().iReferralApplyStaus == 3) {
            //推荐人审核通过，按等级显示称号
            iconHuangguan.setVisibility(View.GONE);
            ivMyCode.setVisibility(View.GONE);
            ivMySao.setVisibility(View.GONE);
            llMysales.setVisibility(View.VISIBLE);
            pLine.setVisibility(View.VISIBLE);

            // Levels fall into three label groups, 1–3, 4–6 and 7–9, and each level also gets its
            // own title. For example, level 5 gives the second group's label with its own title. A
            // level outside 1 to 9 leaves both texts as they were.
            if (App.getCurrentUser().iLevel == 1) {
                tvMyLevel.setText("（江湖小虾）");
                recommenderState.setText("推荐人");
            } else if (App.getCurrentUser().iLevel == 2) {
                tvMyLevel.setText("（崭露头角）");
                recommenderState.setText("推荐人");
            } else if (App.getCurrentUser().iLevel == 3) {
                tvMyLevel.setText("（小有所成）");
                recommenderState.setText("推荐人");
            } else if (App.getCurrentUser().iLevel == 4) {
                tvMyLevel.setText("（渐入佳境）");
                recommenderState.setText("专家");
            } else if (App.getCurrentUser().iLevel == 5) {
                tvMyLevel.setText("（名声鹊起）");
                recommenderState.setText("专家");
            } else if (App.getCurrentUser().iLevel == 6) {
                tvMyLevel.setText("（如日中天）");
                recommenderState.setText("专家");
            } else if (App.getCurrentUser().iLevel == 7) {
                tvMyLevel.setText("（名扬四海）");
                recommenderState.setText("代言人");
            } else if (App.getCurrentUser().iLevel == 8) {
                tvMyLevel.setText("（独步天下）");
                recommenderState.setText("代言人");
            } else if (App.getCurrentUser().iLevel == 9) {
                tvMyLevel.setText("（举世闻名）");
                recommenderState.setText("代言人");
            }
        } else {
            // Any status outside 0 to 3 also hides both recommender labels.
            recommenderState.setVisibility(View.GONE);
            iconHuangguan.setVisibility(View.GONE);
            ivMyCode.setVisibility(View.GONE);
            tvRecommenderState.setVisibility(View.GONE);
            llMysales.setVisibility(View.GONE);
            pLine.setVisibility(View.GONE);
            tvMyLevel.setText("");
        }

    }


    /**
     * Without a stored user, the tapped action is dropped: login opens with isSetting true and
     * action_back_home is broadcast. Otherwise each id maps to a code for perfectInfomation.
     * Logout is the exception: it opens its confirm dialog directly, so it also works for a user
     * without a token.
     */
    @Override
    @OnClick({R.id.iv_my_head, R.id.iv_my_code, R.id.tv_my_integralbtn, R.id.bt_loginout, R.id.iv_my_sao, R.id.ll_my_mytry, R.id.ll_my_mallorder,
            R.id.ll_my_pointsmall, R.id.ll_my_securityverification, R.id.ll_my_people, R.id.ll_my_find, R.id.ll_my_toview, R.id.ll_my_mysales,
            R.id.ll_my_mywarranty})
    public void onClick(View v) {
        if (App.getCurrentUser() == null || "".equals(App.getCurrentUser())) {

            Intent intent1 = new Intent(getActivity(), LoginAct.class);
            intent1.putExtra("isSetting", true);
            startActivity(intent1);
            getActivity().sendBroadcast(new Intent("action_back_home"));

            return;
        }
        // Codes do not follow the order of the ids. For example, the QR code view is 7 and the
        // referrer row is 8.
        switch (v.getId()) {
            case R.id.iv_my_head:
                //跳转到完善资料
                perfectInfomation(1);
                break;
            case R.id.tv_my_integralbtn:
                //执行签到
                perfectInfomation(2);
                break;
            case R.id.ll_my_mytry: //试戴
                perfectInfomation(3);
                break;
            case R.id.ll_my_mallorder: //积分商城订单
                perfectInfomation(4);
                break;
            case R.id.ll_my_pointsmall: //积分商城
                perfectInfomation(5);
                break;
            case R.id.ll_my_securityverification: //防伪溯源
                perfectInfomation(6);
                break;
            case R.id.ll_my_people:  //行业推荐人
                perfectInfomation(8);
                break;
            case R.id.ll_my_find:   //附近门店
                perfectInfomation(9);
                break;
            case R.id.ll_my_toview: //商品订单
                perfectInfomation(10);
                break;
            case R.id.iv_my_sao: //扫一扫
                perfectInfomation(11);
                break;
            case R.id.iv_my_code: //我的二维码
                perfectInfomation(7);
                break;
            case R.id.ll_my_mysales: //我的销售
                perfectInfomation(12);
                break;
            case R.id.ll_my_mywarranty: //我的保修
                perfectInfomation(13);
                break;
            case R.id.bt_loginout: //退出
                logoutDiolog();
                break;
        }
    }

    /**
     * A stored user without a token is stopped here with the completion dialog, whatever the code.
     * Codes 8, 12 and 13 read fields of the user without a null check and rely on onClick having
     * turned a missing user away.
     */
    private void perfectInfomation(int type) {
        if (App.getCurrentUser() != null){
            if (TextUtils.isEmpty(App.getToken())){
                deopOut();
                return;
            }
        }
        if (type == 1) {
            startActivity(new Intent(getActivity(), UserInfoAct.class));
        } else if (type == 2) {
            signIn();
        } else if (type == 3) {
            startActivity(new Intent(getActivity(), MyTryHomeAct.class));
        } else if (type == 4) {
            startActivity(new Intent(getActivity(), MallOrdersHomeAct.class));
        } else if (type == 5) {
            startActivity(new Intent(getActivity(), PointsMallHomeAct.class));
        } else if (type == 6) {
            startActivity(new Intent(getActivity(), SecurityVerificationAct.class));
        } else if (type == 7) {
            startActivity(new Intent(getActivity(), MyCodeAct.class));
        } else if (type == 8) {
            // Status 0 first asks the server for the saved application; any other status opens the
            // referrer page with type 2.
            if (App.getCurrentUser().iReferralApplyStaus == 0) {
                getPersonReferralApply();
            } else {
                Intent intent = new Intent(getActivity(), IndustryReferrerAct.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        } else if (type == 9) {
            // The stored flag decides between asking and redirecting. First tap with no grant:
            // flag 0, so the system prompt appears and the flag becomes 1. Any later tap still
            // without the grant: the settings dialog of type 2 is shown instead. Once granted, the
            // next tap opens the store screen.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (App.getIsPermissionsLocation() == 0) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
                } else {
                    appSettingDiolog(2);
                }
                App.setIsPermissionsLocation(1);
            } else {
                startActivity(new Intent(getActivity(), StoreLocationAct.class));
            }
        } else if (type == 10) {
            startActivity(new Intent(getActivity(), PhysicalOrderHomeAct.class));
        } else if (type == 11) {
            // Same flow for the camera as for location, with the settings dialog of type 1 and its
            // own flag.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (App.getIsPermissionsCamera() == 0) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 123);
                } else {
                    appSettingDiolog(1);
                }
                App.setIsPermissionsCamera(1);
            } else {
                //扫一扫
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                // This type extra is the string "2", unlike the int type extras elsewhere, so the
                // scanner must read it as a string.
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        } else if (type == 12) {
            // The user's iHaveSale flag chooses between the sales list and the voucher upload
            // screen.
            if (App.getCurrentUser().iHaveSale) {
                startActivity(new Intent(getActivity(), MySaleAct.class));
            } else {
                startActivity(new Intent(getActivity(), UpLoadOrderVoucherAct.class));
            }
        }else if (type == 13){
            // The user's iHaveCard flag chooses between the warranty list and the warranty note
            // page with type 2.
            if (App.getCurrentUser().iHaveCard){
                startActivity(new Intent(getActivity(),MyWarrantyAct.class));
            }else {
                Intent intent = new Intent(getActivity(), WarrantyNoteAct.class);
                intent.putExtra("type",2);
                startActivity(intent);
            }

        }
    }

    /**
     * Type 2 replaces the dialog text with the location wording; any other type, such as the
     * camera's 1, keeps the layout's own text. Confirm opens the system's app details page for
     * this package so the permission can be granted there. Cancel and outside taps only close the
     * dialog.
     */
    private void appSettingDiolog(int type) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.dialog_drop_noagree);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tv_drop_out_content = dialog.findViewById(R.id.tv_drop_out_content);
        if (type == 2) {
            tv_drop_out_content.setText("请点击确定按钮跳转进入到该APP应用信息页面，然后点击权限进入权限页面打开位置信息访问权限");
        }
        TextView tv_drop_out_queding = dialog.findViewById(R.id.tv_drop_out_queding);

        TextView tv_drop_out_quxiao = dialog.findViewById(R.id.tv_drop_out_quxiao);
        tv_drop_out_quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        tv_drop_out_quxiao.setTextColor(getResources().getColor(R.color.text_blacks));
        tv_drop_out_queding.setTextColor(getResources().getColor(R.color.text_yellow));
        tv_drop_out_queding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Uri uri = Uri.parse("package:mobi.evvibex.seikoeyes");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                startActivity(intent);
            }
        });

    }

    private void getPersonReferralApply() {
        // Sends the user id twice, as caller and as subject, together with the token.
        Call<BaseResponseEntity<PersonReferralApply>> call = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).getPersonReferralApply(App.getCurrentUser().id, App.getToken(), App.getCurrentUser().id);
        call.enqueue(new Callback<BaseResponseEntity<PersonReferralApply>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<PersonReferralApply>> call, Response<BaseResponseEntity<PersonReferralApply>> response) {
                if (response.body() == null) {
                    return;
                }
                Log.e("===", new Gson().toJson(response.body().data));
                // Code 200 serialises the returned data to JSON and opens the application page
                // with type 1. Code 1085 opens it with type 2 and no data. Any other code, or a
                // null body, does nothing visible.
                if (response.body().code == 200) {
                    String json = new Gson().toJson(response.body().data);
                    Intent intent = new Intent(getActivity(), BecomeIndustryReferrerAct.class);
                    intent.putExtra("PersonReferralApply", json);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (response.body().code == 1085) {
                    Intent intent = new Intent(getActivity(), BecomeIndustryReferrerAct.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }

            }

            @Override
            public void onFailure(Call<BaseResponseEntity<PersonReferralApply>> call, Throwable t) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * 退出登录弹窗
     */
    private void logoutDiolog() {
        // Only the confirm text performs the logout. Cancel and outside taps just close the
        // dialog.
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.dialog_drop_out);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tv_drop_out_content = dialog.findViewById(R.id.tv_drop_out_content);
        TextView tv_drop_out_queding = dialog.findViewById(R.id.tv_drop_out_queding);
        TextView tv_drop_out_quxiao = dialog.findViewById(R.id.tv_drop_out_quxiao);
        tv_drop_out_quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        tv_drop_out_quxiao.setTextColor(getResources().getColor(R.color.text_blacks));
        tv_drop_out_queding.setTextColor(getResources().getColor(R.color.text_yellow));
        tv_drop_out_queding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // logout returns at once on the token path because the request is queued, so the
                // dialog closes before the server answers.
                logout();
                dialog.dismiss();

            }
        });
    }

    /**
     * 退出
     */
    public void logout() {
        if (TextUtils.isEmpty(App.getToken())) {
            UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
            UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.QQ, authListener);
            UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.SINA, authListener);
            getActivity().sendBroadcast(new Intent("action_dropout"));
            // The token is not reset on this path because it is already empty.
            App.setUser(null);
            App.setcWeChatId("");
            App.setcWeiboId("");
            App.setcTencentId("");
            App.setType(0);
            Intent intent1 = new Intent(getActivity(), LoginAct.class);
            intent1.putExtra("isSetting", true);
            startActivity(intent1);
            getActivity().sendBroadcast(new Intent("action_back_home"));
        } else {
            Call<BaseResponseEntity> call = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).logout(App.getCurrentUser().id, App.getToken(), App.getCurrentUser().id);
            call.enqueue(new Callback<BaseResponseEntity>() {
                @Override
                public void onResponse(Call<BaseResponseEntity> call, Response<BaseResponseEntity> response) {
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().code == 200) {
                        UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                        UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.QQ, authListener);
                        UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.SINA, authListener);
                        App.setUser(null);
                        App.setToken(null);
                        App.setcWeChatId("");
                        App.setcWeiboId("");
                        App.setcTencentId("");
                        App.setType(0);
                        // With an empty model, only the placeholder and error images can show, and
                        // both are the default icon, so the head returns to the default.
                        Glide.with(getActivity()).load("").placeholder(R.mipmap.icon_touxiang).crossFade().dontAnimate().error(R.mipmap.icon_touxiang).into(ivMyHead);
                        tvMyName.setText("");
                        tvMyIntegral.setText("");
                        tvMyLevel.setText("");
                        bt_loginout.setVisibility(View.GONE);
                        Intent intent1 = new Intent(getActivity(), LoginAct.class);
                        intent1.putExtra("isSetting", false);
                        startActivity(intent1);
                        getActivity().sendBroadcast(new Intent("action_back_home"));
                    } else if (response.body().code == 1008) {
                        startActivity(new Intent(getActivity(), LoginAct.class));
                        App.toast(R.string.tonken_error);
                        getActivity().sendBroadcast(new Intent("action_back_home"));

                    } else {
                        App.toast("" + response.body().message);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponseEntity> call, Throwable t) {
                    App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
                }
            });
        }
    }

    /**
     * Shared by the three deleteOauth calls. Start and completion do nothing, while errors and
     * cancellations show the share toasts.
     */
    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            App.toast("分享失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            App.toast("分享取消了");

        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is why callbacks check ivMyHead. Each
        // receiver registered in InitUi is unregistered once here; unregistering one that was
        // never registered throws IllegalArgumentException.
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(receiver);
        getActivity().unregisterReceiver(receiver1);
        getActivity().unregisterReceiver(receiver2);
        getActivity().unregisterReceiver(receiver3);
        getActivity().unregisterReceiver(receiver4);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String toUserid) {
        Call<BaseResponseEntity<User>> userInfo = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).getInfos(App.getCurrentUser().id, App.getToken(), toUserid);
        userInfo.enqueue(new Callback<BaseResponseEntity<User>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<User>> call, Response<BaseResponseEntity<User>> response) {

                // Logged before the null check; Gson writes a null body as the text null.
                Log.e("response==", new Gson().toJson(response.body()));

                // The reply can arrive after the fragment is detached or its views are unbound, so
                // it returns without touching anything.
                if (response.body() == null || getActivity() == null || ivMyHead == null) {
                    return;
                }
                if (response.body().isSuccessful()) {
                    App.setUser(response.body().data);
                    Init();
                } else if (response.body().code == 1008) {
                    App.toast(R.string.tonken_error);
                    App.setUser(null);
                    App.setToken(null);
                    App.setcWeChatId("");
                    App.setcWeiboId("");
                    App.setcTencentId("");
                    App.setType(0);
                    Glide.with(getActivity()).load("").placeholder(R.mipmap.icon_touxiang).crossFade().dontAnimate().error(R.mipmap.icon_touxiang).into(ivMyHead);
                    tvMyName.setText("");
                    tvMyIntegral.setText("");
                    tvMyLevel.setText("");
                    bt_loginout.setVisibility(View.GONE);
                    getActivity().startActivity(new Intent(getActivity(), LoginAct.class));
                    getActivity().sendBroadcast(new Intent("action_login_updates"));
                    getActivity().sendBroadcast(new Intent("action_back_home"));
                } else {
                    App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                }

            }

            @Override
            public void onFailure(Call<BaseResponseEntity<User>> call, Throwable t) {
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * 签到
     */
    public void signIn() {
        // Adds the awarded points to the cached total locally instead of refetching. For example,
        // a stored "120" with data 5.0 becomes "125". The host is cast to HomeAct to hide its
        // progress, so this fragment must sit in that activity.
        Call<BaseResponseEntity<Float>> call = RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class).signIn(App.getCurrentUser().id, App.getToken(), App.getCurrentUser().id);
        call.enqueue(new Callback<BaseResponseEntity<Float>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<Float>> call, Response<BaseResponseEntity<Float>> response) {
                if (getActivity() == null) {
                    return;
                }
                ((HomeAct) getActivity()).hideProgress();
                try {
                    if (response.body().code == 200) {
                        // intValue truncates, so an award of 2.7 adds 2.
                        int inter = response.body().data.intValue();
                        try {
                            int jifen = Integer.valueOf(App.getCurrentUser().iPoints);
                            App.getCurrentUser().iPoints = (jifen + inter) + "";
                            tvMyIntegral.setText("积分: " + App.getCurrentUser().iPoints);
                        } catch (NumberFormatException e) {
                            // A stored total that is not a whole number, such as an empty string,
                            // is refreshed from the server instead.
                            getUserInfo(App.getCurrentUser().id);
                        }
                        App.toastBitmap("已获取" + inter + "积分!", R.mipmap.icon_select_right);
                    } else if (response.body().code == 1008) {
                        getActivity().startActivity(new Intent(getActivity(), LoginAct.class));
                        App.toast(R.string.tonken_error);
                    } else {
                        App.toastErrorBitmap("\n   " + response.body().message + "   ", R.mipmap.icon_back_exit);
                    }

                } catch (Exception e) {
                    App.toastErrorBitmap("\n   数据解析失败!   ", R.mipmap.icon_back_exit);
                }

            }

            @Override
            public void onFailure(Call<BaseResponseEntity<Float>> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                ((HomeAct) getActivity()).hideProgress();
                App.toastErrorBitmap("\n   网络连接失败   ", R.mipmap.icon_back_exit);
            }
        });
    }

    /**
     * 完善信息弹窗
     */
    private void deopOut() {
        // Reuses the logout layout with replaced title, content and button texts. Confirm opens
        // FindYzmAct with index 1, and cancel only closes the dialog.
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.dialog_drop_out);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tv_drop_out_content = dialog.findViewById(R.id.tv_drop_out_content);
        TextView tv_drop_out_title = dialog.findViewById(R.id.tv_drop_out_title);
        TextView tv_drop_out_queding = dialog.findViewById(R.id.tv_drop_out_queding);
        TextView tv_drop_out_quxiao = dialog.findViewById(R.id.tv_drop_out_quxiao);
        tv_drop_out_title.setText("请您完善信息体验全部功能");
        tv_drop_out_content.setText("赢取积分");
        tv_drop_out_quxiao.setText("再等等");
        tv_drop_out_quxiao.setTextColor(getResources().getColor(R.color.text_blacks));
        tv_drop_out_queding.setText("好的");

        tv_drop_out_quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_drop_out_quxiao.setTextColor(getResources().getColor(R.color.text_blacks));
        tv_drop_out_queding.setTextColor(getResources().getColor(R.color.text_yellow));
        tv_drop_out_queding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FindYzmAct.class);
                intent.putExtra("index", 1);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        // Analytics page tracking here pairs with the calls in onPause.
        super.onResume();
        MobclickAgent.onPageStart("个人中心");
        MobclickAgent.onResume(getActivity());
        // Each return to the screen refetches and repaints from the server when a user, token and
        // id all exist, and the logout button is shown again.
        if (App.getCurrentUser() != null && !TextUtils.isEmpty(App.getToken()) && !TextUtils.isEmpty(App.getCurrentUser().id)) {
            getUserInfo(App.getCurrentUser().id);
            bt_loginout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人中心");
        MobclickAgent.onPause(getActivity());
    }

    private void setListener() {
        sfMy.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // The spinner stops after one second whether or not the request has finished; its reply
        // repaints through Init on its own. Without a user id, the spinner simply stops.
        sfMy.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (App.getCurrentUser() != null && !"".equals(App.getCurrentUser()) && !TextUtils.isEmpty(App.getCurrentUser().id)) {
                    getUserInfo(App.getCurrentUser().id);
                }
                sfMy.setRefreshing(false);
            }
        }, 1000);
    }
}
