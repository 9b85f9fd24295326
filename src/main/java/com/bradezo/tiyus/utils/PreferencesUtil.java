/*
 * Reads and writes one private preferences file named by NAME, which tests also open directly with
 * NAME and the key constants. getUserToken gives an empty string when no token is stored, which is
 * also what logout leaves behind.
 */
package com.bradezo.tiyus.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values: the login token and the identity check state.
 */
public class PreferencesUtil {
    public static final String NAME = "tiyus";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_INDEX = "index";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getUserToken(Context context) {
        return get(context).getString(KEY_TOKEN, "");
    }

    public static void logout(Context context) {
        get(context).edit().remove(KEY_TOKEN).apply();
    }

    public static void saveIndex(Context context, String index) {
        get(context).edit().putString(KEY_INDEX, index).apply();
    }
}
