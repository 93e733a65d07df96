/*
 * Asks Bugly's Beta module to check for an app upgrade.
 */
package com.syrelio.driver.util;

import com.tencent.bugly.beta.Beta;

public class BuglyUtils {

    public static void checkUpdate() {
        Beta.checkUpgrade();
    }
}
