// Stand-in for the qybaseutil library, written from the app's calls: key/value storage in one
// SharedPreferences file of the application context.
package com.qinyang.qybaseutil.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.qinyang.qybaseutil.app.BaseAppliction;

public class SharedPreferencesUtils {
    private static final String FILE_NAME = "qy_shared_prefs";

    private static SharedPreferences prefs() {
        Context context = BaseAppliction.getContext();
        return context == null ? null : context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The stored value (of its stored type), or defaultValue when absent. */
    public static Object getParam(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        if (sp == null || key == null) {
            return defaultValue;
        }
        Object value = sp.getAll().get(key);
        return value != null ? value : defaultValue;
    }

    /** Stores by runtime type; null removes the key. */
    public static void setParam(String key, Object value) {
        SharedPreferences sp = prefs();
        if (sp == null || key == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /** Removes every stored key. */
    public static void ClearData() {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().clear().apply();
        }
    }
}
