/*
 * Holds the VolumeContract.View passed in when the component is built, and returns that same
 * instance whenever the volume graph asks for the view.
 */
package com.syrelio.driver.module.main.mine.setting.volume.dagger;

import com.syrelio.driver.module.main.mine.setting.volume.VolumeContract;

import dagger.Module;
import dagger.Provides;

@Module
public class VolumeModule {
    private final VolumeContract.View mView;

    public VolumeModule(VolumeContract.View view) {
        mView = view;
    }

    @Provides
    VolumeContract.View provideVolumeContractView() {
        return mView;
    }
}
