/*
 * Opens a product page in the Taobao or Tmall app, or in the browser. tbPath, tmPath and
 * tmWebPath are the address prefixes the product id is appended to; isPkgInstalled tells whether
 * an app is installed, and gotoShop opens an address with whatever handles it.
 */
package mobi.evvibex.seikoeyes.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

public class CommonTools {

    /** Product page in the Taobao app; the item id is appended. */
    public static String tbPath = "taobao://item.taobao.com/item.htm?id=";
    /** Product page in the Tmall app; the item id is appended. */
    public static String tmPath = "tmall://page.tm/itemDetail?id=";
    /** Product page on the Tmall web site; the item id is appended. */
    public static String tmWebPath = "https://detail.tmall.com/item.htm?id=";

    /**
     * Whether the app with this package name is installed.
     */
    public static boolean isPkgInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the address (an app scheme or a web page).
     */
    public static void gotoShop(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "无法打开商品页面", Toast.LENGTH_SHORT).show();
        }
    }
}
