/*
 * Exercises the QR scanner by feeding its camera a made-up preview frame holding a QR code, then
 * following where each scan leads. The scans cover the authenticity check and its verdicts, the
 * yearly records list, a try-on look from the title bar and a referrer filled into registration.
 * Each test reaches CaptureActivity from the intent another screen started, checks the type extra
 * that screen set, and builds it with setup so the shadow camera is ready for scan. The camera
 * permission is granted before every test.
 */
package mobi.evvibex.seikoeyes.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import mobi.evvibex.seikoeyes.AppTest;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.activity.HomeAct;
import mobi.evvibex.seikoeyes.activity.RegAct;
import mobi.evvibex.seikoeyes.activity.SaoSecurityVerificationAct;
import mobi.evvibex.seikoeyes.activity.SecurityVerificationAct;
import mobi.evvibex.seikoeyes.activity.SecurityVerificationRecordsAct;
import mobi.evvibex.seikoeyes.activity.TryWearAct;
import mobi.evvibex.seikoeyes.activity.VerifyRecordAct;
import mobi.evvibex.seikoeyes.widget.MyEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QR scanning: the authenticity check, the records, a try-on QR and a referrer's QR. */
public class ScanTest extends AppTest {

    @Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Hands the scanner's camera one preview frame (NV21) showing the QR code of the text. */
    static void scan(CaptureActivity capture, String text) throws Exception {
        // The frame has to match the preview size the scanner set, or its bytes would be read with
        // the wrong width.
        Camera.Size size = capture.camera.getParameters().getPreviewSize();
        // The code takes three quarters of the shorter side: for a 640x480 preview, side is
        // 480*3/4 = 360.
        int w = size.width, h = size.height, side = Math.min(w, h) * 3 / 4;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full-size luma plane followed by a half-size interleaved chroma plane,
        // w*h*3/2 bytes, which is 460800 for 640x480.
        byte[] frame = new byte[w * h * 3 / 2];
        // 128 in the chroma bytes means no colour; the loop below overwrites only the first w*h
        // luma bytes.
        java.util.Arrays.fill(frame, (byte) 128);
        // The code is centred: for 640x480 with side 360, left is 140 and top is 60.
        int left = (w - side) / 2, top = (h - side) / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels inside the square take the matrix bit, and everything outside it stays
                // white at 255.
                boolean dark = x >= left && y >= top && x < left + side && y < top + side && qr.get(x - left, y - top);
                frame[y * w + x] = (byte) (dark ? 0 : 255);
            }
        }
        // The frame is delivered through the shadow camera's preview callback as if the sensor had
        // produced it.
        shadowOf(capture.camera).invokePreviewCallback(frame);
    }

    private CaptureActivity scanner(Activity from, String type) {
        Intent intent = waitStarted(from, CaptureActivity.class);
        // The type extra set by the calling screen tells the scanner which flow it serves.
        assertEquals(type, intent.getStringExtra("type"));
        return Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
    }

    private String checkScanned(String serial) throws Exception {
        // Each check starts a fresh verification screen, so repeated calls build new activities.
        SecurityVerificationAct check = start(SecurityVerificationAct.class, new Intent());
        click(check, R.id.bt_securityverification_sao);
        CaptureActivity capture = scanner(check, "1");
        scan(capture, "https://api.vendor.example/c?code=" + serial);
        SaoSecurityVerificationAct result = next(capture, SaoSecurityVerificationAct.class);
        // The serial is shown at once, but the verdict arrives later, so it is polled until
        // non-empty.
        assertEquals("商品验证序列号:" + serial, ((TextView) result.findViewById(R.id.tv_saosecurityverification_code)).getText().toString());
        TextView verdict = result.findViewById(R.id.tv_saosecurityverification_content);
        waitFor("verdict", () -> verdict.getText().length() > 0);
        return verdict.getText().toString();
    }

    @Test
    public void checksAProductFromTheMeTabAndTellsARepeatAndAnUnknownCode() throws Exception {
        login("13800000001", "123456");
        HomeAct home = start(HomeAct.class, new Intent().putExtra("show", 1));
        click(home, R.id.ll_home_my);
        click(home, R.id.ll_my_securityverification);
        waitStarted(home, SecurityVerificationAct.class);

        // The same serial is checked twice so the second verdict reports the earlier query; an
        // unknown serial and a third one follow.
        assertTrue(checkScanned("SK20260001").contains("正品"));
        assertTrue(checkScanned("SK20260001").contains("已被查询1次"));
        assertTrue(checkScanned("SK00000000").contains("不存在"));
        assertTrue(checkScanned("SK20260003").contains("作废"));
    }

    @Test
    public void listsTheUsersChecksByYear() throws Exception {
        login("13800000002", "abc12345");
        checkScanned("SK20260002");
        SecurityVerificationRecordsAct records = start(SecurityVerificationRecordsAct.class, new Intent());
        ListView list = records.findViewById(R.id.lv_records);
        waitFor("records", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The year header is compared with the current year from the clock rather than a fixed
        // one.
        assertEquals(java.time.Year.now().getValue() + "年", ((TextView) records.findViewById(R.id.tv_times)).getText().toString());

        VerifyRecordAct verify = start(VerifyRecordAct.class, new Intent());
        assertEquals("验证记录", ((TextView) verify.findViewById(R.id.tv_center)).getText().toString());
    }

    @Test
    public void theTitleScanOpensATryOnLook() throws Exception {
        HomeAct home = start(HomeAct.class, new Intent().putExtra("show", 1));
        click(home, R.id.iv_my_sao);
        CaptureActivity capture = scanner(home, "3");
        // Text that is not a look leaves the scanner open with a toast; the look URL then opens
        // the try-on as type 6 with the full text in recode.
        scan(capture, "not a look");
        waitToast("\n   请扫描正确的二维码!   ");
        String look = "https://api.app.example/app2-web/htmls/ZX/sx.html?frameId=5&lensId=7&iSource=1";
        scan(capture, look);
        Intent tryOn = waitStarted(capture, TryWearAct.class);
        assertEquals(6, tryOn.getIntExtra("type", 0));
        assertEquals(look, tryOn.getStringExtra("recode"));
    }

    @Test
    public void regActsScanFillsTheReferrer() throws Exception {
        RegAct reg = start(RegAct.class, new Intent().putExtra("index", 0).putExtra("phone", "13900000009"));
        click(reg, R.id.iv_reg_sao);
        CaptureActivity capture = scanner(reg, "0");
        // The referrer code is an id and a phone joined by an underscore, and the scanner finishes
        // with a result.
        scan(capture, "10003_13800000003");
        assertTrue(capture.isFinishing());
        ShadowActivity.IntentForResult request = shadowOf(reg).getNextStartedActivityForResult();
        // Robolectric does not deliver a finished activity's result to its caller, so the
        // capture's code and data are handed to RegAct by hand.
        shadowOf(reg).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        MyEditText referrer = reg.findViewById(R.id.met_reg_tuiname);
        // The phone part of the scanned text ends up in the referrer field's content text.
        assertEquals("13800000003", ((TextView) referrer.findViewById(R.id.tv_save_content)).getText().toString());
    }
}
