// Stand-in for com.google.android.gms.wearable.DataMap (play-services-wearable, kept off the class
// path): the key/value content of a data item (zza holds the values).
package com.google.android.gms.wearable;

import java.util.HashMap;

/**
 * Reads back only strings and ints; the real DataMap has a typed getter for every kind of value it
 * stores.
 */
public class DataMap {
    public final HashMap<String, Object> zza = new HashMap<>();

    public String getString(String key) {
        Object value = zza.get(key);
        return value instanceof String ? (String) value : null;
    }

    public String getString(String key, String defaultValue) {
        String value = getString(key);
        return value == null ? defaultValue : value;
    }

    public int getInt(String key) {
        Object value = zza.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void putBoolean(String key, boolean value) {
        zza.put(key, value);
    }

    public void putInt(String key, int value) {
        zza.put(key, value);
    }

    public void putLong(String key, long value) {
        zza.put(key, value);
    }

    public void putString(String key, String value) {
        zza.put(key, value);
    }

    public void putAsset(String key, Asset value) {
        zza.put(key, value);
    }
}
