/*
 * Holds the AboutContract.View passed in when the component is built, and returns that same
 * instance whenever the about graph asks for the view.
 */
package com.syrelio.driver.module.main.mine.setting.about.dagger;

import com.syrelio.driver.module.main.mine.setting.about.AboutContract;

import dagger.Module;
import dagger.Provides;

@Module
public class AboutModule {
    private final AboutContract.View mView;

    public AboutModule(AboutContract.View view) {
        mView = view;
    }

    @Provides
    AboutContract.View provideAboutContractView() {
        return mView;
    }
}
