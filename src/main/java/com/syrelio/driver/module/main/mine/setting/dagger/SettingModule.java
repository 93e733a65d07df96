/*
 * Holds the SettingContract.View passed in when the component is built, and returns that same
 * instance whenever the settings graph asks for the view.
 */
package com.syrelio.driver.module.main.mine.setting.dagger;

import com.syrelio.driver.module.main.mine.setting.SettingContract;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingModule {
    private final SettingContract.View mView;

    public SettingModule(SettingContract.View view) {
        mView = view;
    }

    @Provides
    SettingContract.View provideSettingContractView() {
        return mView;
    }
}
