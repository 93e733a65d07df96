/*
 * Screen-scoped Dagger component that builds AboutActivity's injected fields from AboutModule's
 * view binding plus whatever AppComponent exposes.
 */
package com.syrelio.driver.module.main.mine.setting.about.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.common.dagger.ScreenScope;
import com.syrelio.driver.module.main.mine.setting.about.AboutActivity;

import dagger.Component;

@ScreenScope
@Component(dependencies = AppComponent.class, modules = AboutModule.class)
public interface AboutComponent {

    void inject(AboutActivity activity);
}
