/*
 * Stores settings in two private preference files. Strings, ints, booleans, floats and longs go
 * into the first file as native entries. Any other Serializable value is Java-serialized,
 * Base64-encoded and saved as a string in the second file. get checks the first file before the
 * second, and clear wipes both.
 */
package com.privalio.taidou.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences 工具: Strings and primitives are kept as they are; other Serializable objects
 * (UserInfo, Date) are kept serialized in a second file.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "taidou_share_data";
    private static final String OBJECT_FILE_NAME = "taidou_share_objects";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences objects(Context context) {
        return context.getSharedPreferences(OBJECT_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Types are checked in order, so an Integer is stored natively even though it is also
     * Serializable, while a Double or a Date falls through to serialization.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Serializable) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(object);
                out.close();
                objects(context).edit()
                        .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
            } catch (Exception e) {
                LogUtils.e("SharedPreferencesUtils put " + key + ": " + e.getMessage());
            }
            return;
        } else if (object != null) {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * @return the stored value, or defaultObject when the key holds nothing
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // The value comes back with the type it was saved with, and the caller casts it; the type
        // of defaultObject plays no part in the lookup.
        Object value = prefs(context).getAll().get(key);
        if (value != null) {
            return value;
        }
        String stored = objects(context).getString(key, null);
        if (stored != null) {
            try {
                ObjectInputStream in = new ObjectInputStream(
                        new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)));
                // Corrupt data or an incompatible class fails here; the error is logged and the
                // default is returned.
                return in.readObject();
            } catch (Exception e) {
                LogUtils.e("SharedPreferencesUtils get " + key + ": " + e.getMessage());
            }
        }
        return defaultObject;
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        Object value = prefs(context).getAll().get(key);
        // A key stored under another type, such as the string "true", yields defValue instead of a
        // ClassCastException.
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
        objects(context).edit().clear().apply();
    }
}
