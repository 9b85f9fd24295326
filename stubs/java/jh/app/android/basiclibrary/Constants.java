// Stand-in for the maker's base library jh.app.android.basiclibrary (not served anywhere):
// only the members this app calls.
package jh.app.android.basiclibrary;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Constants {
    /** Folder that photos and crops are written to. */
    public static final String MAIN_PATH = Environment.getExternalStorageDirectory().getPath() + "/tiyus";

    /** A new file name for a photo, from the current time. */
    public static String getPhotoName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }
}
