// Stand-in for the maker's base library jh.app.android.basiclibrary (not served anywhere).
package jh.app.android.basiclibrary.utils;

import android.app.Activity;

public class ActivityUtils {
    /** The activity in front, kept by the app's base activity. */
    public static Activity currentActivitie;
}
