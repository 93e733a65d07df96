/*
 * Holds the HomeContract.View passed in when the component is built, and returns that same
 * instance whenever the home graph asks for the view.
 */
package com.syrelio.driver.module.main.home.dagger;

import com.syrelio.driver.module.main.home.HomeContract;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeModule {
    private final HomeContract.View mView;

    public HomeModule(HomeContract.View view) {
        mView = view;
    }

    @Provides
    HomeContract.View provideHomeContractView() {
        return mView;
    }
}
