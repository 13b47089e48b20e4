/*
 * Exercises the points features reached from the me tab against the test backend: the mall and a
 * good's detail page, ordering with a delivery region, the order success screen, the user's mall
 * orders, the rules, the dated points history and the daily sign-in. Balances are read from the
 * backend's accounts before and after each action, so the tests check the server's arithmetic and
 * not only the screen. The private helpers chain into one another: meTab logs in, mall waits for
 * goods, orderForm picks a good and fills the contact fields, and tapRow and rowText work on list
 * adapters directly so rows need not be on screen. The region is set either through the three
 * picker screens or by the broadcast the order form listens for.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import backend.Account;
import backend.PointsApi;
import mobi.evvibex.commonlib.widget.convenientbanner.ConvenientBanner;
import mobi.evvibex.seikoeyes.AppTest;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.entity.City;
import mobi.evvibex.seikoeyes.entity.MallAttribute;
import mobi.evvibex.seikoeyes.entity.PointDetails;
import mobi.evvibex.seikoeyes.entity.PointsBean;
import mobi.evvibex.seikoeyes.entity.PointsRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points mall, ordering with a delivery address, mall orders, rules and history, daily sign-in. */
public class PointsTest extends AppTest {

    /** Logs in, opens HomeAct and its me tab (FragmentMy). */
    private static HomeAct meTab(String phone, String password) {
        login(phone, password);
        HomeAct home = start(HomeAct.class, new Intent(RuntimeEnvironment.getApplication(), HomeAct.class));
        click(home, R.id.ll_home_my);
        return home;
    }

    private static PointsMallHomeAct mall(HomeAct home) {
        click(home, R.id.ll_my_pointsmall);
        PointsMallHomeAct mall = next(home, PointsMallHomeAct.class);
        // Row 0 of the mall list is not a good, so more than one row means goods have arrived.
        waitFor("goods", () -> mall.lvPointsmall.getAdapter().getCount() > 1);
        return mall;
    }

