/*
 * Dagger module that hands the view given at construction to anything needing
 * PriceInputContract.View, such as the presenter.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.module.order.price.PriceInputContract;

import dagger.Module;
import dagger.Provides;

@Module
public class PriceInputModule {
    private final PriceInputContract.View mView;

    public PriceInputModule(PriceInputContract.View view) {
        mView = view;
    }

    @Provides
    PriceInputContract.View provideView() {
        return mView;
    }
}
