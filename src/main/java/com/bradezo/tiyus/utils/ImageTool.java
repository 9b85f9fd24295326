package com.bradezo.tiyus.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class ImageTool {
    /**
     * The file URI of a path, or null when there is no path.
     */
    public static Uri getUriByPath(Context context, String path) {
        // Both null and empty paths give null; the file itself need not exist.
        return TextUtils.isEmpty(path) ? null : Uri.fromFile(new File(path));
    }
}
