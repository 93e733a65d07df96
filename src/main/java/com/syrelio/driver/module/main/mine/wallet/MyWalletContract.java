/*
 * reqDriverInfo is answered through showDriverInfo with a MyWalletVO, and updateMsg through
 * updateSuccess, which carries the uuid that was sent.
 */
package com.syrelio.driver.module.main.mine.wallet;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.MyWalletVO;

public interface MyWalletContract {
    interface View extends IBaseView<Presenter> {

        void showDriverInfo(MyWalletVO vo);

        void updateSuccess(String uuid);
    }

    interface Presenter extends IBasePresenter {

        void reqDriverInfo();

        void updateMsg(String uuid, int status);
    }
}
