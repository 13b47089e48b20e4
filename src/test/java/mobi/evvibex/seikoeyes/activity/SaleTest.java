/*
 * Drives the sales-voucher screens under Robolectric: uploading a first voucher from the me tab,
 * the my-sales list and its period filters, a voucher's details, resubmitting a refused voucher,
 * and deleting one. Each test moves between screens with the class's shared helpers (click, next,
 * start, waitStarted, waitFor, waitToast). It checks both the visible text and the records in
 * backend.area(SaleApi.class). The static helpers at the bottom do four jobs: answer the
 * photo-source dialog and the album pick with a generated PNG, build the Intent a refused
 * voucher's details send, look up vouchers, and find list rows by their order-number text after
 * forcing a layout. Some tests change shared backend data: they add a sale, resubmit one voucher
 * and delete another. Only the rule status changed in aDisabledRuleCountsOnlyForItsOwnContent is
 * put back.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.FileStore;
import backend.PointsApi;
import backend.SaleApi;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.widget.LabelsView;

import static mobi.evvibex.seikoeyes.activity.ReferrerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Upload a sales voucher; my sales by period, the details, resubmit and delete. */
@Config(qualifiers = "w400dp-h1600dp")
public class SaleTest extends MeTabTest {

    @Test
    public void aReferrerWithoutSalesUploadsAVoucherFromTheMeTab() {
        // A freshly created account, so the my-sales row has no vouchers to list; the argument is
        // passed through as newAccount takes it.
        String phone = newAccount(3);
        HomeAct home = me(phone, "123456");
        // With no vouchers, the my-sales row opens the upload screen itself, whereas an account
        // that has vouchers gets MySaleAct in the next test.
        click(home, R.id.ll_my_mysales);
        UpLoadOrderVoucherAct upload = next(home, UpLoadOrderVoucherAct.class);
        // Submitting before any image is chosen is refused with a toast and the screen stays open,
        // so later clicks still reach it.
        click(upload, R.id.bt_agree);
        waitToast("请选择图片");
        click(upload, R.id.tv_note);
        next(upload, ProofAct.class);

        // The empty image slot opens the photo-source dialog; choose picks the album item, and
        // pickImage answers the album request with a generated PNG.
        click(upload, R.id.iv_order_img);
        choose(upload, "相册");
        pickImage(upload);
        // An image is now set but no content label is picked yet, so a different toast is
        // expected.
        click(upload, R.id.bt_agree);
        waitToast("请选择订单内容");
        // Once an image is set, the same slot opens the full-size viewer with that image's path
        // instead of the source dialog.
        click(upload, R.id.iv_order_img);
        ImageAct large = next(upload, ImageAct.class);
        assertEquals(upload.img_url, large.getIntent().getStringExtra("img_url"));
        // The picked content Uri has been copied into the app's cache directory, and img_url names
        // that local copy rather than the Uri.
        assertTrue(upload.img_url.startsWith(upload.getCacheDir().getPath()));

        ((LabelsView) upload.findViewById(R.id.labelsView)).getChildAt(2).performClick();
        // After the third content label (index 2) is picked, submitting starts the success screen
        // with type 2.
        click(upload, R.id.bt_agree);
        Intent success = waitStarted(upload, WarrantyUpLoadSuccessAct.class);
        assertEquals(2, success.getIntExtra("type", 0));
        // Robolectric only records the started Intent, so the success screen is built from it to
        // press its button.
        WarrantyUpLoadSuccessAct done = start(WarrantyUpLoadSuccessAct.class, success);
        click(done, R.id.bt_compelete);
        // The complete button finishes both the success screen and the upload screen behind it.
        assertTrue(done.isFinishing() && upload.isFinishing());
        // The new voucher is the last one appended to the SaleApi list; the asserts tie label
        // index 2 to content 3 and 30 points, and a new upload to status 1.
        SaleApi.Sale sale = lastSale();
        assertEquals(Integer.parseInt(App.getCurrentUser().id), sale.iUserId);
        assertEquals(3, sale.iContent);
        assertEquals(30, sale.iIntegral);
        assertEquals(1, sale.iStatus);
    }

