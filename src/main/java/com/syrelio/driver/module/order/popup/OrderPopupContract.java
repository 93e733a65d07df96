/*
 * Splits the new-order popup into a view and a presenter. The view renders the order, the grab
 * button's countdown state and failure messages. The presenter loads the order by uuid, grabs or
 * ignores it, and is released through onDestory.
 */
package com.syrelio.driver.module.order.popup;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.OrderVO;

public interface OrderPopupContract {
    interface View extends IBaseView<Presenter> {

        /**
         * latLng is the driver's position, or null when the distance is not shown.
         */
        void setOrderInfo(OrderVO vo, LatLng latLng);

        /**
         * status: 0 waiting, 1 grab, 2 grab failed, 3 invalid.
         */
        void showBuffering(int time, int status);

        void grabSuccess(String orderUuid);

        /**
         * time is the countdown value shown beside the failed state; title and reason fill the
         * failure panel.
         */
        void grabFail(int time, String title, String reason);

        void orderInvalid(int time, String reason);

        void hideIgnore();

        void setAssign();

        void closeActivity();

        Context getContext();
    }

    interface Presenter extends IBasePresenter {

        void setOrderUuid(String orderUuid);

        String getOrderUuid();

        void orderDetail();

        void grabOrder();

        int driverType();

        void ignoringOrder();

        void onDestory();
    }
}
