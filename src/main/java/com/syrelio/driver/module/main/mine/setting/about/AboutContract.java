/*
 * The view needs no callbacks; the activity only pulls the page location from the presenter.
 */
package com.syrelio.driver.module.main.mine.setting.about;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public interface AboutContract {
    interface View extends IBaseView<Presenter> {
    }

    interface Presenter extends IBasePresenter {

        /**
         * The about page's path and query on AppConfig.HOST.
         */
        String getAbout();
    }
}
