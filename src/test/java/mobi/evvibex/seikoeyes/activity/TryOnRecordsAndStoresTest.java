/*
 * Exercises the try-on records list (paging, pull-to-refresh and switching its order), reserving a
 * record and its QR code, sharing for points, and finding stores by city list, by search and on
 * the map. Tests log in and open screens through fromMe, then locate records by number with
 * position and row, since other tests may add records. Store data comes from
 * backend.area(StoreApi.class). The map tests grant location permission before the screen starts
 * and drive the AMap callbacks by hand.
 */
package mobi.evvibex.seikoeyes.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.Marker;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.StoreApi;
import mobi.evvibex.seikoeyes.AppTest;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.entity.Shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My try-on records and the in-store reservation; finding a store by list and on the map. */
public class TryOnRecordsAndStoresTest extends AppTest {

    /** Logs in, opens the app's home, its me tab, and taps a row of it; returns the screen the row opens. */
    private static <T extends android.app.Activity> T fromMe(String phone, String password, int row, Class<T> screen) {
        // HomeAct is started explicitly after login; the me tab is tapped before the row so the
        // row's view is the active one.
        login(phone, password);
        HomeAct home = start(HomeAct.class, new Intent(RuntimeEnvironment.getApplication(), HomeAct.class));
        click(home, R.id.ll_home_my);
        click(home, row);
        return next(home, screen);
    }

