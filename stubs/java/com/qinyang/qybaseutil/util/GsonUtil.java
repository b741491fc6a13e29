// Stand-in for the qybaseutil library, written from the app's calls: JSON to bean with Gson.
package com.qinyang.qybaseutil.util;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    /** Parses json into cls; returns null for null or malformed input. */
    public static <T> T BeanFormToJson(String json, Class<T> cls) {
        if (json == null || cls == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
