/*
 * Screen-scoped Dagger component that fills HomeFragment's injected fields from HomeModule's view
 * binding and the bindings AppComponent exposes.
 */
package com.syrelio.driver.module.main.home.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.common.dagger.ScreenScope;
import com.syrelio.driver.module.main.home.HomeFragment;

import dagger.Component;

@ScreenScope
@Component(dependencies = AppComponent.class, modules = HomeModule.class)
public interface HomeComponent {

    void inject(HomeFragment fragment);
}