    @Test
    public void mySalesListsTheVouchersWithPointsAndStatusByPeriodAndShowsOne() {
        HomeAct home = me("13800000003", "123456");
        click(home, R.id.ll_my_mysales);
        MySaleAct sales = next(home, MySaleAct.class);
        // The wait ends once XS00000905 shows, which the test uses as the sign that the default
        // period's list has arrived and been bound.
        waitFor("the vouchers", () -> numbers(sales).contains("订单编号：XS00000905"));
        View approved = row(sales, "XS00000901");
        assertEquals("30积分", ((TextView) approved.findViewById(R.id.tv_integral)).getText().toString());
        // An approved voucher's row keeps its resubmit bar hidden.
        assertEquals(View.GONE, approved.findViewById(R.id.lin_resubmit).getVisibility());
        assertEquals("订单内容：单焦点镜片+镜架", ((TextView) approved.findViewById(R.id.tv_content)).getText().toString());

        // The period picker's second label (index 1) narrows the list: 902 must appear while 905
        // and 903 drop out.
        click(sales, R.id.ll_mytry_home_time);
        ((LabelsView) sales.findViewById(R.id.labelsView)).getChildAt(1).performClick();
        click(sales, R.id.bt_ok);
        waitFor("a month of vouchers", () -> numbers(sales).contains("订单编号：XS00000902"));
        assertFalse(numbers(sales).contains("订单编号：XS00000905"));
        assertFalse(numbers(sales).contains("订单编号：XS00000903"));

        // The row view captured before the filter still opens its voucher's details.
        approved.performClick();
        MySaleDetailsAct details = next(sales, MySaleDetailsAct.class);
        // The list screen's right-hand button opens a blank upload screen; next reads it from the
        // list screen even though details are in front.
        sales.btn_rights.performClick();
        next(sales, UpLoadOrderVoucherAct.class);
        assertEquals("审核成功", text(details, R.id.tv_warranty));
        assertEquals("获得积分：30积分", text(details, R.id.tv_user_info));
        // Details of an approved voucher hide the delete and resubmit bar.
        assertEquals(View.GONE, details.findViewById(R.id.lin_delete_submit).getVisibility());
    }

    @Test
    public void aCustomPeriodNeedsADateKeepsTheEndAfterTheStartAndListsFromTheStart() {
        HomeAct home = me("13800000003", "123456");
        click(home, R.id.ll_my_mysales);
        MySaleAct sales = next(home, MySaleAct.class);
        waitFor("the vouchers", () -> numbers(sales).contains("订单编号：XS00000905"));
        click(sales, R.id.ll_mytry_home_time);
        click(sales, R.id.ll_mysale_start_time);
        // Dismissing the start picker leaves no date chosen, so OK must refuse with the
        // missing-time toast.
        ShadowDialog.getLatestDialog().dismiss();
        click(sales, R.id.bt_ok);
        waitToast("请选择开始时间或结束时间");

        // Worked case: the start is set to today minus 30 days and the end to today minus 31, one
        // day before the start, so the end is rejected with a toast and its field stays empty.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -30);
        click(sales, R.id.ll_mysale_start_time);
        setDate(start);
        start.add(Calendar.DAY_OF_MONTH, -1);
        click(sales, R.id.ll_mysale_end_time);
        setDate(start);
        waitToast("时间选择错误");
        assertEquals("", text(sales, R.id.tv_mysale_end_time));
        // With only a start date, OK lists from that start: 901 appears while 905 and 903 do not.
        click(sales, R.id.bt_ok);
        waitFor("the vouchers from the start", () -> numbers(sales).contains("订单编号：XS00000901"));
        assertFalse(numbers(sales).contains("订单编号：XS00000905"));
        assertFalse(numbers(sales).contains("订单编号：XS00000903"));
    }

