/*
 * Starts the app: builds the singleton Dagger component from the application context, then sets up
 * speech with the app id and the user repository.
 */
package com.syrelio.driver.common;

import com.syrelio.driver.R;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.common.dagger.AppModule;
import com.syrelio.driver.common.dagger.DaggerAppComponent;
import com.syrelio.driver.util.SpeechUtil;

import org.litepal.LitePalApplication;

public class Application extends LitePalApplication {
    private static AppComponent sAppComponent;

    /**
     * Null until onCreate has run.
     */
    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built before SpeechUtil.init, which needs the component's user repository.
        sAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        SpeechUtil.init(this, getString(R.string.speech_app_id), sAppComponent.userRepository());
    }
}
