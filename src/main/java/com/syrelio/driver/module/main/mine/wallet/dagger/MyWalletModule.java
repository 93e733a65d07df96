/*
 * Gives Dagger the MyWalletContract.View that MyWalletPresenter's constructor asks for: the same
 * instance passed in when the component is built.
 */
package com.syrelio.driver.module.main.mine.wallet.dagger;

import com.syrelio.driver.module.main.mine.wallet.MyWalletContract;

import dagger.Module;
import dagger.Provides;

@Module
public class MyWalletModule {
    private final MyWalletContract.View mView;

    public MyWalletModule(MyWalletContract.View view) {
        mView = view;
    }

    @Provides
    MyWalletContract.View provideMyWalletContractView() {
        return mView;
    }
}
