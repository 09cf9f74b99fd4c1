/*
 * Classifies the device from its configuration: a large or extra-large screen counts as a tablet,
 * and the tablet layout needs a tablet in landscape, so a tablet held upright gives false.
 */
package org.renvaren.app.android.common;

import android.app.Activity;
import android.content.res.Configuration;

public class DeviceInfo {

    public static boolean isTablet(Activity activity) {
        int size = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A tablet held in landscape shows the tablet layout.
     */
    public static boolean isTabletLayout(Activity activity) {
        return isTablet(activity)
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
