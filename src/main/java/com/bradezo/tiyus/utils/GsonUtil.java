package com.bradezo.tiyus.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import jh.app.android.basiclibrary.entity.BasicResponseBody;

public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * Parses an answer envelope whose result is of the given class.
     */
    public static <T> BasicResponseBody<T> fromJson(String json, Class<T> entityClass) {
        // Builds the BasicResponseBody<T> type at run time, because erasure leaves Class<T> alone
        // unable to describe it.
        return gson.fromJson(json, TypeToken.getParameterized(BasicResponseBody.class, entityClass).getType());
    }
}
