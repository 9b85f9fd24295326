// Stand-in for the maker's base library jh.app.android.basiclibrary (not served anywhere).
package jh.app.android.basiclibrary.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class ObjUtils {
    /** A flat JSON object as a map of its fields, whole numbers as Long; null or "null" gives an empty map. */
    public static HashMap<String, Object> jsonToMap(String json) {
        HashMap<String, Object> map = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        return map == null ? new HashMap<>() : map;
    }
}
