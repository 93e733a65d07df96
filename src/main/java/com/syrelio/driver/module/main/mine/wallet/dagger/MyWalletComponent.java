/*
 * Screen-scoped Dagger component that builds MyWalletActivity's injected fields from
 * MyWalletModule's view binding plus whatever AppComponent exposes.
 */
package com.syrelio.driver.module.main.mine.wallet.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.common.dagger.ScreenScope;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;

import dagger.Component;

@ScreenScope
@Component(dependencies = AppComponent.class, modules = MyWalletModule.class)
public interface MyWalletComponent {

    void inject(MyWalletActivity activity);
}
