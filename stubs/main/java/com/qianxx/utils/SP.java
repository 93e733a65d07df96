package com.qianxx.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's utilities: the app's key-value store over SharedPreferences.
 */
public class SP {
    private final SharedPreferences mPreferences;

    public SP(Context context) {
        mPreferences = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }
}