    /**
     * Sets the latest DatePickerDialog to the calendar's year, month (0-based, as both Calendar
     * and updateDate use) and day, and presses its positive button. It then runs the main looper
     * until idle, so the listener's toast or field text is in place before the caller asserts.
     */
    private static void setDate(Calendar date) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aRefusedVoucherIsResubmittedOnlyWithANewImageAndAnotherIsDeleted() {
        HomeAct home = me("13800000003", "123456");
        click(home, R.id.ll_my_mysales);
        MySaleAct sales = next(home, MySaleAct.class);
        // The refused voucher 903 must be in the list before its row can be looked up.
        waitFor("the vouchers", () -> numbers(sales).contains("订单编号：XS00000903"));
        row(sales, "XS00000903").performClick();
        MySaleDetailsAct details = next(sales, MySaleDetailsAct.class);
        assertEquals("失败原因：凭证图片模糊，无法识别", text(details, R.id.tv_fail_reason));
        // The resubmit button opens the upload screen in resubmission mode, with the extras that
        // resubmit() builds.
        click(details, R.id.bt_submit);
        UpLoadOrderVoucherAct again = next(details, UpLoadOrderVoucherAct.class);
        // The voucher's existing content already earns 20 points before anything is changed.
        waitFor("the points", () -> "(可得积分：20积分)".equals(text(again, R.id.tv_integrals)));
        // Submitting the old image unchanged is refused with the update-the-voucher toast.
        click(again, R.id.bt_agree);
        waitToast("请更新订单凭证后再提交");
        click(again, R.id.iv_order_img);
        ImageAct large = next(again, ImageAct.class);
        // The viewer's right button replaces the image through the same source dialog and album
        // pick; the viewer finishes once the new image is cached.
        large.btn_right.performClick();
        choose(large, "相册");
        pickImage(large);
        waitFor("the new image", () -> large.isFinishing() && again.img_url.startsWith(again.getCacheDir().getPath()));
        click(again, R.id.bt_agree);
        // A successful resubmission closes both the upload screen and the details behind it.
        waitFor("the resubmission", () -> again.isFinishing() && details.isFinishing());
        // The list reloads and 903's row loses its resubmit bar.
        waitFor("the refreshed list", () -> numbers(sales).contains("订单编号：XS00000903") && row(sales, "XS00000903").findViewById(R.id.lin_resubmit).getVisibility() == View.GONE);

        // A second list screen is opened from home to delete 904, with the first list still alive
        // behind it.
        click(home, R.id.ll_my_mysales);
        MySaleAct list = next(home, MySaleAct.class);
        waitFor("the vouchers", () -> numbers(list).contains("订单编号：XS00000904"));
        row(list, "XS00000904").performClick();
        MySaleDetailsAct refused = next(list, MySaleDetailsAct.class);
        click(refused, R.id.bt_del);
        // The details screen's confirm dialog is answered; deletion must both finish the details
        // and drop 904 from the list that opened them.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_drop_out_queding).performClick();
        waitFor("the deletion", () -> refused.isFinishing() && !numbers(list).contains("订单编号：XS00000904"));
    }

