/*
 * Tests the profile screen and the user's QR code against the test backend, using accounts made
 * fresh for the run. meTab logs in, opens the me tab and waits for the profile load, noticed when
 * App's current user object is replaced. Edits to name, sex, birthday and head are checked on the
 * backend's account record; the test then opens the me tab again to confirm the reloaded profile
 * shows what the backend kept. Head photos are made as generated JPEGs, fed to the app through the
 * camera output URI or a registered album URI, and the stored upload is decoded to check it was
 * cut square. A separate test points the app at a local server that answers with HTTP 500, then
 * restores the backend in a finally block.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import backend.Account;
import backend.FileStore;
import mobi.evvibex.seikoeyes.AppTest;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.http.OKHttpFactory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The profile (UserInfoAct) and my QR code (MyCodeAct), from the me tab. */
public class ProfileTest extends AppTest {

    /** A fresh account of this test run: phone, password 123456. */
    static Account account(String phone, String nick) {
        Account a = backend.accounts().create();
        a.cMobile = phone;
        a.cNickName = nick;
        // Sex starts at 1 so the change to 2 made in the edit test can be seen.
        a.iSex = 1;
        a.setPassword("123456");
        return a;
    }

    /** Logs in, opens home and its me tab (FragmentMy), and waits for the profile it loads. */
    static HomeAct meTab(String phone) {
        login(phone, "123456");
        // The object is compared by reference: the me tab's user/getInfo puts a new current user
        // in place, which ends the wait.
        Object loggedIn = App.getCurrentUser();
        HomeAct home = start(HomeAct.class, new Intent(RuntimeEnvironment.getApplication(), HomeAct.class));
        click(home, R.id.ll_home_my);
        waitFor("user/getInfo", () -> App.getCurrentUser() != loggedIn);
        return home;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aServerErrorOnSavingTheNicknameSaysSoAndStays() throws Exception {
        login("13800000001", "123456");
        UpdateNameAct name = start(UpdateNameAct.class, new Intent(RuntimeEnvironment.getApplication(), UpdateNameAct.class));
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", exchange -> {
            // A length of -1 sends status 500 with no body, for every path.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        down.start();
        System.setProperty(OKHttpFactory.BACKEND_PROPERTY, "http://127.0.0.1:" + down.getAddress().getPort());
        try {
            type(name, R.id.et_update_name, "新昵称");
            click(name, R.id.tv_right_send);
            waitToast("\n   网络连接失败   ");
            // On that failure the name screen stays open instead of finishing as it does after a
            // save.
            assertFalse(name.isFinishing());
        } finally {
            backend.useForApp();
            down.stop(0);
        }
    }

    @Test
    public void editsNameSexBirthdayAndHeadAndSeesThemAfterAReload() throws Exception {
        Account me = account("13900000401", "旧昵称");
        HomeAct home = meTab(me.cMobile);
        click(home, R.id.iv_my_head);
        UserInfoAct info = next(home, UserInfoAct.class);

        click(info, R.id.ll_userinfo_name);
        UpdateNameAct name = next(info, UpdateNameAct.class);
        type(name, R.id.et_update_name, "新昵称");
        click(name, R.id.tv_right_send);
        // The name screen finishes only after the save succeeds, which ends the wait.
        waitFor("name saved", name::isFinishing);
        assertEquals("新昵称", text(info, R.id.tv_userinfo_name));

        click(info, R.id.ll_userinfo_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_women).performClick();
        waitFor("sex saved", () -> me.iSex == 2);

        click(info, R.id.ll_userinfo_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0 here, so 4 is May and the backend stores "1990-05-20".
        picker.updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("birthday saved", () -> "1990-05-20".equals(me.dBirthday));

        // the head: a photo from the camera, then one from the album, each cut square and uploaded
        click(info, R.id.ll_userinfo_head);
        // The head dialog's tv_man entry starts the camera, and its tv_women entry opens the album
        // further down.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_man).performClick();
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera result is written to the URI the app asked for, a 400 × 300 JPEG.
        try (OutputStream out = info.getContentResolver().openOutputStream(output)) {
            out.write(jpeg(400, 300));
        }
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor("head uploaded", () -> me.cHeadImg != null);
        // The square takes the shorter side, so 400 × 300 gives 300, and the album's 160 × 240
        // gives 160.
        assertSquare(me.cHeadImg, 300);

        String taken = me.cHeadImg;
        click(info, R.id.ll_userinfo_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_women).performClick();
        Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/4401");
        // The shadow content resolver serves these bytes when the app opens the picked URI.
        shadowOf(info.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(160, 240)));
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        // A replacement is seen only once the stored path differs from the camera upload's path.
        waitFor("head replaced", () -> !taken.equals(me.cHeadImg));
        assertSquare(me.cHeadImg, 160);

        // reload: the me tab asks user/getInfo again, UserInfoAct shows what the backend kept
        HomeAct again = meTab(me.cMobile);
        click(again, R.id.iv_my_head);
        UserInfoAct reloaded = next(again, UserInfoAct.class);
        assertEquals("新昵称", text(reloaded, R.id.tv_userinfo_name));
        assertEquals("女", text(reloaded, R.id.tv_userinfo_sex));
        assertEquals("1990-05-20", text(reloaded, R.id.tv_userinfo_birthday));
        // The backend keeps a relative path, and the app's user holds it prefixed with the backend
        // URL.
        assertEquals(backend.url() + me.cHeadImg, App.getCurrentUser().cHeadImg);
        // The bytes served at that URL must equal the stored upload.
        assertArrayEquals(backend.files().get(me.cHeadImg).data, fetch(App.getCurrentUser().cHeadImg));
    }

    @Test
    public void myCodeIsAQrOfIdAndPhoneThatDecodesBack() throws Exception {
        Account me = account("13900000402", "二维码");
        HomeAct home = meTab(me.cMobile);
        click(home, R.id.iv_my_code); // FragmentMy hides this icon in every referrer state
        MyCodeAct code = next(home, MyCodeAct.class);
        assertEquals("二维码", text(code, R.id.tv_mycode_name));

        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_mycode_mains)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // zxing decodes straight from the bitmap's pixels, so the test checks what the QR actually
        // encodes, not how it was built.
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        assertEquals(me.id + "_" + me.cMobile, text);
    }

    static byte[] jpeg(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Red rises with x and green with y, so the picture is not one flat colour; e.g. at x =
        // 200 of 400, red is 127.
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, (x * 255 / width) << 16 | (y * 255 / height) << 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The uploaded head is an image of side x side pixels. */
    static void assertSquare(String path, int side) throws Exception {
        FileStore.StoredFile file = backend.files().get(path);
        assertNotNull(path, file);
        // ImageIO.read returns null for bytes it cannot decode, which the next assertion reports.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(file.data));
        assertNotNull("not an image: " + path, image);
        assertEquals(side, image.getWidth());
        assertEquals(side, image.getHeight());
    }

    static byte[] fetch(String url) throws Exception {
        // The stored head is fetched over HTTP from the absolute URL, with the stream closed when
        // done.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
