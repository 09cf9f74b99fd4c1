/*
 * Display helpers: reading CSS-style colors with a fallback, the pixel size of the default
 * display, and dp to pixel conversion.
 */
package org.renvaren.app.android.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;

public class DisplayUtils {

    /**
     * The color of a CSS color value, or the default where there is none or it can't be read.
     */
    public static int parseColor(String value, int defaultValue) {
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        try {
            // Color.parseColor throws IllegalArgumentException on text it can't read, such as
            // "blue-ish", which gives the default.
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    private static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int getWindowWidth(Activity activity) {
        return getDisplayMetrics(activity).widthPixels;
    }

    public static int getWindowHeight(Activity activity) {
        return getDisplayMetrics(activity).heightPixels;
    }

    public static int dpToPx(Activity activity, int dp) {
        // Rounded to the nearest pixel: 10 dp at density 1.5 gives 15 px.
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }
}
