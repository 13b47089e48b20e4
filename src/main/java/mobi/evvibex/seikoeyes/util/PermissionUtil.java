/*
 * Request codes and checks for runtime permissions, used by PermissionHelper.
 */
package mobi.evvibex.seikoeyes.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /** 启动时申请权限的请求码 */
    public static final int mainPermissionCode = 10000;

    /**
     * 是否已有该权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // ContextCompat handles every API level, including those before runtime permissions, so
        // only an exact PERMISSION_GRANTED counts as held and any other result counts as denied.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 返回还没有授予的权限
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        // The input order is kept and duplicates stay duplicated; an empty input gives an empty
        // array, which PermissionHelper takes as all granted.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[denied.size()]);
    }

    /**
     * 申请权限，结果回到 activity 的 onRequestPermissionsResult
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Returns at once; the answer arrives later in the activity's onRequestPermissionsResult
        // under this requestCode, where PermissionHelper compares it with its own code.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
