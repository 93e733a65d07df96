/*
 * Drives the home screen by fetching message pages, working info, appointment orders, home status
 * and the grabbable order count from the repositories, then handing each result to the view. Every
 * request subscription is added to the base class's mSubscriptions. While subscribed, a handler
 * loop requests working info again every minute; unsubscribe stops that loop and clears isResume.
 * Push events that arrive through EventBus between onCreate and onDestory trigger reloads, and are
 * read aloud with SpeechUtil only while isResume is set. The view must be a Fragment, because
 * speech is given its activity.
 */
package com.syrelio.driver.module.main.home;

import android.os.Handler;
import android.support.v4.app.Fragment;

import com.qianxx.utils.RxUtil;
import com.qianxx.view.xrecyclerview.LinearLoading;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.entity.CanGrapOrdersEntity;
import com.syrelio.driver.data.entity.OrderEntity;
import com.syrelio.driver.data.entity.OrderHomeStatusEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.MsgEvent;
import com.syrelio.driver.event.NetworkEvent;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.vo.HomePageVO;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.module.vo.OrderSummaryVO;
import com.syrelio.driver.socket.SocketData;
import com.syrelio.driver.socket.SocketPushContent;
import com.syrelio.driver.socket.SocketPushType;
import com.syrelio.driver.util.SpeechUtil;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Notification;

public class HomePresenter extends BasePresenter implements HomeContract.Presenter {

    /**
     * Poll period for timeRun: 1000 * 60 = 60,000 ms, one minute.
     */
    private static final int DELAY = 1000 * 60;

    private OrderRepository mOrderRepository;
    private UserRepository mUserRepository;
    private final AMapManager mAMapManager;

    /**
     * Bound to the looper of the thread that builds the presenter; timeRun runs there.
     */
    private Handler handler = new Handler();
    private HomeContract.View mView;
    /**
     * Next page for loadMore. refresh sets it to 2 when it ends, whether it succeeded or failed.
     */
    private int nowPage = 1;
    private LinearLoading mLinearLoading;

    /**
     * True between subscribe and unsubscribe. It gates speech and the view-only callbacks in the
     * event handlers.
     */
    private boolean isResume = false;
    /**
     * Set by the first refresh that returns a non-empty list, so at most one message is spoken
     * from a refresh in this presenter's lifetime.
     */
    private boolean isReported = false;

    @Inject
    public HomePresenter(HomeContract.View view, OrderRepository orderRepository, UserRepository userRepository, AMapManager aMapManager) {
        this.mView = view;
        this.mOrderRepository = orderRepository;
        this.mUserRepository = userRepository;
        this.mAMapManager = aMapManager;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Posting timeRun calls reqWorkInfo at once and starts the one-minute loop that
        // unsubscribe removes.
        handler.post(timeRun);
        reqHomeStatus();

        // Appointments and the order pool count are reloaded here only when mFirstSubscribe is
        // false.
        if (!mFirstSubscribe) {
            getAppointmentList();
            canGrapOrders();
        }
        isResume = true;
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        handler.removeCallbacks(timeRun);
        isResume = false;
    }

    @Override
    public void onCreate() {
        // Must run before push events can reach the @Subscribe handlers below, and onDestory must
        // undo it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestory() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refresh() {
        // Always loads page 1 and replaces the whole list through setList.
        mSubscriptions.add(mUserRepository.getMsgList(1, 1)
                .flatMapIterable(messages -> messages)
                .map(entity -> MessageVO.convert(entity))
                .toList()
                .compose(RxUtil.applySchedulers())
                .doAfterTerminate(() -> {
                    // Runs after both success and error, so the next loadMore always asks for page
                    // 2.
                    nowPage = 2;
                })
                .subscribe(list -> {
                    mView.setList(list);

                    // Only the newest entry, index 0, is looked at. isReported is set even when
                    // status is not 1, so that first non-empty list uses up the one chance to
                    // speak.
                    if (!list.isEmpty() && !isReported) {
                        isReported = true;

                        // A sendType of 1 reads the content aloud; any other value reads the
                        // title.
                        String report = list.get(0).sendType == 1 ? list.get(0).content : list.get(0).title;

                        if (list.get(0).status == 1) {
                            SpeechUtil.speech(((Fragment) mView).getActivity(), report);
                        }
                    }
                }, ex -> {
                    showNetworkError(ex, R.string.network_error, mView);
                    mView.setListFailed();
                }));
    }

