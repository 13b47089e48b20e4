/*
 * Tests the referrer's in-store orders in PhysicalOrderHomeAct: paging, filters by status and
 * period, and sending a failed order again with a photo through PhysicalOrderFormAct and
 * SubmitPhotoAct. Steps read the activity's list, adapter and lvPhysical fields directly and
 * compare order ids, while the helpers at the end collect those ids, look orders up in the
 * backend's EntityOrderApi store, and answer a camera request with an image. Helpers from
 * PointsTest, ReferrerTest and SaleTest pick dates, read text, pick a dialog option and answer the
 * album picker.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.EntityOrderApi;
import backend.FileStore;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.entity.TryBean;

import static mobi.evvibex.seikoeyes.activity.PointsTest.pickDate;
import static mobi.evvibex.seikoeyes.activity.ReferrerTest.text;
import static mobi.evvibex.seikoeyes.activity.SaleTest.choose;
import static mobi.evvibex.seikoeyes.activity.SaleTest.pickImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The referrer's in-store orders by status and period, and the order photo sent for audit. */
public class EntityOrderTest extends MeTabTest {

    @Test
    public void theReferrersOrdersComePagedAndByStatusAndPeriod() {
        HomeAct home = me("13800000003", "123456");
        click(home, R.id.ll_my_toview);
        PhysicalOrderHomeAct orders = next(home, PhysicalOrderHomeAct.class);
        waitFor("the first page", () -> orders.list.size() == 10);
        orders.onLoad();
        // Ten on the first page and twelve after loading more, so this referrer has twelve orders
        // in all.
        waitFor("the second page", () -> orders.list.size() == 12);

        click(orders, R.id.ll_physical_home_status);
        click(orders, R.id.ll_physical_scenes_checksuccess);
        // The whole id list is compared, so both which orders pass the filter and the order they
        // arrive in matter.
        waitFor("the passed orders", () -> ids(orders).equals(List.of("807", "808", "809", "802", "811", "805")));
        click(orders, R.id.ll_physical_home_time);
        click(orders, R.id.tv_physical_time_one);
        // Adding the one-month period to the same status narrows the six ids to three.
        waitFor("a month of passed orders", () -> ids(orders).equals(List.of("807", "808", "809")));
        View row = orders.adapter.getView(0, null, orders.lvPhysical);
        // A row is built from the adapter and shows the id with the YD prefix padded to ten
        // characters: 807 becomes YD00000807.
        assertEquals("YD00000807", ((TextView) row.findViewById(R.id.tv_from_orderid)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_from_orderchecksuccess).getVisibility());
    }

