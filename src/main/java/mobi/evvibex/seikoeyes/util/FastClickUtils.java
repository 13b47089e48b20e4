/*
 * Debounce for buttons that start something costly. isClickAllowed() returns true when the click
 * may go ahead, i.e. at least MIN_CLICK_DELAY_TIME ms after the last click it let through, and
 * false for a click that comes sooner.
 * A wall clock that went back since the last accepted click lets the click through.
 */
package mobi.evvibex.seikoeyes.util;

public class FastClickUtils {
    // 两次点击之间的最小间隔
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public static synchronized boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        long passed = now - lastClickTime;
        if (passed >= MIN_CLICK_DELAY_TIME || passed < 0) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
