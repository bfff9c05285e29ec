/*
 * Every call opens the same private preferences file named by Constants.SPNAME. put writes one key
 * through the editor method that matches the value's runtime type. get reads one key through the
 * getter that matches the default's type, so a caller must pass a default of the type the key was
 * written with.
 */
package com.evvovan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrovio.frame.utils.Constants;

/**
 * Reads and writes simple values in the app's preference file; the type of the default value
 * picks the getter.
 */
public class SPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(Constants.SPNAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Anything that is not Boolean, Integer, Long or Float, a String included, is stored
            // as its toString text, and null is stored as null.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // right after sees the new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A String or null default ends here. A default of any other type, such as a Double, fails
        // this cast with a ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }
}
