/*
 * Holds the OrderPopupContract.View passed in when the component is built, and returns that same
 * instance whenever the popup graph asks for the view.
 */
package com.syrelio.driver.module.order.popup.dagger;

import com.syrelio.driver.module.order.popup.OrderPopupContract;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderPopupModule {
    private final OrderPopupContract.View mView;

    public OrderPopupModule(OrderPopupContract.View view) {
        mView = view;
    }

    @Provides
    OrderPopupContract.View provideOrderPopupContractView() {
        return mView;
    }
}
