/*
 * Reads and writes boolean flags by caller-given key in one private preferences file. Separate
 * wrappers see each other's writes because they share that file.
 */
package com.raldanor.permission;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in the app's SharedPreferences, so that they outlive one Permissioner.
 */
public class PUDSharedPreferences {
    private static final String NAME = "raldanor_permission";

    private final SharedPreferences mPreferences;

    private PUDSharedPreferences(Context context) {
        mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    // Android keeps one SharedPreferences per name, so each instance reads the same flags.
    public static PUDSharedPreferences getInstance(Context context) {
        return new PUDSharedPreferences(context);
    }

    public boolean loadBooleanKey(String key, boolean defValue) {
        // A key that was never saved gives defValue.
        return mPreferences.getBoolean(key, defValue);
    }

    public void saveBooleanKey(String key, boolean value) {
        // apply updates the in-memory copy at once, so a load that follows sees the value, and it
        // writes to disk in the background.
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
