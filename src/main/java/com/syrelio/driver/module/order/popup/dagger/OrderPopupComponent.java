/*
 * Screen-scoped Dagger component that builds OrderPopupFragment's injected presenter from
 * OrderPopupModule's view binding plus whatever AppComponent exposes.
 */
package com.syrelio.driver.module.order.popup.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.common.dagger.ScreenScope;
import com.syrelio.driver.module.order.popup.OrderPopupFragment;

import dagger.Component;

@ScreenScope
@Component(dependencies = AppComponent.class, modules = OrderPopupModule.class)
public interface OrderPopupComponent {

    void inject(OrderPopupFragment fragment);
}
