/*
 * Reads TabLayout's private tab strip by reflection and gives every tab view an equal share of the
 * strip's width. It also sets each tab's left and right margins, converted from dp to pixels. This
 * narrows the slot each tab takes up inside its share.
 */
package mobi.evvibex.seikoeyes.util;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * 设置tab分割线宽度
 */

public class IndicatorUtils {
    /**
     * 通过反射，设置分割线宽度
     *
     * @param context    上下文
     * @param tabLayout  TabLayout控件
     * @param marginLeft 分隔线左边外边距（dp）
     * @param marginRight 分隔线右边外边距（dp）
     */
    public static void setIndicator(Context context, TabLayout tabLayout, int marginLeft, int marginRight) {
        Field field = null;
        Class<?> tabLayoutClass = tabLayout.getClass();
        try {
            // The name must match TabLayout's private field. If it is absent, the stack trace is
            // printed, field stays null and the next line throws.
            field = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        field.setAccessible(true);
        LinearLayout mTabStrip = null;
        try {
            mTabStrip = (LinearLayout) field.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        DisplayMetrics dMetrics =  getDisplayMetrics(context);
        // Example: 10 dp at density 3.0 gives 30 px; the cast truncates, so 5 dp at density 1.5
        // gives 7 px.
        int dp2pxLeft = (int) (marginLeft*(dMetrics.density));
        int dp2pxRight = (int) (marginRight*(dMetrics.density));

        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);
            // Padding is cleared so that only the margins set below shape the tab.
            tabView.setPadding(0, 0, 0, 0);
            // 创建一个新的param，
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = dp2pxLeft;
            params.rightMargin = dp2pxRight;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }


    /**
     * The context must be an Activity, because it is cast to reach the window manager; any other
     * context throws ClassCastException.
     */
    public static DisplayMetrics getDisplayMetrics(Context mContext){
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

}
