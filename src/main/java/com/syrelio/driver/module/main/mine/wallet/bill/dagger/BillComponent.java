/*
 * Screen-scoped Dagger component that fills BillActivity's injected fields from BillModule and
 * AppComponent.
 */
package com.syrelio.driver.module.main.mine.wallet.bill.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.common.dagger.ScreenScope;
import com.syrelio.driver.module.main.mine.wallet.bill.BillActivity;

import dagger.Component;

@ScreenScope
@Component(dependencies = AppComponent.class, modules = BillModule.class)
public interface BillComponent {

    void inject(BillActivity activity);
}
