/*
 * Declares the settings screen's view callbacks and the presenter calls for logout and for a
 * boolean screen flag, which setScreenStatue stores and getScreenStatue reads back.
 */
package com.syrelio.driver.module.main.mine.setting;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public interface SettingContract {
    interface View extends IBaseView<Presenter> {

        void logoutSuccess();

        void showDebugVersion();
    }

    interface Presenter extends IBasePresenter {

        void reqLogout();

        void setScreenStatue(boolean isBright);

        boolean getScreenStatue();
    }
}
