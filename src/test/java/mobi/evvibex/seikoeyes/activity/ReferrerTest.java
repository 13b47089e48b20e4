/*
 * Tests applying to be an industry referrer and the free referrer screens, using MeTabTest's
 * helpers for accounts, the Me tab and typing. The main test submits the form again and again,
 * each time proving it stops at the next empty field in order, until every field is filled and the
 * application is sent; then it checks the status shown. Other tests cover a submit after every
 * session has been revoked, both ways of becoming a free referrer, destroying the free referrer
 * result before the profile returns, and resending a refused application whose company is filled
 * in from the stored one.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.ReferrerApi;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Apply to be an industry referrer and see the status; the free referrer screens. */
public class ReferrerTest extends MeTabTest {

    @Test
    public void aMemberAppliesFromTheMeTabEachRequiredFieldFirstAndThenSeesTheApplicationUnderReview() {
        // A fresh account, so no earlier application or referrer status can change the form.
        String phone = newAccount(0);
        HomeAct home = me(phone, "123456");
        click(home, R.id.ll_my_people);
        BecomeIndustryReferrerAct form = start(BecomeIndustryReferrerAct.class, waitStarted(home, BecomeIndustryReferrerAct.class));
        assertEquals(phone, text(form, R.id.tv_becomeindustry_mobile));
        // The rules dialog comes asynchronously, so this waits until the latest dialog holds the
        // rules text.
        waitFor("the rules", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.raward_mechanism) != null);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) rules.findViewById(R.id.raward_mechanism)).getText().toString().contains("积分永久有效"));
        // Confirming closes the rules so the later clicks reach the form.
        rules.findViewById(R.id.confirm).performClick();

        // Each submitShows proves the next missing field stops the submit: name, WeChat check,
        // shop name, company, region, then address.
        submitShows(form, "姓名不能为空");
        type(form, R.id.et_becomeindustry_name, "张三");
        submitShows(form, "请进行微信验证");
        click(form, R.id.pl_wechat);
        waitFor("WeChat", () -> "WeChat user-1".equals(text(form, R.id.tv_wechat_name)));
        submitShows(form, "眼镜店名称不能为空");
        type(form, R.id.et_becomeindustry_dianname, "明亮眼镜店");
        submitShows(form, "请选择所属公司");
        pickCompany(form, 1);
        assertEquals("华南视光有限公司", text(form, R.id.et_becomeindustry_company));
        submitShows(form, "请选择所在地区");
        click(form, R.id.tv_becomeindustry_address);
        next(form, SelectLogisticsAct.class);
        // The region picker reports its choice by this broadcast, sent here directly rather than
        // by working the picker screen.
        form.sendBroadcast(new Intent("action_colose_address").putExtra("provName", "广东省").putExtra("cityName", "广州市").putExtra("areaName", "天河区"));
        // The form joins province, city and district with hyphens.
        waitFor("the region", () -> "广东省-广州市-天河区".equals(text(form, R.id.tv_becomeindustry_address)));
        submitShows(form, "详细地址不能为空");
        type(form, R.id.et_becomeindustry_address, "体育西路1号");
        click(form, R.id.bt_becomeindustry_people);

        Intent done = waitStarted(form, IndustryReferrerAct.class);
        // The status screen started after a successful submit gets type 1, and the form closes
        // itself.
        assertEquals(1, done.getIntExtra("type", 0));
        assertTrue(form.isFinishing());
        IndustryReferrerAct applied = start(IndustryReferrerAct.class, done);
        assertEquals("用户" + App.getCurrentUser().id, text(applied, R.id.name));

        // Waits for the profile to show status 2 before reopening from the Me tab, which then
        // shows the under-review texts.
        waitFor("the status in the profile", () -> App.getCurrentUser().iReferralApplyStaus == 2);
        click(home, R.id.ll_my_people);
        IndustryReferrerAct status = next(home, IndustryReferrerAct.class);
        assertEquals("推荐人资格审核中", text(status, R.id.tv_status));
        assertEquals("审核中", text(status, R.id.audit_status));
    }

    @Test
    public void anApplicationSentAfterTheSessionEndedOpensLoginAndIsNotKept() {
        login(newAccount(0), "123456");
        BecomeIndustryReferrerAct form = start(BecomeIndustryReferrerAct.class,
                new Intent(RuntimeEnvironment.getApplication(), BecomeIndustryReferrerAct.class).putExtra("type", 2));
        type(form, R.id.et_becomeindustry_name, "李四");
        click(form, R.id.pl_wechat);
        type(form, R.id.et_becomeindustry_dianname, "清晰眼镜店");
        pickCompany(form, 0);
        form.sendBroadcast(new Intent("action_colose_address").putExtra("provName", "上海市").putExtra("cityName", "上海市").putExtra("areaName", "徐汇区"));
        type(form, R.id.et_becomeindustry_address, "漕溪北路2号");
        // Here province and city are both 上海市, and the form is expected to show 上海市-徐汇区.
        waitFor("the form", () -> !text(form, R.id.tv_wechat_name).isEmpty() && "上海市-徐汇区".equals(text(form, R.id.tv_becomeindustry_address)));
        // Revoking every session of the user makes the submit's request unauthorised, so the app
        // opens LoginAct and the stored status stays 0.
        backend.accounts().revokeAll(backend.accounts().byId(App.getCurrentUser().id));
        click(form, R.id.bt_becomeindustry_people);
        waitStarted(form, LoginAct.class);
        assertEquals(0, backend.accounts().byId(App.getCurrentUser().id).iReferralApplyStaus);
    }

    @Test
    public void becomeReferrerAndBecomeFreeReferrerMakeTheMemberAFreeReferrerAndLeadToFreeReferrerAct() {
        login(newAccount(0), "123456");
        BecomeReferrerAct choice = start(BecomeReferrerAct.class, new Intent(RuntimeEnvironment.getApplication(), BecomeReferrerAct.class));
        click(choice, R.id.bt_becomepeople_free);
        FreeReferrerAct free = start(FreeReferrerAct.class, waitStarted(choice, FreeReferrerAct.class));
        waitFor("the new status", () -> "恭喜您成为自由推荐人".equals(text(free, R.id.tv_free_status)));

        // A second new account covers the confirmation screen's way to the same status.
        login(newAccount(0), "123456");
        BecomeFreeReferrerAct confirm = start(BecomeFreeReferrerAct.class, new Intent(RuntimeEnvironment.getApplication(), BecomeFreeReferrerAct.class));
        click(confirm, R.id.bt_free_submit);
        waitStarted(confirm, FreeReferrerAct.class);
        // Status 1 is what both free referrer paths leave on the account.
        assertEquals(1, backend.accounts().byId(App.getCurrentUser().id).iReferralApplyStaus);
    }

    @Test
    public void leavingTheFreeReferrerResultBeforeTheProfileArrivesDoesNotCrash() {
        login(newAccount(0), "123456");
        // A relative head image path; after the profile arrives the app holds it as the backend's
        // absolute URL.
        backend.accounts().byId(App.getCurrentUser().id).cHeadImg = "/files/head.jpg";
        BecomeReferrerAct choice = start(BecomeReferrerAct.class, new Intent(RuntimeEnvironment.getApplication(), BecomeReferrerAct.class));
        click(choice, R.id.bt_becomepeople_free);
        Intent result = waitStarted(choice, FreeReferrerAct.class);
        ActivityController<FreeReferrerAct> free;
        synchronized (backend) { // the stand-in answers the profile only once the screen is gone
            free = Robolectric.buildActivity(FreeReferrerAct.class, result).setup();
            click(free.get(), R.id.bt_free_done);
            free.pause().stop().destroy();
        }
        // settleCalls lets the calls held back while the lock was taken finish after the screen is
        // destroyed.
        settleCalls();
        assertTrue(free.get().isDestroyed());
        assertEquals(backend.abs("/files/head.jpg"), App.getCurrentUser().cHeadImg);
    }

    @Test
    public void aRefusedApplicationSentAgainWithoutPickingTheCompanyKeepsItsCompany() {
        String phone = newAccount(0);
        HomeAct home = me(phone, "123456");
        ReferrerApi.Apply refused = new ReferrerApi.Apply();
        refused.cApplyerName = "王五";
        refused.cShopName = "远望眼镜店";
        refused.cWeiXinId = "wx-openid-9";
        refused.cWeiXinName = "WeChat user-9";
        refused.cCompanyName = "华南视光有限公司";
        refused.cProv = "广东省";
        refused.cCity = "广州市";
        refused.cDistrict = "天河区";
        refused.cAddress = "体育西路1号";
        refused.cMobile = phone;
        // Status 4 marks the stored application as refused, so the form opens prefilled from it.
        refused.iStatus = 4;
        // Applications are kept per user id, so this one belongs to the logged-in account.
        backend.area(ReferrerApi.class).applies.put(App.getCurrentUser().id, refused);
        click(home, R.id.ll_my_people);
        BecomeIndustryReferrerAct form = start(BecomeIndustryReferrerAct.class, waitStarted(home, BecomeIndustryReferrerAct.class));
        assertEquals("华南视光有限公司", text(form, R.id.et_becomeindustry_company));
        // Lets the prefill requests finish before submitting, so the company is not taken as
        // missing.
        settleCalls();
        click(form, R.id.bt_becomeindustry_people);
        waitStarted(form, IndustryReferrerAct.class);
        // Submitting without picking again must keep the company from the refused application.
        assertEquals("华南视光有限公司", backend.area(ReferrerApi.class).applies.get(App.getCurrentUser().id).cCompanyName);
    }

    private static void submitShows(BecomeIndustryReferrerAct form, String message) {
        click(form, R.id.bt_becomeindustry_people);
        // The app's toasts carry a leading newline and three spaces on each side, so the expected
        // text is padded the same way.
        waitToast("\n   " + message + "   ");
    }

    /** Opens the company picker until the companies have come (and the rules dialog is not on top), and picks one. */
    private static void pickCompany(BecomeIndustryReferrerAct form, int position) {
        // waitFor repeats the lambda; each try opens the picker again and either picks or
        // dismisses it.
        waitFor("the companies", () -> {
            click(form, R.id.et_becomeindustry_company);
            if (!(ShadowDialog.getLatestDialog() instanceof AlertDialog)) return false; // the rules came in between
            AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView list = picker.getListView();
            // Picks only once the list has more entries than position; otherwise the picker is
            // dismissed so the next try opens it afresh.
            if (list.getAdapter().getCount() > position) {
                shadowOf(list).performItemClick(position);
                return true;
            }
            picker.dismiss();
            return false;
        });
    }

    /**
     * Reads a TextView's text from an activity.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