    @Test
    public void aRefusedVoucherOpensWhileItsImageIsStillDownloading() throws Exception {
        login("13800000003", "123456");
        // The latch holds back the image response until the screen has started, and answered
        // records whether any bytes were sent.
        CountDownLatch release = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        // Port 0 takes any free port; the backlog of 1 is enough for the single download this test
        // expects on the loopback address.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Accepts one connection, waits up to 10 seconds for the latch, then writes a minimal
            // HTTP/1.1 response: status line, PNG content type, exact Content-Length, and
            // Connection: close, then the PNG bytes.
            Thread server = new Thread(() -> {
                try (Socket client = slow.accept()) {
                    release.await(10, TimeUnit.SECONDS);
                    byte[] png = FileStore.placeholderPng(64, 48, 0x336699);
                    OutputStream out = client.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nContent-Length: " + png.length + "\r\nConnection: close\r\n\r\n").getBytes());
                    out.write(png);
                    out.flush();
                    answered.set(true);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            server.start();
            UpLoadOrderVoucherAct again = start(UpLoadOrderVoucherAct.class, resubmit(903, "http://127.0.0.1:" + slow.getLocalPort() + "/files/sale-903.png"));
            // start returns while the server is still held, so answered being false proves the
            // screen opened without waiting for the image. This must run before countDown.
            assertFalse("the screen waited for the image", answered.get());
            release.countDown();
            // The screen's file field is set only after the held download completes; joining the
            // thread afterwards lets it finish before the socket is closed.
            waitFor("the downloaded voucher", () -> again.file != null);
            server.join();
        }
    }

    @Test
    public void aRefusedVoucherWhoseImageDidNotDownloadAsksForAnImage() {
        login("13800000003", "123456");
        // The test expects the download from this address to fail; points still load, and a
        // content label is picked.
        UpLoadOrderVoucherAct again = start(UpLoadOrderVoucherAct.class, resubmit(903, "http://127.0.0.1:1/files/sale-903.png"));
        waitFor("the points", () -> "(可得积分：20积分)".equals(text(again, R.id.tv_integrals)));
        ((LabelsView) again.findViewById(R.id.labelsView)).getChildAt(2).performClick();
        click(again, R.id.bt_agree);
        // With no downloaded file, submitting asks for an image and the screen stays open.
        waitToast("请选择图片");
        assertFalse(again.isFinishing());
    }

    @Test
    public void aDisabledRuleCountsOnlyForItsOwnContent() {
        login("13800000003", "123456");
        // The points rules live in the SaleApi area; the last one must have id 21, which guards
        // the index used here.
        List<PointsApi.Rule> rules = backend.area(SaleApi.class).rules;
        PointsApi.Rule last = rules.get(rules.size() - 1);
        assertEquals(21, last.id);
        // Disabling the rule changes shared backend state, so the finally block turns it back on
        // for the other tests.
        last.iRuleStatus = 0;
        try {
            UpLoadOrderVoucherAct again = start(UpLoadOrderVoucherAct.class, resubmit(903, backend.abs(sale(903).cImageUrl)));
            // The voucher's own content still counts its 20 points, but picking the fourth label
            // (index 3) yields 0.
            waitFor("the points", () -> "(可得积分：20积分)".equals(text(again, R.id.tv_integrals)));
            ((LabelsView) again.findViewById(R.id.labelsView)).getChildAt(3).performClick();
            assertEquals("(可得积分：0积分)", text(again, R.id.tv_integrals));
        } finally {
            last.iRuleStatus = 1;
        }
    }

    @Test
    public void leavingARefusedVoucherBeforeItsPointRulesArriveDoesNotCrash() {
        login("13800000003", "123456");
        synchronized (backend) { // the stand-in answers the rules only once the screen is gone
            Robolectric.buildActivity(UpLoadOrderVoucherAct.class, resubmit(903, backend.abs(sale(903).cImageUrl))).setup().pause().stop().destroy();
        }
        // After the lock is released, settleCalls lets the held rules answer arrive at the
        // destroyed screen; the test passes only if that raises nothing.
        settleCalls();
    }

    /** The resubmission screen of a refused voucher as its details open it. */
    static Intent resubmit(int id, String imageUrl) {
        // Puts the voucher's id, points and content in the same extras the details screen sends,
        // with type 1. The image URL is a parameter so tests can point it at a slow or unreachable
        // server.
        SaleApi.Sale sale = sale(id);
        return new Intent(RuntimeEnvironment.getApplication(), UpLoadOrderVoucherAct.class)
                .putExtra("img_url", imageUrl).putExtra("sale_id", sale.id).putExtra("iIntegral", sale.iIntegral)
                .putExtra("iContents", sale.iContent).putExtra("type", 1);
    }

    /**
     * Linear search of the SaleApi list by id; an unknown id fails the test with an AssertionError
     * instead of returning null.
     */
    static SaleApi.Sale sale(int id) {
        for (SaleApi.Sale sale : backend.area(SaleApi.class).sales) {
            if (sale.id == id) return sale;
        }
        throw new AssertionError("no voucher " + id);
    }

    /** Answers the last choice dialog with the item of that text (拍照 / 相册). */
    static void choose(Activity activity, String item) {
        // tv_man holds the first item's text. If it matches, that item is clicked; any other text
        // clicks tv_women, the second item, without checking its text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView camera = dialog.findViewById(R.id.tv_man);
        (camera.getText().toString().equals(item) ? camera : dialog.findViewById(R.id.tv_women)).performClick();
    }

    /** Answers the album the activity opened with a content Uri of an image made here. */
    static void pickImage(Activity activity) {
        // Takes, and so consumes, the next activity started for result, and asserts it is an
        // ACTION_PICK. The nanoTime suffix gives each call its own Uri, so each registered PNG
        // stream is separate. It then delivers RESULT_OK with that Uri as data.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(image, new ByteArrayInputStream(FileStore.placeholderPng(64, 48, 0x336699)));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
    }

    /**
     * The newest voucher is the last appended; with an empty list, get(-1) throws.
     */
    static SaleApi.Sale lastSale() {
        List<SaleApi.Sale> all = backend.area(SaleApi.class).sales;
        return all.get(all.size() - 1);
    }

    /**
     * Finds the first RecyclerView inside lv_mytry and measures and lays it out at an exact 800 by
     * 4000 pixels, so up to that height of rows are bound without a real layout pass. Only
     * children with a tv_number are kept, leaving out other item views.
     */
    static List<View> rows(MySaleAct sales) {
        RecyclerView list = find(sales.findViewById(R.id.lv_mytry), RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_number) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Order-number texts of the bound rows, in on-screen order, including their label prefix.
     */
    static List<String> numbers(MySaleAct sales) {
        List<String> out = new ArrayList<>();
        for (View row : rows(sales)) out.add(((TextView) row.findViewById(R.id.tv_number)).getText().toString());
        return out;
    }

    /**
     * Matches the full row text, prefix included; a missing number fails with the visible numbers
     * listed.
     */
    static View row(MySaleAct sales, String number) {
        for (View row : rows(sales)) {
            if (((TextView) row.findViewById(R.id.tv_number)).getText().toString().equals("订单编号：" + number)) return row;
        }
        throw new AssertionError("no row " + number + " in " + numbers(sales));
    }

    /**
     * Depth-first search in pre-order: the view itself first, then each child subtree in index
     * order; returns null when nothing matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
