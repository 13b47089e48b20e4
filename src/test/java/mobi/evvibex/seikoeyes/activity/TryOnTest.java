package mobi.evvibex.seikoeyes.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;

import backend.TryOnApi;
import mivero.com.dynamicglassvr.DynamicGlassTexture;
import mobi.evvibex.seikoeyes.AppTest;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.app.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the virtual try-on. */
public class TryOnTest extends AppTest {
    static final String LICENCE_REFUSED = "授权失败，请检查您的授权码！";

    /** Home → try tab with the camera granted → TryWearAct, its renderer surface up. */
    static TryWearAct openTryOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
        HomeAct home = start(HomeAct.class, new Intent(app, HomeAct.class));
        click(home, R.id.ll_home_try);
        TryWearAct tryOn = next(home, TryWearAct.class);
        // Robolectric doesn't run the SurfaceView callbacks itself: the renderer starts on them
        DynamicGlassTexture glass = tryOn.findViewById(R.id.dynamicGlass);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) glass.getChildAt(0)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.TRANSPARENT, 720, 1280);
        }
        return tryOn;
    }

    static File model(String name) {
        return new File(App.getSDPath() + "/seikoeyes/" + name);
    }

    @Test
    public void tryGlassesOnListsFramesAndLensesLoadsTheirModelsBehindTheLicenceAndFilters() {
        TryWearAct tryOn = openTryOn();
        waitFor("recommended frames", () -> tryOn.rv_frame.getAdapter().getItemCount() == 5);
        waitFor("frame model", () -> model("SE1001.gst").isFile());

        click(tryOn, R.id.tv_ran); // tinted lenses of the first frame
        waitFor("tinted lenses", () -> tryOn.rv_lens.getAdapter().getItemCount() == 2);
        waitToast(LICENCE_REFUSED);
        assertTrue(model("茶色.gst").isFile() && model("gst-frame-101-lens-202.gst").isFile());

        click(tryOn, R.id.rl_recommend);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.lin_sex_man).performClick();
        filter.findViewById(R.id.lin_oval).performClick();
        filter.findViewById(R.id.bt_determine).performClick();
        waitFor("filtered frames", () -> tryOn.rv_frame.getAdapter().getItemCount() == 1);
        waitToast("该镜架下没有可选镜片");
    }
}
