/*
 * Dagger component for the order settings screen: at ScreenScope it builds from AppComponent plus
 * OrderSettingModule and injects OrderSettingFragment.
 */
package com.syrelio.driver.module.order.setting.dagger;

import com.syrelio.driver.common.dagger.ScreenScope;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.setting.OrderSettingFragment;

import dagger.Component;

@ScreenScope
@Component(dependencies = AppComponent.class, modules = OrderSettingModule.class)
public interface OrderSettingComponent {
    void inject(OrderSettingFragment fragment);
}
