/*
 * Covers the screens behind the me tab's gear: changing the password with an SMS code, changing
 * the bound phone, rebinding a referrer's WeChat, logging out, cancelling the account, and the
 * about and terms pages. Each test creates its own account with ProfileTest.account, so the tests
 * do not share login state. The backend Account object is checked directly after each UI action.
 * SMS codes are read back with backend.lastCode and typed into the form as a user would.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Account;
import mobi.evvibex.seikoeyes.AppTest;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;

import static mobi.evvibex.seikoeyes.activity.ProfileTest.account;
import static mobi.evvibex.seikoeyes.activity.ProfileTest.meTab;
import static mobi.evvibex.seikoeyes.activity.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (me tab → gear → SettingAct), account security, about and terms. */
public class SettingsTest extends AppTest {

    /**
     * Opens the me tab for that phone through ProfileTest.meTab, then taps the gear and returns
     * the settings screen it starts.
     */
    static SettingAct settings(String phone) {
        HomeAct home = meTab(phone);
        click(home, R.id.iv_my_setting);
        return next(home, SettingAct.class);
    }

    @Test
    public void changesThePasswordWithTheSmsCode() {
        Account me = account("13900000403", "改密码");
        SettingAct settings = settings(me.cMobile);
        click(settings, R.id.ll_setting_pwd);
        UpdatePwdAct pwd = next(settings, UpdatePwdAct.class);
        assertEquals(me.cMobile, text(pwd, R.id.tv_update_phone));
        click(pwd, R.id.tv_settingpwd_send);
        waitToast("验证码已发送");
        type(pwd, R.id.met_updatepwd_pwd1, "newpass88");
        type(pwd, R.id.met_updatepwd_pwd2, "newpass88");

        // The wrong code changes only the first digit, to 0 if it was 9 and to 9 otherwise. It
        // therefore always differs and keeps its length: 123456 becomes 923456, and 912345 becomes
        // 012345.
        String code = backend.lastCode(me.cMobile, "4");
        type(pwd, R.id.met_updatepwd_yzm, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        click(pwd, R.id.bt_settingpwd_submit);
        waitToast("\n   验证码错误   ");

        // The right code opens login, shows the success toast and makes the old password fail on
        // the backend account.
        type(pwd, R.id.met_updatepwd_yzm, code);
        click(pwd, R.id.bt_settingpwd_submit);
        waitStarted(pwd, LoginAct.class);
        assertTrue(ShadowToast.showedToast("\n  新密码设置成功  "));
        assertFalse(me.checkPassword("123456"));
        // The session is dropped so the login helper signs in afresh with the new password.
        App.setToken(null);
        login(me.cMobile, "newpass88");
    }

    @Test
    public void changesTheBoundPhoneAfterThePasswordAndTheNewPhonesCode() {
        Account me = account("13900000404", "换手机");
        SettingAct settings = settings(me.cMobile);
        click(settings, R.id.ll_setting_phone);
        EnterPwdAct enter = next(settings, EnterPwdAct.class);
        // A wrong current password is refused with a toast before the new phone can be entered.
        type(enter, R.id.met_enter_pwd, "wrong-1");
        click(enter, R.id.bt_enterpwd_next);
        waitToast("\n   密码错误   ");
        type(enter, R.id.met_enter_pwd, "123456");
        click(enter, R.id.bt_enterpwd_next);
        UpdatePhoneAct phone = start(UpdatePhoneAct.class, waitStarted(enter, UpdatePhoneAct.class));
        type(phone, R.id.met_enter_phone, "13900000414");
        click(phone, R.id.bt_updatephone_next);
        UpdatePhoneYzmAct yzm = next(phone, UpdatePhoneYzmAct.class);
        click(yzm, R.id.tv_update_sendphone);
        waitToast("验证码已发送");
        type(yzm, R.id.met_update_phone, backend.lastCode("13900000414", "3"));
        click(yzm, R.id.bt_updatephone_submit);
        // Success shows the root overlay inside the code screen; by then the backend account
        // already carries the new number.
        waitFor("phone changed", () -> yzm.findViewById(R.id.root).getVisibility() == View.VISIBLE);
        assertEquals("13900000414", me.cMobile);

        click(yzm, R.id.tv_dialogphone_submit);
        UpDatePhoneSuccessAct done = next(yzm, UpDatePhoneSuccessAct.class);
        click(done, R.id.bt_compelete);
        next(done, LoginAct.class);
        App.setToken(null);
        login("13900000414", "123456");
        // The new phone and old password reach the same account id.
        assertEquals(me.id, App.getCurrentUser().id);
    }

    @Test
    public void aPhoneThatHasAnAccountIsRefusedAfterItsCode() {
        Account me = account("13900000407", "换号");
        account("13900000417", "已注册");
        login(me.cMobile, "123456");
        // Starts the code screen directly with a phone that already has an account. Sending the
        // code still succeeds, and the refusal comes only on submit.
        UpdatePhoneYzmAct yzm = start(UpdatePhoneYzmAct.class, new Intent().putExtra("phone", "13900000417"));
        click(yzm, R.id.tv_update_sendphone);
        waitToast("验证码已发送");
        type(yzm, R.id.met_update_phone, backend.lastCode("13900000417", "3"));
        click(yzm, R.id.bt_updatephone_submit);
        waitToast("\n   该手机号已注册   ");
        // The refusal leaves the account's phone unchanged and the success overlay hidden.
        assertEquals("13900000407", me.cMobile);
        assertEquals(View.GONE, yzm.findViewById(R.id.root).getVisibility());
    }

    @Test
    public void aReferrerChangesTheWeChatItIsReachedBy() {
        Account me = account("13900000408", "推荐人");
        // The test marks the account as a referrer by setting this field to 3 before settings
        // open.
        me.iReferralApplyStaus = 3;
        SettingAct settings = settings(me.cMobile);
        click(settings, R.id.ll_setting_wechat);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_drop_out_queding).performClick();
        waitToast("更改绑定微信成功");
        // Rebinding gives the account a new id starting with wx-, and settings then show the
        // account's bound WeChat number.
        assertTrue(me.cRecommendedWeChatId.startsWith("wx-"));
        assertEquals(me.cRecommendedWeChatNo, text(settings, R.id.tv_setting_wechat));
    }