    private static RecyclerView recycler(MyTryHomeAct act) {
        // The list widget wraps a SwipeRefreshLayout; its first RecyclerView child is the list,
        // and an AssertionError is thrown if there is none.
        ViewGroup swipe = act.lvMytry.getSwipeRefreshLayout();
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) return (RecyclerView) swipe.getChildAt(i);
        }
        throw new AssertionError("no list");
    }

    /** The row view of that list position, scrolled into view. */
    private static View row(MyTryHomeAct act, int position) {
        RecyclerView list = recycler(act);
        // Scrolling alone does not bind the row; idling the looper for 100 ms lets the layout run.
        // Until it has run, findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Where the record of that number is in the screen's list (other tests may add records). */
    private static int position(MyTryHomeAct act, String cTryOnNo) {
        // Returns -1 when absent, so callers wait for a non-negative position before using it.
        for (int i = 0; i < act.list.size(); i++) if (cTryOnNo.equals(act.list.get(i).cTryOnNo)) return i;
        return -1;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by that much, running tasks posted or delayed within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void myTryOnsListByPageRefreshAndARecordOpensItsReservation() throws Exception {
        MyTryHomeAct act = fromMe("13800000001", "123456", R.id.ll_my_mytry, MyTryHomeAct.class);
        // A page holds 10 records; the first page must be complete before scrolling.
        waitFor("first page", () -> act.list.size() == 10);
        assertEquals(act.list.get(0).cTryOnNo, text(row(act, 0), R.id.tv_from_tryid));
        RecyclerView list = recycler(act);

        // Scrolling far past the end reaches the bottom and triggers loading the next page, which
        // is appended to act.list.
        list.scrollBy(0, 100000);
        waitFor("second page", () -> act.list.size() > 10);
        assertEquals("202601031001", act.list.get(act.list.size() - 1).cTryOnNo);

        // The list is back at the top so the swipe layout will take the downward drag as a pull.
        // The drag goes from y=10 to y=640 in 60-pixel steps.
        list.scrollToPosition(0);
        idle(100);
        SwipeRefreshLayout swipe = act.lvMytry.getSwipeRefreshLayout();
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 640; y += 60) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 640, 0));
        assertTrue(swipe.isRefreshing());
        // The spinner's animation, whose end calls the layout's refresh listener, isn't drawn under Robolectric.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The private field name mListener belongs to the support library's SwipeRefreshLayout;
        // reflection calls the listener that the skipped animation would have called.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Refreshing replaces the list with the first page, back to 10 records, rather than
        // appending to it.
        waitFor("refreshed first page", () -> act.list.size() == 10);

        // A record that already has a reservation shows the view-reservation label, and it opens
        // the reservation's details.
        View reserved = row(act, position(act, "202605231011"));
        assertEquals("查看预订单", text(reserved, R.id.bt_mytry_form));
        reserved.findViewById(R.id.bt_mytry_form).performClick();
        MyTryOrderDetailsAct details = next(act, MyTryOrderDetailsAct.class);
        assertEquals("YD202605230001", details.tvOrderformId.getText().toString());
        assertEquals("审核中", details.orderState.getText().toString());
        assertEquals("202605231011", details.tvOrderformTryid.getText().toString());
    }

    @Test
    public void aNewOrderListsFromItsFirstPageAndLoadsTheNextOnScrolling() {
        MyTryHomeAct act = fromMe("13800000001", "123456", R.id.ll_my_mytry, MyTryHomeAct.class);
        waitFor("first page", () -> act.list.size() == 10);
        // Binding row 0 first makes sure the list has been laid out before the scroll.
        row(act, 0);
        recycler(act).scrollBy(0, 100000);
        waitFor("second page", () -> act.list.size() > 10);
        // Switching the order resets to the other order's first 10 records, and paging must start
        // again from there.
        click(act, R.id.ll_mytry_home_time);
        waitFor("first page of the other order", () -> act.list.size() == 10);
        row(act, 0);
        recycler(act).scrollBy(0, 100000);
        waitFor("second page of the other order", () -> act.list.size() > 10);
    }

    @Test
    public void reservingWithAnEndedSessionOpensLoginAndHidesTheLoading() {
        MyTryHomeAct act = fromMe("13800000002", "abc12345", R.id.ll_my_mytry, MyTryHomeAct.class);
        waitFor("records", () -> position(act, "202604122001") >= 0);
        View row = row(act, position(act, "202604122001"));
        assertEquals("门店预订", text(row, R.id.bt_mytry_form));
        // Revoking all of the account's backend sessions makes the next reservation call fail as
        // logged out.
        backend.accounts().revokeAll(backend.accounts().byId(App.getCurrentUser().id));
        row.findViewById(R.id.bt_mytry_form).performClick();
        waitStarted(act, LoginAct.class);
        // The loading overlay must be hidden again after login is opened.
        assertEquals(View.GONE, act.findViewById(R.id.ll_base_loading).getVisibility());
    }

    @Test
    public void reservingARecordShowsItsQrCodeAndNumberThenLeadsToTheStores() throws Exception {
        MyTryHomeAct act = fromMe("13800000002", "abc12345", R.id.ll_my_mytry, MyTryHomeAct.class);
        waitFor("records", () -> position(act, "202605062002") >= 0);
        int at = position(act, "202605062002");
        View row = row(act, at);
        assertEquals("门店预订", text(row, R.id.bt_mytry_form));
        row.findViewById(R.id.bt_mytry_form).performClick();

        Intent reservation = waitStarted(act, MyTryOrderSuccess2Act.class);
        MyTryOrderSuccess2Act qr = start(MyTryOrderSuccess2Act.class, reservation);
        idle(100);
        assertEquals("202605062002", qr.tvOrderformTryid.getText().toString());
        // Reads the QR bitmap's ARGB pixels and decodes them with ZXing to check the link it
        // encodes.
        Bitmap code = ((BitmapDrawable) qr.ivOrder2Code.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertTrue(link, link.endsWith("sx.html?userId=10002&frameId=203&lensId=301&iSource=1"));

        click(qr, R.id.tv_order2_find);
        waitStarted(qr, FindStoresAct.class);
        // Reserving gave the record an order number starting with YD, and its row now shows the
        // view-reservation label.
        String number = act.list.get(at).tryOnOrderDto.cOrderNo;
        assertTrue(number, number.startsWith("YD"));
        assertEquals("查看预订单", text(row(act, at), R.id.bt_mytry_form));
    }

    @Test
    public void sharingARecordToTheMomentsShowsItsPointsOnTheMeTab() {
        HomeAct home = MeTabTest.me("13800000001", "123456");
        TextView points = home.findViewById(R.id.tv_my_integral);
        // settleCalls lets the me tab's own loads finish, so before is read from the settled
        // points value.
        settleCalls();
        int before = Integer.parseInt(App.getCurrentUser().iPoints);
        click(home, R.id.ll_my_mytry);
        MyTryHomeAct tries = next(home, MyTryHomeAct.class);
        waitFor("records", () -> !tries.list.isEmpty());
        row(tries, 0).findViewById(R.id.bt_mytry_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_circle).performClick();
        // Sharing to the moments adds 10 points, which must reach the me tab's balance text while
        // the tab stays behind.
        waitFor("the me tab's balance", () -> ("积分: " + (before + 10)).contentEquals(points.getText()));
    }

    @Test
    public void theQrCodeOfARecordWithoutAReservationLeadsToTheStores() {
        MyTryHomeAct tries = fromMe("13800000001", "123456", R.id.ll_my_mytry, MyTryHomeAct.class);
        waitFor("records", () -> !tries.list.isEmpty());
        int at = 0;
        while (tries.list.get(at).tryOnOrderDto != null) at++;
        row(tries, at).findViewById(R.id.bt_mytry_erweima).performClick();
        MyTryOrderSuccess2Act qr = next(tries, MyTryOrderSuccess2Act.class);
        click(qr, R.id.tv_order2_find);
        waitStarted(qr, FindStoresAct.class);
    }

    @Test
    public void findStoresListsByCitySearchesAndAStoreDialsItsPhone() {
        MyTryHomeAct tries = fromMe("13800000001", "123456", R.id.ll_my_mytry, MyTryHomeAct.class);
        waitFor("records", () -> position(tries, "202605231011") >= 0);
        row(tries, position(tries, "202605231011")).findViewById(R.id.bt_mytry_erweima).performClick();
        MyTryOrderSuccess2Act qr = next(tries, MyTryOrderSuccess2Act.class);
        click(qr, R.id.tv_order2_find);
        FindStoresAct stores = start(FindStoresAct.class, waitStarted(qr, FindStoresAct.class));
        // Five stores are expected; the isTop entries give one city each, in list order.
        waitFor("stores", () -> stores.list.size() == 5);
        List<String> cities = new ArrayList<>();
        for (Shop s : stores.list) if (s.isTop) cities.add(s.cCity);
        assertEquals(List.of("上海市", "北京市", "杭州市"), cities);

        stores.poiEt.setText("");
        // An Enter key with empty search text is refused with a toast; with text, it opens the
        // results screen.
        stores.poiEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitToast("\n   请输入搜索内容   ");
        stores.poiEt.setText("北京");
        stores.poiEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        StoresSearchResultAct result = start(StoresSearchResultAct.class, waitStarted(stores, StoresSearchResultAct.class));
        assertEquals(2, result.list.size());
        assertEquals("明眸眼镜(王府井店)", result.list.get(0).cShopName);

        ListView rows = result.storesList;
        // The ListView inside the results screen is not laid out, so the first row is built
        // through its adapter and clicked directly.
        View first = rows.getAdapter().getView(0, null, rows);
        first.performClick();
        StoreDetailsAct details = next(result, StoreDetailsAct.class);
        assertEquals("东城区王府井大街200号", details.storeAdd.getText().toString());
        click(details, R.id.store_dial);
        // Confirming the dial dialog starts ACTION_DIAL with the store's number as a tel: Uri.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_drop_out_queding).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65120003", dial.getDataString());
    }

    @Test
    public void nearbyStoresGroupsByCityMarksTheChosenCityAndAStoreOpensOnItsMap() {
        // Permissions are granted before the map screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        StoreLocationAct map = fromMe("13800000001", "123456", R.id.ll_my_find, StoreLocationAct.class);
        waitFor("stores", () -> map.list.size() == 5);
        // The map's own my-location answers (none under Robolectric: 0,0) move the camera; one comes
        // after the screen starts and one each time it enables my-location again.
        waitFor("my-location answer", () -> map.adapter.getmLatLng() != null);
        // Clearing the recorded position lets the next wait see the answer that follows the
        // location fix, not the earlier one.
        map.adapter.setmLatLng(null);

        // The device's location fix, handed to the screen's own location listener as the location service does.
        AMapLocation fix = new AMapLocation("lbs");
        // Error code 0 marks the fix as successful, so the screen takes its city.
        fix.setErrorCode(0);
        fix.setCity("上海市");
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        map.onLocationChanged(fix);
        waitFor("my-location answer", () -> map.adapter.getmLatLng() != null);
        assertEquals("上海市", map.m_city.getText().toString());

        click(map, R.id.m_spinner);
        ListView cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_item);
        assertEquals(3, cities.getAdapter().getCount());
        // The city popup lists three cities; picking index 1 shows the second city's two stores,
        // and idling 1000 ms lets the camera move finish.
        cities.performItemClick(null, 1, 1);
        idle(1000);
        assertEquals("北京市", map.m_city.getText().toString());
        List<Marker> markers = map.mMapView.getMap().getMapScreenMarkers();
        assertEquals(2, markers.size());
        Marker marker = markers.get(0);
        assertEquals("明眸眼镜(王府井店)", ((Shop) marker.getObject()).cShopName);

        // A marker click shows the info window marker_ll, which opens the store's details; the
        // locate button then opens the store's own map.
        map.onMarkerClick(marker);
        idle(100);
        View window = map.findViewById(R.id.marker_ll);
        assertEquals("明眸眼镜(王府井店)", ((TextView) window.findViewById(R.id.marker_name)).getText().toString());
        window.performClick();
        StoreDetailsAct details = next(map, StoreDetailsAct.class);
        click(details, R.id.store_dingwei);
        StoreLocationDetailAct located = next(details, StoreLocationDetailAct.class);
        assertEquals("王府井大街200号", located.store_add.getText().toString());
        assertNotNull(located.mMapView.getMap());
    }

    @Test
    public void withoutALocationFixTheMapScreenStillSearchesTheStores() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StoreLocationAct map = fromMe("13800000001", "123456", R.id.ll_my_find, StoreLocationAct.class);
        waitFor("stores", () -> map.list.size() == 5);
        // Here no location fix is delivered; a search with no match shows a toast, while one
        // matching two stores opens the results.
        map.poiEt.setText("不存在的店");
        map.poiEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitToast("搜不到结果");
        map.poiEt.setText("上海");
        map.poiEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        StoresSearchResultAct result = start(StoresSearchResultAct.class, waitStarted(map, StoresSearchResultAct.class));
        assertEquals(2, result.list.size());
        // The map view is hidden in this state while searching still works.
        assertEquals(View.GONE, map.mMapView.getVisibility());
    }

    @Test
    public void withoutALocationFixTheCitiesAreStillListedAndAPickedCityShowsItsStores() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StoreLocationAct map = fromMe("13800000001", "123456", R.id.ll_my_find, StoreLocationAct.class);
        waitFor("stores", () -> map.list.size() == 5);
        // The map's own my-location answer (0,0 under Robolectric) moves the camera once the screen starts.
        waitFor("my-location answer", () -> map.adapter.getmLatLng() != null);
        click(map, R.id.m_spinner);
        ListView cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_item);
        assertEquals(3, cities.getAdapter().getCount());
        // The map shows with the first city picked and is laid out only after that city's camera move,
        // as in nearbyStoresGroupsByCity...: the second city's stores are the ones on screen.
        cities.performItemClick(null, 0, 0);
        idle(1000);
        click(map, R.id.m_spinner);
        cities.performItemClick(null, 1, 1);
        idle(1000);
        assertEquals("北京市", map.m_city.getText().toString());
        assertEquals(View.VISIBLE, map.mMapView.getVisibility());
        List<Marker> markers = map.mMapView.getMap().getMapScreenMarkers();
        assertEquals(2, markers.size());
        assertEquals("明眸眼镜(王府井店)", ((Shop) markers.get(0).getObject()).cShopName);
    }

    @Test
    public void aStoreAsksForTheLocationBeforeItsMapAndOpensTheMapOnceItIsGranted() {
        // No permission is granted beforehand here, so the locate button requests it first.
        StoreApi.Store store = backend.area(StoreApi.class).stores.get(0);
        StoreDetailsAct details = start(StoreDetailsAct.class, new Intent(RuntimeEnvironment.getApplication(), StoreDetailsAct.class)
                .putExtra("content", new Gson().toJson(store)));
        click(details, R.id.store_dingwei);
        ShadowActivity.PermissionsRequest asked = shadowOf(details).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant is returned through onRequestPermissionsResult, as the system would deliver
        // it; only then is the location detail started, showing the store's address.
        details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        StoreLocationDetailAct located = start(StoreLocationDetailAct.class, waitStarted(details, StoreLocationDetailAct.class));
        assertEquals(store.cAddress, located.store_add.getText().toString());
    }
}
