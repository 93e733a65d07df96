/*
 * Declares the fare input screen's two sides: the presenter takes an order uuid, then sends a fare
 * or a cash receipt, and the view hears back through the success callbacks or shows passenger
 * info.
 */
package com.syrelio.driver.module.order.price;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.PassengerVO;

public interface PriceInputContract {
    interface View extends IBaseView<Presenter> {

        void showPassengerInfo(PassengerVO vo);

        void updateFareSuccess(String orderUuid, double price);

        void cashSuccess();
    }

    interface Presenter extends IBasePresenter {

        void setOrderUuid(String orderUuid);

        void updateFare(String price);

        void receiveCash();
    }
}
