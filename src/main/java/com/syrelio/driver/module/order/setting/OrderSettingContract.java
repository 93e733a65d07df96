/*
 * Declares the order settings screen: the presenter loads the settings in onCreate, changes the
 * remind type and start and end addresses, saves them with reqSaveRemindType and drops its
 * requests in onDestory, while the view shows each value and the save.
 */
package com.syrelio.driver.module.order.setting;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public interface OrderSettingContract {
    interface View extends IBaseView<Presenter> {

        void changeStart(String start);

        void changeEnd(String end);

        void setSsConfigPosition(int position);

        void setAppointTimeDisplay(int remindType);

        void saveRemindTypeSuccess();
    }

    interface Presenter extends IBasePresenter {

        void onCreate();

        void selectRemindType(int type);

        void selectStart();

        void selectEnd();

        void clearStart();

        void clearEnd();

        void reqSaveRemindType();

        int driverType();

        void onDestory();
    }
}
