/*
 * Screen-scoped Dagger component that builds SettingActivity's injected fields from
 * SettingModule's view binding plus whatever AppComponent exposes.
 */
package com.syrelio.driver.module.main.mine.setting.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.common.dagger.ScreenScope;
import com.syrelio.driver.module.main.mine.setting.SettingActivity;

import dagger.Component;

@ScreenScope
@Component(dependencies = AppComponent.class, modules = SettingModule.class)
public interface SettingComponent {

    void inject(SettingActivity activity);
}
