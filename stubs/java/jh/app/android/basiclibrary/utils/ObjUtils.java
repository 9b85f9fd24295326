// Stand-in for the maker's base library jh.app.android.basiclibrary (not served anywhere).
package jh.app.android.basiclibrary.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class ObjUtils {
    /** A flat JSON object as a map of its fields; null or "null" gives an empty map. */
    public static HashMap<String, Object> jsonToMap(String json) {
        HashMap<String, Object> map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        return map == null ? new HashMap<>() : map;
    }
}