    private static Account account(String id) {
        return backend.accounts().byId(id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of a view in the list's row at that position, as the adapter draws it. */
    private static String rowText(ListView list, int position, int id) {
        // A null convert view makes the adapter draw the row afresh, so this works for rows that
        // are not laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Taps the row of the list whose item the namer names so. */
    private static void tapRow(ListView list, Function<Object, String> namer, String name) {
        // Rows are found by the item the adapter holds, and performItemClick gets the position as
        // its id; the main looper is idled so the click's posted work runs, and an AssertionError
        // is thrown when no row matches.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(namer.apply(adapter.getItem(i)))) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void tapRegion(Activity picker, String name) {
        // The province, city and district pickers all list City items, matched here by name.
        tapRow((ListView) picker.findViewById(R.id.listView1), o -> ((City) o).name, name);
    }

    static void pickDate(Activity a, int rowId, int year, int month, int day) {
        click(a, rowId);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The dialog counts months from 0, so callers pass 1 to 12 and one is taken off, e.g.
        // (2026, 3, 1) becomes updateDate(2026, 2, 1).
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PointsMallSubmitOrderAct orderForm(PointsMallHomeAct mall, String good) {
        // Only PointsBean rows are goods; the namer returns null for the rest so they never match.
        tapRow(mall.lvPointsmall, o -> o instanceof PointsBean ? ((PointsBean) o).getName() : null, good);
        PointsMallProductDetailsAct details = next(mall, PointsMallProductDetailsAct.class);
        click(details, R.id.tv_productdetails_submit);
        PointsMallSubmitOrderAct form = next(details, PointsMallSubmitOrderAct.class);
        // The contact fields are filled here, but the region is left for each test to set its own
        // way.
        type(form, R.id.cConsignee, "张三");
        type(form, R.id.cTel, "13900001111");
        type(form, R.id.cAddress, "科技园路1号");
        return form;
    }

    @Test
    public void theMallShowsTheBalanceAndTheGoodsAndAGoodItsPicturesAndAttributes() {
        PointsMallHomeAct mall = mall(meTab("13800000002", "abc12345"));
        assertEquals(String.valueOf(account("10002").iPoints), text(mall, R.id.integral_num));
        List<String> names = new ArrayList<>();
        // Counting starts at 1 to skip the row that is not a good.
        for (int i = 1; i < mall.lvPointsmall.getAdapter().getCount(); i++) {
            names.add(((PointsBean) mall.lvPointsmall.getAdapter().getItem(i)).getName());
        }
        assertEquals(List.of("超细纤维眼镜布", "便携眼镜盒", "镜片清洁喷雾", "偏光太阳镜夹片"), names);
        assertEquals("30积分", rowText(mall.lvPointsmall, 1, R.id.tv_point_mall_point));

        tapRow(mall.lvPointsmall, o -> o instanceof PointsBean ? ((PointsBean) o).getName() : null, "便携眼镜盒");
        PointsMallProductDetailsAct details = next(mall, PointsMallProductDetailsAct.class);
        assertEquals("便携眼镜盒", text(details, R.id.cName));
        assertEquals("80积分", text(details, R.id.iPoint));
        ConvenientBanner<?> banner = details.findViewById(R.id.convenientBanner);
        // The banner's first child is its pager, whose adapter holds one page per picture of the
        // good.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        ListAdapter attrs = ((ListView) details.findViewById(R.id.points_atrr_list)).getAdapter();
        assertEquals(2, attrs.getCount());
        // Item 1 is read, the colour row of the two attributes.
        assertEquals("颜色", ((MallAttribute) attrs.getItem(1)).cAttrName);
        assertEquals("棕色", ((MallAttribute) attrs.getItem(1)).cAttrValue);
    }

    @Test
    public void anOrderWithAPickedAddressTakesThePriceTimesTheQuantityHeldToTheBalance() {
        PointsMallHomeAct mall = mall(meTab("13800000003", "123456"));
        int before = account("10003").iPoints;
        PointsMallSubmitOrderAct form = orderForm(mall, "偏光太阳镜夹片");
        // Three taps on plus aim at 4, but the form allows no more than the balance buys at 300
        // each, e.g. a balance of 1000 gives min(4, 3) = 3.
        for (int i = 0; i < 3; i++) click(form, R.id.plus);
        int quantity = Math.min(4, before / 300);
        assertEquals(String.valueOf(quantity), text(form, R.id.Number));

        click(form, R.id.cRegion_ll);
        SelectLogisticsAct province = next(form, SelectLogisticsAct.class);
        tapRegion(province, "广东省");
        SelectCity city = next(province, SelectCity.class);
        tapRegion(city, "深圳市");
        SelectAreaAct district = next(city, SelectAreaAct.class);
        tapRegion(district, "南山区");
        // The chain of three pickers writes its result back to the form as province-city-district.
        assertEquals("广东省-深圳市-南山区", text(form, R.id.cRegion));
        assertTrue(province.isFinishing() && city.isFinishing() && district.isFinishing());

        click(form, R.id.bt_submitorder_submit);
        // The success screen is only recorded as started, so it is started here from that intent.
        PointsMallOrderSuccessfulAct done = start(PointsMallOrderSuccessfulAct.class, waitStarted(form, PointsMallOrderSuccessfulAct.class));
        assertEquals(before - quantity * 300, account("10003").iPoints);
        // The app's current user keeps points as text, and it must show the same reduced balance
        // as the backend, e.g. 1000 - 3 × 300 = 100.
        assertEquals(String.valueOf(before - quantity * 300), App.getCurrentUser().iPoints);
        click(done, R.id.tv_ordersuccessfull_back);
        // Going back from the success screen closes the order form as well.
        assertTrue(done.isFinishing() && form.isFinishing());
    }

    @Test
    public void theOrderSuccessScreenShowsItsShareTargetsOnlyOnShareAndKeepsShareAndBackAfterASharing() {
        PointsMallSubmitOrderAct form = orderForm(mall(meTab("13800000003", "123456")), "超细纤维眼镜布");
        // The form also takes its region from this broadcast, which saves going through the three
        // pickers.
        form.sendBroadcast(new Intent("action_colose_address")
                .putExtra("provName", "北京市").putExtra("cityName", "北京市").putExtra("areaName", "东城区"));
        // Idling lets the broadcast reach the form's receiver before submitting.
        shadowOf(Looper.getMainLooper()).idle();
        click(form, R.id.bt_submitorder_submit);
        PointsMallOrderSuccessfulAct done = start(PointsMallOrderSuccessfulAct.class, waitStarted(form, PointsMallOrderSuccessfulAct.class));
        View wechat = done.findViewById(R.id.ll_share_wx);
        assertFalse(wechat.isShown());

        click(done, R.id.tv_ordersuccessfull_share);
        // Share targets are tapped only after the screen reports its order picture ready.
        waitFor("the order's picture", () -> done.isPhotoOver);
        click(done, R.id.ll_share_wx);
        waitToast("分享成功了");
        // After a share the targets are hidden again while the share and back buttons stay.
        assertFalse(wechat.isShown());
        assertTrue(done.findViewById(R.id.tv_ordersuccessfull_share).isShown());
        assertTrue(done.findViewById(R.id.tv_ordersuccessfull_back).isShown());
    }

    @Test
    public void anOrderAboveTheBalanceIsRefusedWithTheServersMessage() {
        // Account 10001 does not have the points this order needs, so the server must refuse it.
        PointsMallHomeAct mall = mall(meTab("13800000001", "123456"));
        int before = account("10001").iPoints;
        PointsMallSubmitOrderAct form = orderForm(mall, "偏光太阳镜夹片");
        form.sendBroadcast(new Intent("action_colose_address")
                .putExtra("provName", "北京市").putExtra("cityName", "北京市").putExtra("areaName", "东城区"));
        shadowOf(Looper.getMainLooper()).idle();

        click(form, R.id.bt_submitorder_submit);
        waitToast("\n   积分不足   ");
        // Every activity the form started is drained, and none may be the success screen; a
        // component of null is compared as null.
        for (Intent i; (i = shadowOf(form).getNextStartedActivity()) != null; ) {
            assertFalse(PointsMallOrderSuccessfulAct.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName()));
        }
        // The refused order must leave the backend balance untouched.
        assertEquals(before, account("10001").iPoints);
    }

    @Test
    public void myMallOrdersListTheUsersOrdersAndOneOpensItsDetails() {
        HomeAct home = meTab("13800000002", "abc12345");
        click(home, R.id.ll_my_mallorder);
        MallOrdersHomeAct orders = next(home, MallOrdersHomeAct.class);
        ListView list = orders.findViewById(R.id.lv_mall_order);
        waitFor("orders", () -> list.getAdapter().getCount() > 0);

        // The last row is the user's 80-point glasses case order, whose details are checked below.
        int last = list.getAdapter().getCount() - 1;
        assertEquals("80积分", rowText(list, last, R.id.itme_integral));
        list.performItemClick(null, last, last);
        MallOrdersDetailsAct details = next(orders, MallOrdersDetailsAct.class);
        assertEquals("已完成", text(details, R.id.iStatus));
        assertEquals("2026-06-08", text(details, R.id.dOrderCreateDate));
        assertEquals("小雨 13800000002", text(details, R.id.contact_way));
        assertEquals("上海市 上海市 徐汇区 漕溪北路100号", text(details, R.id.address));
        assertEquals("便携眼镜盒", text(details, R.id.cName));
        assertEquals("小计：80积分", text(details, R.id.iPointTotal));
    }

    @Test
    public void theRulesAndThePointsHistoryInADateRangeWhereAStartAfterTheEndIsRefused() {
        PointsMallHomeAct mall = mall(meTab("13800000002", "abc12345"));
        mall.integralRule.performClick();
        IntegralRuleAct rules = next(mall, IntegralRuleAct.class);
        ListView ruleList = rules.findViewById(R.id.lv_intergraldrule);
        waitFor("rules", () -> ruleList.getAdapter().getCount() == 3);
        assertEquals("每日签到", ((PointsRule) ruleList.getAdapter().getItem(0)).cItem);
        assertEquals("获得5积分", rowText(ruleList, 0, R.id.tv_item_pointscount));

        click(mall, R.id.btn_rights);
        IntegralDetailsAct history = next(mall, IntegralDetailsAct.class);
        ListView list = history.findViewById(R.id.lv_intergralddetails);
        waitFor("history", () -> list.getAdapter().getCount() >= 4);
        // The history's btn_rights is pressed before each round of date picking, here and again
        // further down.
        click(history, R.id.btn_rights);
        pickDate(history, R.id.ll_intergralddetails_start, 2026, 3, 1);
        pickDate(history, R.id.ll_intergralddetails_end, 2026, 5, 31);
        click(history, R.id.tv_intergralddetails_submit);
        // March 1 to May 31 holds two of the user's entries, the sign-in first.
        waitFor("range", () -> list.getAdapter().getCount() == 2);
        assertEquals("每日签到", ((PointDetails) list.getAdapter().getItem(0)).cPointSource);
        assertEquals("分享朋友圈", ((PointDetails) list.getAdapter().getItem(1)).cPointSource);
        assertEquals("+5", rowText(list, 0, R.id.tv_integral_details_point));

        click(history, R.id.btn_rights);
        pickDate(history, R.id.ll_intergralddetails_start, 2026, 6, 1);
        // A start of June 1 falls after the chosen end of May 31, so it is refused and the earlier
        // start is kept.
        waitToast("\n   时间选择错误!   ");
        assertEquals("2026-03-01", text(history, R.id.tv_intergralddetails_start));
    }

    @Test
    public void eachPresetOfTheHistoryIsLabelledForThePeriodItShows() {
        Account me = backend.accounts().create();
        me.cMobile = "13900001016";
        me.setPassword("123456");
        for (int days : new int[]{20, 50, 80, 150}) {
            // Each entry is dated that many days back at 86,400,000 ms a day, e.g. 20 days back is
            // now minus 1,728,000,000 ms.
            backend.area(PointsApi.class).award(me, days, null, days + "天前").dCreateDate = System.currentTimeMillis() - days * 86400000L;
        }
        PointsMallHomeAct mall = mall(meTab(me.cMobile, "123456"));
        click(mall, R.id.btn_rights);
        IntegralDetailsAct history = next(mall, IntegralDetailsAct.class);
        ListView list = history.findViewById(R.id.lv_intergralddetails);
        waitFor("history", () -> list.getAdapter().getCount() == 4);
        int[] presets = {R.id.tv_intergralddetails_one, R.id.tv_intergralddetails_two, R.id.tv_intergralddetails_three};
        String[] labels = {"近一个月", "近两个月", "近三个月"};
        for (int i = 0; i < presets.length; i++) {
            assertEquals(labels[i], text(history, presets[i]));
            click(history, presets[i]);
            // The presets cover growing periods: one month holds the 20-day entry, two months add
            // the 50-day one and three months the 80-day one, and the 150-day entry shows only in
            // the full list of 4.
            int shown = i + 1;
            waitFor(labels[i], () -> list.getAdapter().getCount() == shown);
        }
    }

    @Test
    public void theDailySignInAddsTheDaysPointsOnceAndASecondIsRefused() {
        HomeAct home = meTab("13800000001", "123456");
        int before = account("10001").iPoints;
        click(home, R.id.tv_my_integralbtn);
        waitToast("已获取5积分!");
        assertEquals(before + 5, account("10001").iPoints);
        // The me tab shows the balance as "积分: " plus the number, e.g. 120 becomes "积分: 125" after
        // the sign-in.
        waitFor("the new balance on the me tab", () -> ("积分: " + (before + 5)).equals(text(home, R.id.tv_my_integral)));

        click(home, R.id.tv_my_integralbtn);
        // A second sign-in on the same day is refused, and the balance stays at the single award.
        waitToast("\n   今天已经签到过了   ");
        assertEquals(before + 5, account("10001").iPoints);
    }
}
