/*
 * Drives the account flows end to end from HomeAct's me tab: password log-in, SMS-code log-in with
 * resend, registration, password reset, WeChat sign-in with a phone bound afterwards, a token
 * refused after a second log-in, log-out, and the MainActivity start page. Each test starts
 * activities with the AppTest helpers, types into and clicks their views, then waits for a toast
 * or for the intent of the next activity started, and checks both App's static user and token and
 * the accounts held by the backend. The @Before step runs ahead of every test and resets App's
 * third-party ids and type through its static setters, so a value left by one test cannot steer
 * the next one's log-in path.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import backend.Account;
import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.seikoeyes.AppTest;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.widget.VerificationCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts: each job from LoginAct as the me tab of HomeAct opens it. */
public class AccountsTest extends AppTest {

    @Before
    public void noThirdPartyIds() {
        App.setcWeChatId(null);
        App.setcTencentId(null);
        App.setcWeiboId(null);
        App.setType(0);
    }

    /** HomeAct's me tab while logged out opens LoginAct {isSetting=true}; the terms are agreed. */
    private static LoginAct openLogin(HomeAct home) {
        // The me tab only leads to LoginAct while no one is logged in; the helper ticks the terms
        // box before returning, because callers go straight to the login buttons without ticking
        // it themselves.
        click(home, R.id.ll_home_my);
        LoginAct login = next(home, LoginAct.class);
        ((RadioButton) login.findViewById(R.id.radioButton)).setChecked(true);
        return login;
    }

    /**
     * Clicks a view inside the dialog Robolectric recorded last, so it must be called only after
     * the step that shows the dialog.
     */
    private static void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    @Test
    public void logInWithPhoneAndPassword() {
        HomeAct home = start(HomeAct.class, new Intent());
        LoginAct login = openLogin(home);
        // The wrong password comes first: the error toast appears and no token is stored, which
        // shows a failed log-in leaves App untouched.
        type(login, R.id.met_login_phone, "13800000001");
        type(login, R.id.met_login_pwd, "654321");
        click(login, R.id.bt_login_login);
        waitToast("\n   密码错误   ");
        assertNull(App.getToken());

        type(login, R.id.met_login_pwd, "123456");
        click(login, R.id.bt_login_login);
        // The right password finishes LoginAct; success is then checked three ways: the user id, a
        // token in App, and that same token saved in shared preferences under "token".
        waitFor("finished", login::isFinishing);
        assertEquals("10001", App.getCurrentUser().id);
        assertNotNull(App.getToken());
        assertEquals(App.getToken(), SharedPreferencesHelper.getString("token", ""));
        // HomeAct is expected to refresh its me tab on its own once LoginAct closes, showing the
        // account's nickname and the log-out button.
        TextView name = home.findViewById(R.id.tv_my_name);
        waitFor("me tab", () -> "眼镜爱好者".contentEquals(name.getText()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.bt_loginout).getVisibility());
    }

