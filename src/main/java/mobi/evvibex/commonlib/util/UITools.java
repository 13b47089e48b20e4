/*
 * Screen-size helpers. dip2px converts with the system display density, so it needs no Context.
 */
package mobi.evvibex.commonlib.util;

import android.content.Context;
import android.content.res.Resources;

public class UITools {

    /**
     * dp 转 px
     */
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
