package com.socks.library;

import android.util.Log;

/**
 * Stand-in for KLog: writes to android.util.Log.
 */
public class KLog {
    private static final String TAG = "KLog";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
