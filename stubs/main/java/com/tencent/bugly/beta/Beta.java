package com.tencent.bugly.beta;

import android.util.Log;

/**
 * Stand-in for Bugly's update service, which is not rebuilt: a check finds no newer version.
 */
public class Beta {

    /**
     * Only logs; Bugly's Beta asks its update service and may show an upgrade dialog.
     */
    public static void checkUpgrade() {
        Log.i("Beta", "update check: no update service here, no newer version");
    }
}