    @Test
    public void logInWithAnSmsCodeResendAndCompleteANewAccount() throws Exception {
        // A phone without a completed account, so after the code is accepted the flow goes on to
        // RegAct instead of closing.
        String phone = "13900030002";
        LoginAct login = openLogin(start(HomeAct.class, new Intent()));
        type(login, R.id.met_login_phone, phone);
        click(login, R.id.tv_code_login);
        // waitStarted yields the intent LoginAct started; starting it by hand builds the code
        // screen, which must show the number with the +86 prefix.
        AuthenticationCodeAct code = start(AuthenticationCodeAct.class, waitStarted(login, AuthenticationCodeAct.class));
        assertEquals("验证码已发送至+86" + phone, ((TextView) code.findViewById(R.id.tv_phone)).getText().toString());

        // resend: once the countdown is over (its last second)
        java.lang.reflect.Field count = AuthenticationCodeAct.class.getDeclaredField("count");
        // Setting the private countdown to 1 by reflection skips the rest of the wait, so the
        // resend label appears without the test sitting through the whole countdown.
        count.setAccessible(true);
        count.setInt(code, 1);
        TextView again = code.findViewById(R.id.tv_find_yzm_count);
        waitFor("countdown over", () -> "重新获取验证码".contentEquals(again.getText()));
        click(code, R.id.tv_find_yzm_count);
        // Polls the backend until a code is recorded for this phone with the argument "1";
        // registration and WeChat binding read their codes the same way, while the reset flow uses
        // "6".
        waitFor("resent", () -> backend.lastCode(phone, "1") != null);

        VerificationCodeView boxes = code.findViewById(R.id.verificationcodeview);
        ((EditText) boxes.getChildAt(0)).setText(backend.lastCode(phone, "1"));
        // Putting the whole code into the first box is enough for the view to submit it; the next
        // screen is RegAct carrying the phone, and a token already exists before the details are
        // filled in.
        Intent reg = waitStarted(code, RegAct.class);
        assertEquals(phone, reg.getStringExtra("phone"));
        assertNotNull(App.getToken());

        RegAct complete = start(RegAct.class, reg);
        type(complete, R.id.met_reg_name, "短信用户");
        type(complete, R.id.met_reg_pwd, "sms12345");
        type(complete, R.id.met_reg_pwd2, "sms12345");
        click(complete, R.id.bt_reg_reg);
        waitFor("completed", complete::isFinishing);
        assertEquals("短信用户", App.getCurrentUser().cNickName);
        // The new password is checked on the backend's stored account, not only through App's
        // current user.
        assertTrue(backend.accounts().byPhone(phone).checkPassword("sms12345"));
    }

    @Test
    public void anSmsCodeLoginOfACompleteAccountClosesTheLoginScreen() {
        // The same code log-in for an account that is already complete: the code screen and then
        // LoginAct close with no RegAct in between, and lastCode is read here without the second
        // argument.
        LoginAct login = openLogin(start(HomeAct.class, new Intent()));
        type(login, R.id.met_login_phone, "13800000001");
        click(login, R.id.tv_code_login);
        AuthenticationCodeAct code = start(AuthenticationCodeAct.class, waitStarted(login, AuthenticationCodeAct.class));
        VerificationCodeView boxes = code.findViewById(R.id.verificationcodeview);
        ((EditText) boxes.getChildAt(0)).setText(backend.lastCode("13800000001"));
        waitFor("code screen closed", code::isFinishing);
        assertEquals("10001", App.getCurrentUser().id);
        waitFor("login screen closed", login::isFinishing);
    }

    @Test
    public void register() {
        // Each bad input is refused with its own toast before the right one gets through: first a
        // five-digit number, then a wrong code.
        String phone = "13900030003";
        LoginAct login = openLogin(start(HomeAct.class, new Intent()));
        click(login, R.id.bt_login_reg);
        FindYzmAct find = next(login, FindYzmAct.class);
        type(find, R.id.met_find_phone, "12345");
        click(find, R.id.tv_find_yzm);
        waitToast("\n   请输入正确的手机号   ");

        type(find, R.id.met_find_phone, phone);
        click(find, R.id.tv_find_yzm);
        waitToast("验证码已发送");
        String code = backend.lastCode(phone, "1");
        // The wrong code is picked so it can never match the real one: if the real code is 000000
        // the test types 111111, otherwise it types 000000.
        type(find, R.id.met_find_yzm, code.equals("000000") ? "111111" : "000000");
        click(find, R.id.bt_find_next);
        waitToast("\n   验证码错误   ");
        type(find, R.id.met_find_yzm, code);
        click(find, R.id.bt_find_next);
        Intent regIntent = waitStarted(find, RegAct.class);
        // Plain registration sends index 0, whereas the WeChat binding below expects 1; the
        // default -1 would show the extra is missing.
        assertEquals(0, regIntent.getIntExtra("index", -1));

        RegAct reg = start(RegAct.class, regIntent);
        type(reg, R.id.met_reg_name, "新用户");
        type(reg, R.id.met_reg_pwd, "new12345");
        type(reg, R.id.met_reg_pwd2, "new12345");
        click(reg, R.id.bt_reg_reg);
        waitFor("registered", reg::isFinishing);
        // Finishing RegAct also closes the LoginAct and FindYzmAct that led to it, so the whole
        // chain is gone at once.
        assertTrue(login.isFinishing());
        assertTrue(find.isFinishing());

        // Clearing App's token and user makes the next log-in a fresh one, proving both the new
        // password and the saved nickname.
        App.setToken(null);
        App.setUser(null);
        login(phone, "new12345");
        assertEquals("新用户", App.getCurrentUser().cNickName);
    }