    @Test
    public void aPeriodWithOnlyAStartDateListsTheOrdersSinceThatDay() {
        HomeAct home = me("13800000003", "123456");
        click(home, R.id.ll_my_toview);
        PhysicalOrderHomeAct orders = next(home, PhysicalOrderHomeAct.class);
        waitFor("the first page", () -> orders.list.size() == 10);
        Calendar start = Calendar.getInstance();
        // The start date is thirty days before today, so the check holds whatever day the test
        // runs.
        start.add(Calendar.DAY_OF_MONTH, -30);
        click(orders, R.id.ll_physical_home_time);
        // Calendar.MONTH counts from 0, hence the +1 when passing the month to pickDate.
        pickDate(orders, R.id.ll_physical_time_start, start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH));
        click(orders, R.id.tv_physical_time_submit);
        // With only a start date set, orders 801 and 810 must fall inside the period and 802
        // outside it.
        waitFor("the orders since then", () -> ids(orders).contains("801") && ids(orders).contains("810") && !ids(orders).contains("802"));
    }

    @Test
    public void aFailedOrderIsSentAgainWithAPhotoFromTheCamera() {
        HomeAct home = me("13800000003", "123456");
        click(home, R.id.ll_my_toview);
        PhysicalOrderHomeAct orders = next(home, PhysicalOrderHomeAct.class);
        click(orders, R.id.ll_physical_home_status);
        click(orders, R.id.ll_physical_scenes_checkfailure);
        waitFor("the failed orders", () -> ids(orders).contains("803"));
        // The row for order 803 is built from the adapter at its index rather than taken from the
        // visible children, so the click works even if that row is off screen.
        orders.adapter.getView(ids(orders).indexOf("803"), null, orders.lvPhysical).findViewById(R.id.bt_from_orderagin).performClick();
        PhysicalOrderFormAct form = next(orders, PhysicalOrderFormAct.class);
        assertEquals("失败原因：订单照片不清晰", text(form, R.id.tv_orderform_reason));
        click(form, R.id.bt_orderform_submit);
        SubmitPhotoAct submit = next(form, SubmitPhotoAct.class);

        click(submit, R.id.iv_submitphoto_photo);
        choose(submit, "拍照");
        takePhoto(submit);
        click(submit, R.id.tv_submitphoto_submit);
        EntityOrderApi stand = backend.area(EntityOrderApi.class);
        // Waits for both the success panel and the backend noting 803 in its informed list; the
        // order's iStatus must then be 1.
        waitFor("the audit", () -> submit.findViewById(R.id.ll_success).getVisibility() == View.VISIBLE && stand.informed.contains("803"));
        assertEquals(1, order(stand, "803").iStatus);
        click(submit, R.id.tv_success_submit);
        // The success button closes the whole chain from the order list to the photo screen.
        assertTrue(orders.isFinishing() && form.isFinishing() && submit.isFinishing());
    }

    @Test
    public void aReferrerNotYetApprovedCannotSendAnOrder() {
        login(newAccount(2), "123456");
        TryBean failed = new TryBean();
        failed.tryOnOrderDto = new mobi.evvibex.seikoeyes.entity.TryOnOrder();
        failed.tryOnOrderDto.id = "804";
        // SubmitPhotoAct is started directly with a TryBean serialized to JSON under "tryBean",
        // carrying only the order id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitPhotoAct.class)
                .putExtra("tryBean", new com.google.gson.Gson().toJson(failed));
        SubmitPhotoAct submit = start(SubmitPhotoAct.class, intent);
        click(submit, R.id.iv_submitphoto_photo);
        choose(submit, "相册");
        pickImage(submit);
        click(submit, R.id.tv_submitphoto_submit);
        waitToast("您还不是行业推荐人暂时不能提交订单!");
        // After the refusal toast, order 804 keeps iStatus 3 and the success panel stays hidden.
        assertEquals(3, order(backend.area(EntityOrderApi.class), "804").iStatus);
        assertFalse(submit.findViewById(R.id.ll_success).getVisibility() == View.VISIBLE);
    }

    /** Answers the camera the activity opened by writing an image to the file its EXTRA_OUTPUT names. */
    static void takePhoto(Activity activity) {
        // Takes the request the activity started for a result, which must be the image-capture
        // action carrying an EXTRA_OUTPUT URI.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            // Writes a 64 by 48 image through the content resolver to that URI, then reports
            // RESULT_OK with no data intent.
            out.write(FileStore.placeholderPng(64, 48, 0x996633));
        } catch (java.io.IOException e) {
            // An I/O failure becomes an AssertionError so the test fails at the point where the
            // photo could not be written.
            throw new AssertionError(e);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    static List<String> ids(PhysicalOrderHomeAct orders) {
        List<String> out = new ArrayList<>();
        for (TryBean t : orders.list) out.add(t.tryOnOrderDto.id);
        return out;
    }

    static EntityOrderApi.Order order(EntityOrderApi stand, String id) {
        // Searches the backend's orders by id; an unknown id fails the test instead of returning
        // null.
        for (EntityOrderApi.Order o : stand.orders) if (o.id.equals(id)) return o;
        throw new AssertionError("no order " + id);
    }
}