    @Test
    public void logsOutAndCancelsTheAccountFromSettings() {
        Account me = account("13900000405", "注销");
        SettingAct settings = settings(me.cMobile);
        click(settings, R.id.ll_setting_out);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_drop_out_queding).performClick();
        // Logging out clears the token both in the app and in the backend's record for this
        // account.
        waitStarted(settings, LoginAct.class);
        assertNull(App.getToken());
        assertNull(backend.accounts().tokenOf(me));

        // settings() logs in again, so the second half starts from a fresh session.
        settings = settings(me.cMobile);
        click(settings, R.id.ll_cancel_account);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_drop_out_queding).performClick();
        // Cancelling removes the account, so the same phone and password are then refused as
        // unregistered.
        LoginAct login = start(LoginAct.class, waitStarted(settings, LoginAct.class));
        assertNull(App.getCurrentUser());
        assertNull(backend.accounts().byPhone(me.cMobile));
        type(login, R.id.met_login_phone, me.cMobile);
        type(login, R.id.met_login_pwd, "123456");
        ((RadioButton) login.findViewById(R.id.radioButton)).setChecked(true);
        click(login, R.id.bt_login_login);
        waitToast("\n   该手机号未注册   ");
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheTermsPages() throws Exception {
        SettingAct settings = settings(account("13900000406", "关于").cMobile);
        click(settings, R.id.ll_setting_name);
        AboutMeAct about = next(settings, AboutMeAct.class);
        assertEquals("V1.0", text(about, R.id.tv_version));

        // Parallel arrays: the i-th row must open a ServiceAct with the i-th title and load the
        // i-th asset page.
        int[] rows = {R.id.ll_aboutme_glasses, R.id.ll_aboutme_service, R.id.ll_aboutme_privacy};
        String[] titles = {"精工眼镜", "服务条款", "隐私政策"};
        String[] pages = {"gyjg.html", "fwtk.html", "yszc.html"};
        for (int i = 0; i < rows.length; i++) {
            click(about, rows[i]);
            ServiceAct page = next(about, ServiceAct.class);
            assertEquals(titles[i], text(page, R.id.tv_center));
            assertPage(page, pages[i]);
        }
        // The user agreement is reached from the registration screen, not from about, but is
        // checked the same way.
        RegAct reg = start(RegAct.class, new Intent());
        click(reg, R.id.tv_reg_useragreement);
        UserAgreementAct agreement = next(reg, UserAgreementAct.class);
        assertEquals("软件许可及用户协议", text(agreement, R.id.tv_center));
        assertPage(agreement, "yhxy.html");
    }

    /** The screen's WebView loaded that page of the app's assets, and the page is there. */
    static void assertPage(android.app.Activity screen, String asset) throws Exception {
        // Compares the WebView's last loaded URL with the asset URL. Opening the asset throws if
        // the file is absent, which fails the test, and the stream is closed at once.
        WebView web = screen.findViewById(R.id.integral_rule);
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        screen.getAssets().open(asset).close();
    }
}