    @Test
    public void resetThePassword() {
        String phone = "13900030004";
        // The account is created straight on the backend with an old password, so this test needs
        // no sign-up steps of its own.
        Account account = backend.accounts().create();
        account.cMobile = phone;
        account.setPassword("old12345");

        LoginAct login = openLogin(start(HomeAct.class, new Intent()));
        click(login, R.id.tv_login_forget_password);
        ForgetPwdAct forget = next(login, ForgetPwdAct.class);
        type(forget, R.id.met_forgetpwd_phone, phone);
        click(forget, R.id.tv_forgetpwd_findyzm);
        waitToast("验证码已发送");
        type(forget, R.id.met_forgetpwd_yzm, backend.lastCode(phone, "6"));
        click(forget, R.id.bt_forgetpwd_next);
        Intent pwdIntent = waitStarted(forget, FindPwdAct.class);

        FindPwdAct pwd = start(FindPwdAct.class, pwdIntent);
        type(pwd, R.id.met_findpwd_pwd1, "new12345");
        type(pwd, R.id.met_findpwd_pwd2, "new54321");
        click(pwd, R.id.bt_findpwd_submit);
        // Two different passwords are refused with a toast before matching ones are sent.
        waitToast("\n   密码不一致   ");
        type(pwd, R.id.met_findpwd_pwd2, "new12345");
        click(pwd, R.id.bt_findpwd_submit);
        // A successful reset starts LoginAct with isSetting true and closes ForgetPwdAct behind
        // it.
        Intent again = waitStarted(pwd, LoginAct.class);
        assertTrue(again.getBooleanExtra("isSetting", false));
        waitFor("closed", forget::isFinishing);

        // This LoginAct comes from that intent rather than from openLogin, so the terms box is
        // ticked by hand on the next line.
        LoginAct relogin = start(LoginAct.class, again);
        ((RadioButton) relogin.findViewById(R.id.radioButton)).setChecked(true);
        type(relogin, R.id.met_login_phone, phone);
        // The old password must now be refused and only the new one accepted, for the same account
        // id.
        type(relogin, R.id.met_login_pwd, "old12345");
        click(relogin, R.id.bt_login_login);
        waitToast("\n   密码错误   ");
        type(relogin, R.id.met_login_pwd, "new12345");
        click(relogin, R.id.bt_login_login);
        waitFor("logged in", () -> App.getToken() != null);
        assertEquals(account.id, App.getCurrentUser().id);
    }

