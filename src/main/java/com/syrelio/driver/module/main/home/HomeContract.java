/*
 * Pairs the home screen's view, which receives message lists, work and status data, order screens
 * to open and on/off flags for notices, with the presenter that the view calls to load, page,
 * delete and query that data.
 */
package com.syrelio.driver.module.main.home;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.OrderHomeStatusEntity;
import com.syrelio.driver.module.vo.HomePageVO;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.module.vo.OrderSummaryVO;
import com.syrelio.driver.socket.SocketData;

import java.util.List;

public interface HomeContract {
    interface View extends IBaseView<Presenter> {

        void setList(List<MessageVO> list);

        void appendList(List<MessageVO> list);

        /**
         * Receives the same position that was passed to deleteMsg, once the delete has succeeded.
         */
        void deleteSuccess(int position);

        void showHomePageInfo(HomePageVO homePageVO);

        void reassign();

        void openOrderDetail(String uuid);

        void openOrderOngoing(String uuid);

        void appointmentList(List<OrderSummaryVO> list);

        void showHomeStatus(OrderHomeStatusEntity orderHomeStatusEntity);

        void showNetworkNotice(boolean show);

        void showLocationNotice(boolean show);

        void showSocketNotice(boolean show);

        void showOrderPool(int count);

        void showBall(boolean show);

        /**
         * Sent only when refreshing the first message page fails, after the error message has been
         * shown.
         */
        void setListFailed();

        void orderCancelled(SocketData data);

        void orderChangedToOther(SocketData data);

    }

    interface Presenter extends IBasePresenter {

        /**
         * onCreate and onDestory bracket the presenter's push event registration, so they must be
         * called as a pair.
         */
        void onCreate();

        void onDestory();

        void refresh();

        void cancelRefresh();

        void loadMore();

        void deleteMsg(int pos, String msgUuid);

        void reqWorkInfo();

        void getAppointmentList();

        void reqHomeStatus();

        void reqOrderDetail(String orderId);

        int driverType();

        void canGrapOrders();
    }
}
