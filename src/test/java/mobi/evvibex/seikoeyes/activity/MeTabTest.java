package mobi.evvibex.seikoeyes.activity;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import backend.Account;
import mobi.evvibex.seikoeyes.AppTest;
import mobi.evvibex.seikoeyes.R;

/** Base of the referrer programme's tests: the app's start up to the me tab, and fresh accounts. */
public abstract class MeTabTest extends AppTest {

    /** Logs in, starts the home screen and opens its me tab (FragmentMy); the rows start their screens from it. */
    protected static HomeAct me(String phone, String password) {
        login(phone, password);
        HomeAct home = start(HomeAct.class, new Intent(RuntimeEnvironment.getApplication(), HomeAct.class));
        click(home, R.id.ll_home_my);
        return home;
    }

    /** A new account in the stand-in (password 123456) with the given referrer status; returns its phone. */
    protected static String newAccount(int referrerStatus) {
        Account a = backend.accounts().create();
        a.cMobile = "137" + String.format("%08d", Integer.parseInt(a.id));
        a.setPassword("123456");
        a.cNickName = "用户" + a.id;
        a.iReferralApplyStaus = referrerStatus;
        return a.cMobile;
    }
}