    @Test
    public void signInWithWeChatAndBindAPhone() {
        String phone = "13900030005";
        // The static value decides which account the WeChat sign-in reports; as worked through
        // below, "wechat-new" turns up in App as the WeChat id "wx-wechat-new".
        UMShareAPI.standInAccount = "wechat-new";
        try {
            HomeAct home = start(HomeAct.class, new Intent());
            LoginAct login = openLogin(home);
            click(login, R.id.iv_login_wechat);
            // An unknown WeChat account gets no token; a dialog asking to complete the details
            // shows instead, and its confirm button opens FindYzmAct.
            waitFor("complete-info dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing());
            assertEquals("wx-wechat-new", App.getcWeChatId());
            assertNull(App.getToken());
            clickDialog(R.id.tv_drop_out_queding);
            FindYzmAct find = next(login, FindYzmAct.class);

            type(find, R.id.met_find_phone, phone);
            click(find, R.id.tv_find_yzm);
            waitToast("验证码已发送");
            type(find, R.id.met_find_yzm, backend.lastCode(phone, "1"));
            click(find, R.id.bt_find_next);
            Intent regIntent = waitStarted(find, RegAct.class);
            // This path sends index 1 where plain registration sent 0; after RegAct the current
            // user holds both the phone and the WeChat id, along with a token.
            assertEquals(1, regIntent.getIntExtra("index", -1));

            RegAct reg = start(RegAct.class, regIntent);
            type(reg, R.id.met_reg_name, "微信新人");
            type(reg, R.id.met_reg_pwd, "wx123456");
            type(reg, R.id.met_reg_pwd2, "wx123456");
            click(reg, R.id.bt_reg_reg);
            waitFor("bound", reg::isFinishing);
            assertEquals(phone, App.getCurrentUser().cMobile);
            assertEquals("wx-wechat-new", App.getCurrentUser().cWeChatId);
            assertNotNull(App.getToken());

            // signing in with WeChat again now logs straight in
            App.setToken(null);
            App.setUser(null);
            // The first HomeAct is reused; with token and user cleared its me tab opens LoginAct
            // again, and the WeChat button now logs in with no dialog.
            LoginAct again = openLogin(home);
            click(again, R.id.iv_login_wechat);
            waitFor("logged in", () -> App.getToken() != null);
            assertEquals(phone, App.getCurrentUser().cMobile);
        } finally {
            // Runs even when an assertion fails, so the changed static value cannot leak into
            // later tests.
            UMShareAPI.standInAccount = "user-1";
        }
    }

    @Test
    public void aCallAnswering1008ShowsTheTokenErrorAndOpensLogin() throws Exception {
        // After logging in through the app, the same account logs in again straight over the
        // backend's HTTP login endpoint; the test name ties this to the 1008 answer the app gets
        // next.
        login("13800000001", "123456");
        // the same account logs in on another device
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url()
                + "/app2-wap/user/login?cMobile=13800000001&cPassword=123456").openConnection();
        c.setRequestMethod("POST");
        // getInputStream sends the POST; reading and closing the body lets the request finish
        // before the app is driven again.
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }

        // Opening the me tab calls the backend with the old token; the 1008 answer must show the
        // token error toast, start LoginAct and clear App's token.
        HomeAct home = start(HomeAct.class, new Intent());
        click(home, R.id.ll_home_my);
        waitStarted(home, LoginAct.class);
        waitToast(RuntimeEnvironment.getApplication().getString(R.string.tonken_error));
        assertNull(App.getToken());
    }

    @Test
    public void logOutFromTheMeTab() {
        login("13800000002", "abc12345");
        String token = App.getToken();
        HomeAct home = start(HomeAct.class, new Intent());
        click(home, R.id.ll_home_my);
        View logout = home.findViewById(R.id.bt_loginout);
        waitFor("me tab", () -> logout.getVisibility() == View.VISIBLE);
        settleCalls(); // the user's refresh answers before the log-out, not after it
        click(home, R.id.bt_loginout);
        // The log-out button only opens a confirm dialog; the log-out itself happens on the
        // dialog's confirm button.
        clickDialog(R.id.tv_drop_out_queding);

        Intent login = waitStarted(home, LoginAct.class);
        // After log-out LoginAct is started with isSetting false, the opposite of what the me tab
        // sends.
        assertFalse(login.getBooleanExtra("isSetting", true));
        assertNull(App.getCurrentUser());
        assertNull(App.getToken());
        // The token saved before log-out must no longer resolve to any account on the backend, and
        // the me tab hides the button and blanks the name.
        assertNull(backend.accounts().byToken(token));
        assertEquals(View.GONE, logout.getVisibility());
        assertEquals("", ((TextView) home.findViewById(R.id.tv_my_name)).getText().toString());
    }

    @Test
    public void mainActivityLoadsItsPageThenOpensLogin() {
        MainActivity main = start(MainActivity.class, new Intent());
        WebView web = main.findViewById(R.id.webviews);
        String url = shadowOf(web).getLastLoadedUrl();
        assertNotNull(url);
        // Robolectric's WebView loads nothing, so the page-finished callback is fired by hand on
        // its client, which is what leads on to LoginAct.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        next(main, LoginAct.class);
    }
}
