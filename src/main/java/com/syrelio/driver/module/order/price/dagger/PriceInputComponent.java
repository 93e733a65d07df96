/*
 * Dagger component for the fare input screen: at ScreenScope it builds from AppComponent plus
 * PriceInputModule and injects PriceInputActivity.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.common.dagger.ScreenScope;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.price.PriceInputActivity;

import dagger.Component;

@ScreenScope
@Component(dependencies = AppComponent.class, modules = PriceInputModule.class)
public interface PriceInputComponent {
    void inject(PriceInputActivity activity);
}
