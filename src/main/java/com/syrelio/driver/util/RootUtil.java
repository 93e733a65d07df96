/*
 * Two static checks on build properties, the file system and the telephony service; each returns
 * true at the first sign it finds.
 */
package com.syrelio.driver.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;

/**
 * Reads the device's own properties to tell a rooted device or an emulator.
 */
public class RootUtil {
    private static final String[] SU_DIRS = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
            "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"};

    public static boolean isRoot() {
        // A build signed with test keys counts as rooted.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String dir : SU_DIRS) {
            // An su file in any listed directory counts as root; only its existence is checked,
            // not whether it runs.
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmulator(Context context) {
        // A missing telephony service skips only the operator check.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any one match suffices: a generic fingerprint, SDK model names, Genymotion as maker,
        // generic brand and device together, goldfish or ranchu hardware, or a network operator
        // named Android.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE)
                || (telephonyManager != null && "Android".equals(telephonyManager.getNetworkOperatorName()));
    }
}
