/*
 * Screen-scoped Dagger component that builds VolumeActivity's injected fields from VolumeModule's
 * view binding plus whatever AppComponent exposes.
 */
package com.syrelio.driver.module.main.mine.setting.volume.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.common.dagger.ScreenScope;
import com.syrelio.driver.module.main.mine.setting.volume.VolumeActivity;

import dagger.Component;

@ScreenScope
@Component(dependencies = AppComponent.class, modules = VolumeModule.class)
public interface VolumeComponent {

    void inject(VolumeActivity activity);
}
