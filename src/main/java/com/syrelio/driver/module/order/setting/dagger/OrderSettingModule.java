/*
 * Dagger module that hands the view given at construction to anything needing
 * OrderSettingContract.View, such as the presenter.
 */
package com.syrelio.driver.module.order.setting.dagger;

import com.syrelio.driver.module.order.setting.OrderSettingContract;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderSettingModule {
    private final OrderSettingContract.View mView;

    public OrderSettingModule(OrderSettingContract.View view) {
        mView = view;
    }

    @Provides
    OrderSettingContract.View provideView() {
        return mView;
    }
}
