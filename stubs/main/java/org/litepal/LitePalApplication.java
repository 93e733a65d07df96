package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for LitePal's application class: only the application context that it serves.
 */
public class LitePalApplication extends Application {
    private static Context sContext;

    /**
     * Gives null before onCreate, where LitePal throws a GlobalException.
     */
    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }
}