    @Override
    public void cancelRefresh() {
    }

    @Override
    public void loadMore() {
        // Appends to the list rather than replacing it.
        mSubscriptions.add(mUserRepository.getMsgList(nowPage, 1)
                .flatMapIterable(messages -> messages)
                .map(entity -> MessageVO.convert(entity))
                .toList()
                .compose(RxUtil.applySchedulers())
                .doOnNext(list -> {
                    // Example: after refresh nowPage is 2. This call loads page 2 and, when it
                    // arrives, leaves nowPage at 3. A failed page is asked for again.
                    nowPage += 1;
                })
                .subscribe(list -> {
                    mView.appendList(list);
                }, ex -> {
                    showNetworkError(ex, R.string.network_error, mView);
                }));
    }

    @Override
    public void deleteMsg(int postion, String msgUuid) {
        // postion is handed back unchanged to deleteSuccess, so the view removes the row it asked
        // about; if the call fails, nothing is removed.
        mSubscriptions.add(mUserRepository.deleteMsg(msgUuid)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> {
                    mView.showLoadingView(false);
                })
                .doAfterTerminate(() -> {
                    mView.hideLoadingView();
                })
                .subscribe(empty -> {
                    mView.deleteSuccess(postion);
                }, ex -> {
                    showNetworkError(ex, R.string.network_error, mView, mUserRepository);
                }));
    }

    @Override
    public void reqWorkInfo() {
        // Called once a minute by timeRun. Errors are dropped, so the view keeps its last info
        // until a later poll succeeds.
        mSubscriptions.add(mUserRepository.reqWorkInfo()
                .map(workInfoEntity -> HomePageVO.convert(workInfoEntity))
                .compose(RxUtil.applySchedulers())
                .subscribe(homePageVO -> {
                    mView.showHomePageInfo(homePageVO);
                }, throwable -> {
                }));
    }

    @Override
    public void getAppointmentList() {
        // Each reply replaces the whole appointment list in the view.
        mSubscriptions.add(mOrderRepository.getAppointmentList()
                .flatMapIterable(entities -> entities)
                .map(entity -> OrderSummaryVO.convert(entity))
                .toList()
                .compose(RxUtil.applySchedulers())
                .subscribe(list -> {
                    mView.appointmentList(list);
                }, ex -> {
                    showNetworkError(ex, R.string.network_error, mView, mUserRepository);
                }));
    }

    @Override
    public void reqHomeStatus() {
        // The ball is shown before the request. The doOnEach callback hides it on any
        // notification, so it also goes away when the request fails.
        mView.showBall(true);
        mSubscriptions.add(mOrderRepository.reqHomeStatus()
                .compose(RxUtil.applySchedulers())
                .doOnNext(orderHomeStatusEntity -> mView.showBall(false))
                .doOnEach(notification -> mView.showBall(false))
                .subscribe(orderHomeStatusEntity -> {
                    mView.showHomeStatus(orderHomeStatusEntity);
                }, ex -> {
                    showNetworkError(ex, R.string.network_error, mView, mUserRepository);
                }));
    }

    @Override
    public void reqOrderDetail(String orderUuid) {
        mSubscriptions.add(mOrderRepository.reqOrderDetail(orderUuid, true)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> {
                    mView.showLoadingView(true);
                })
                .doAfterTerminate(() -> {
                    mView.hideLoadingView();
                })
                .subscribe(orderDetailEntity -> {
                    // isOrderOngoing picks the screen: an ongoing order opens the ongoing view and
                    // any other order opens the detail view, both by the returned uuid.
                    if (orderDetailEntity.isOrderOngoing()) {
                        mView.openOrderOngoing(orderDetailEntity.uuid);
                    } else {
                        mView.openOrderDetail(orderDetailEntity.uuid);
                    }
                }, ex -> {
                    showNetworkError(ex, R.string.network_error, mView, mUserRepository);
                    // On failure the view gets reassign after the error message, and no screen is
                    // opened.
                    mView.reassign();
                }));
    }

    @Override
    public int driverType() {
        return mUserRepository.getDriverType();
    }

    @Override
    public void canGrapOrders() {
        // Without a last known location nothing is requested and the shown count stays as it was.
        // Otherwise the location's adCode selects the area whose order count is fetched, and
        // failures also leave the count unchanged.
        if (mAMapManager.getLastLocation() != null) {
            mSubscriptions.add(mOrderRepository.canGrapOrders(mAMapManager.getLastLocation().getAdCode())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(canGrapOrdersEntity -> {
                        mView.showOrderPool(canGrapOrdersEntity.getOrderCount());
                    }, throwable -> {
                    }));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent event) {
        switch (event.type) {
            // 5000 only reloads the messages.
            case 5000:
                refresh();
                break;
            case SocketPushType.SYSTEM_MESSAGE_NOTICE:
                // Speech needs the screen to be subscribed, but the list is refreshed even when it
                // is not.
                if (isResume) {
                    SocketData socketData = (SocketData) event.obj1;
                    // A missing payload returns at once, which also skips the refresh below.
                    if (socketData == null) return;
                    if (socketData.msgSendType == 1) {
                        SpeechUtil.speech(((Fragment) mView).getActivity(), socketData.content);
                    } else {
                        SpeechUtil.speech(((Fragment) mView).getActivity(), socketData.title);
                    }
                }
                refresh();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        switch (event.type) {
            case SocketPushType.ORDER_PASSENGER_ORDER_PAYED:
                if (isResume) {
                    SocketPushContent socketPushContent = (SocketPushContent) event.obj1;
                    // As above, a null payload ends the handler before refresh.
                    if (socketPushContent == null) return;
                    SpeechUtil.speech(((Fragment) mView).getActivity(), socketPushContent.data.report);
                }
                refresh();
                break;
            case SocketPushType.ORDER_HAS_BEEN_ROBBED:
            // All three only reload the order pool count.
            case SocketPushType.ORDER_PUSH:
            case SocketPushType.ORDER_MATCH_THE_TIMEOVER:
                canGrapOrders();
                break;
            case SocketPushType.ORDER_PASSENGER_CANCEL:
                SocketPushContent orderCancelledPushContent = (SocketPushContent) event.obj1;
                if (orderCancelledPushContent == null) return;
                // A null hasDriver is treated like true. With a driver, the view hears of the
                // cancel only while resumed, but appointments are always reloaded; without one,
                // only the pool count is reloaded.
                if (orderCancelledPushContent.data.hasDriver == null || orderCancelledPushContent.data.hasDriver) {
                    if (isResume) {
                        mView.orderCancelled(orderCancelledPushContent.data);
                    }
                    getAppointmentList();
                } else {
                    canGrapOrders();
                }
                break;
            // The view is told only while resumed, and appointments are reloaded either way unless
            // the payload is null.
            case SocketPushType.ORDER_DISTRIBUTE_TO_OTHER:
                SocketPushContent otherOrderPushContent = (SocketPushContent) event.obj1;
                if (otherOrderPushContent == null) return;
                if (isResume) {
                    mView.orderChangedToOther(otherOrderPushContent.data);
                }
                getAppointmentList();
                break;
            case SocketPushType.ORDER_ADMIN_CLOSE:
                SocketPushContent orderClosedPushContent = (SocketPushContent) event.obj1;
                // The payload's content is not read; a null payload only skips the reload.
                if (orderClosedPushContent == null) return;
                canGrapOrders();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        // Odd types show a notice and the next even type hides it: 1 and 2 for network, 3 and 4
        // for location, 5 and 6 for socket. Any other type is ignored.
        switch (event.type) {
            case 1:
                mView.showNetworkNotice(true);
                break;
            case 2:
                mView.showNetworkNotice(false);
                break;
            case 3:
                mView.showLocationNotice(true);
                break;
            case 4:
                mView.showLocationNotice(false);
                break;
            case 5:
                mView.showSocketNotice(true);
                break;
            case 6:
                mView.showSocketNotice(false);
                break;

        }

    }

    /**
     * Each run fetches working info and then schedules itself again after DELAY.
     */
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            // Removing pending posts first keeps at most one queued timeRun, even if subscribe
            // posted it again before this run.
            handler.removeCallbacks(timeRun);
            reqWorkInfo();
            handler.postDelayed(timeRun, DELAY);
        }
    };

}
