/*
 * Converts between pixels and density-independent units using the display density. The density is
 * read once and cached in a static field, then reused on every later call. A separate helper gives
 * the straight-line distance between two points.
 */
package mivero.com.commonutils.util;

import android.content.Context;

public class DimensionUtil {
    /**
     * -1 marks "not read yet". Real densities are positive, so the first conversion loads it, and
     * later calls ignore their `Context`.
     */
    private static float SCREEN_DENSITY = -1;

    /**
     * Convenience function for conversion of single pixel values to density
     * independent values. This function returns a float value to enable
     * handling of non-integer dp values.
     *
     * @param pixelValue - pixel value to convert to dp
     * @param aContext   - application context
     * @return float - value converted to dp
     */
    public static float convertPixelsToDp(float pixelValue, Context aContext) {
        if (SCREEN_DENSITY < 0) {
            SCREEN_DENSITY = aContext.getResources().getDisplayMetrics().density;
        }
        // At density 2.0, 90 px gives 45 dp.
        return pixelValue / SCREEN_DENSITY;
    }

    /**
     * Convenience function for conversion of dp to corresponding pixel size
     *
     * @param dpValue   - display pixel value to convert
     * @param aAppliationContext - application context
     * @return float - pixel value of the given dpValue, returns float for
     * non-integer pixel values
     */
    public static float convertDpToPixels(float dpValue, Context aAppliationContext) {
        if (SCREEN_DENSITY < 0) {
            SCREEN_DENSITY = aAppliationContext.getResources().getDisplayMetrics().density;
        }
        // At density 3.0, 16 dp gives 48 px.
        return SCREEN_DENSITY * dpValue;
    }


    /**
     * Calculate the distance between two points in dp independent coordinate
     *
     * @param p1x -
     *            Point 1 x value
     * @param p1y -
     *            Point 1 y value
     * @param p2x -
     *            Point 2 x value
     * @param p2y -
     *            Point 2 y value
     * @return float - pixel value of distance between points
     */
    public static float measurePointDistance(float p1x, float p1y, float p2x,
                                             float p2y) {
        float dx = p2x - p1x;
        float dy = p2y - p1y;

        // Result is in the same units as the inputs, with no density conversion; (0,0) to (3,4)
        // gives 5.
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

}
