/*
 * Drives the incoming-order popup: loads an order's details, announces it by speech, runs a
 * once-a-second countdown, and sends the driver's grab or ignore to the order repository. A
 * Handler-posted runnable counts mTime down, and mBufferStatus decides what happens at zero: a
 * 3-second wait turns into a 15-second grab window, and an expired window, a failed grab or an
 * invalid order closes the popup. orderDetail starts the countdown; grabFail and orderInvalid
 * restart it in a new status. Between subscribe and unsubscribe, socket pushes arrive through
 * EventBus and can swap in a new order or invalidate the current one. onDestory must be called to
 * stop the self-reposting runnable.
 */
package com.syrelio.driver.module.order.popup;

import android.os.Handler;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.qianxx.network.RequestError;
import com.qianxx.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.socket.SocketPushContent;
import com.syrelio.driver.socket.SocketPushType;
import com.syrelio.driver.util.SpeechUtil;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class OrderPopupPresenter extends BasePresenter implements OrderPopupContract.Presenter {
    /**
     * Both times are counted in one-second ticks of mTimerRun.
     */
    private static final int BUFFER_TIME = 3;
    private static final int GRAB_TIME = 15;

    private OrderPopupContract.View mView;
    private OrderRepository mOrderRepository;
    private UserRepository mUserRepository;
    /**
     * Empty until setOrderUuid or an assignment push sets it; requests, the ignore-list check and
     * push matching all use this value.
     */
    private String mOrderUuid = "";
    private int mTime = BUFFER_TIME;
    /**
     * 0 waiting, 1 grab window, 2 grab failed, 3 invalid; sent to the view with the remaining time
     * on each tick.
     */
    private int mBufferStatus;
    private boolean isRessign;
    private boolean mIsGrabing;
    /**
     * Created with the creating thread's Looper, so every tick and every view call from the
     * runnable runs on that thread.
     */
    private Handler mHandler = new Handler();
    private Runnable mTimerRun = new Runnable() {
        @Override
        public void run() {
            // Removing every pending copy first keeps exactly one tick queued, even when
            // orderDetail posts again while a countdown is already running.
            mHandler.removeCallbacks(mTimerRun);
            mTime--;
            // Example: starting at 3 in status 0, ticks show 2 and 1; on the third tick mTime hits
            // 0, the status becomes 1 with 15 seconds, and the view shows 15.
            if (mTime <= 0) {
                switch (mBufferStatus) {
                    case 0://等待
                        mTime = GRAB_TIME;
                        mBufferStatus = 1;
                        break;
                    case 1://抢单
                        mTime = 0;
                        // While a grab is in flight, the window does not close; each tick resets
                        // mTime to 0 and reposts until the grab result changes the status.
                        if (!mIsGrabing) {
                            mView.showBuffering(mTime, mBufferStatus);
                            mView.closeActivity();
                            return;
                        }
                        break;
                    case 2://抢单失败
                        mTime = 0;
                        mView.showBuffering(mTime, mBufferStatus);
                        mView.closeActivity();
                        break;
                    case 3://无效单
                        mTime = 0;
                        mView.showBuffering(mTime, mBufferStatus);
                        mView.closeActivity();
                        break;
                }
            }
            mView.showBuffering(mTime, mBufferStatus);
            mHandler.postDelayed(mTimerRun, 1000);
        }
    };

    @Inject
    public OrderPopupPresenter(OrderPopupContract.View view, OrderRepository orederRepository, UserRepository userRepository) {
        mView = view;
        mOrderRepository = orederRepository;
        mUserRepository = userRepository;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Registration is what lets onOrderEvent receive pushes; unsubscribe removes it.
        EventBus.getDefault().register(this);

        mIsGrabing = false;
        // An empty ignore-list source is turned into an error so the completion callback, which
        // hides the ignore control, does not run; the next and error callbacks do nothing.
        mOrderRepository.ignoreList()
                .switchIfEmpty(Observable.error(new Throwable("no element")))
                .filter(strings -> {
                    for (String string : strings) {
                        if (string.equals(mOrderUuid)) {
                            return true;
                        }
                    }
                    return null;
                })
                .compose(RxUtil.applySchedulers())
                .subscribe(strings -> {
                }, throwable -> {
                }, () -> mView.hideIgnore());
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        // Must be set before orderDetail, grabOrder or ignoringOrder, which all send this uuid.
        mOrderUuid = orderUuid;
    }

    @Override
    public String getOrderUuid() {
        return mOrderUuid;
    }

    @Override
    public void orderDetail() {
        mOrderRepository.reqOrderDetail(mOrderUuid, true)
                .map(OrderVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .subscribe(orderVO -> {
                    // Main status 5 means the order is closed; sub status 990 selects the
                    // back-office message, any other sub status the passenger-cancel message.
                    if (orderVO.mainStatus == 5) {
                        if (orderVO.subStatus == 990) {
                            orderInvalid("订单已由后台关闭");
                        } else {
                            orderInvalid("订单已被乘客取消");
                        }
                    } else {
                        LatLng curLatLng = null;
                        // Only time types 1, 3 and 4 get the driver's current position; for any
                        // other type the view receives null.
                        if (orderVO.typeTime == 1 || orderVO.typeTime == 3 || orderVO.typeTime == 4) {
                            curLatLng = mUserRepository.getLatLng();
                        }
                        mView.setOrderInfo(orderVO, curLatLng);

                        // A '#' in the report marks where the distance goes: for 'A#B' and an
                        // origin 2500 m away, A + '2.50' + the kilometre unit + B is spoken, while
                        // 800 m gives A + '800.00' + the metre unit + B. Text without '#' is
                        // spoken whole, and an empty report becomes the stock new-order phrase.
                        String[] reportSplit = orderVO.report.split("#");
                        DecimalFormat df = new DecimalFormat("0.00");
                        if (reportSplit.length > 1) {
                            double distance = AMapUtils.calculateLineDistance(curLatLng, orderVO.getOriginLatLng());
                            if (distance > 1000) {
                                distance = distance / 1000;
                                reportNewOrder(reportSplit[0] + df.format(distance) + "公里" + reportSplit[1]);
                            } else {
                                reportNewOrder(reportSplit[0] + df.format(distance) + "米" + reportSplit[1]);
                            }
                        } else {
                            reportNewOrder(reportSplit[0]);
                        }
                    }
                }, ex -> {
                    // Error 20001 on the detail request is treated as the order having gone to
                    // another driver; every other failure shows the generic network error.
                    if (ex instanceof RequestError && ((RequestError) ex).getErrCode() == 20001) {
                        orderInvalid("订单已被其他司机抢走");
                    } else {
                        showNetworkError(ex, R.string.network_error, mView, mUserRepository);
                    }
                });
        // The countdown starts as soon as the request is sent, not when it returns, using whatever
        // mTime and status are current.
        mView.showBuffering(mTime, mBufferStatus);
        mHandler.postDelayed(mTimerRun, 1000);
    }

    @Override
    public void grabOrder() {
        // mIsGrabing blocks repeat grabs while one is in flight. subscribe() and a failed grab
        // reset it.
        if (!mIsGrabing) {
            mIsGrabing = true;
            // Unlike the detail request, this subscription is added to mSubscriptions.
            mSubscriptions.add(mOrderRepository.reqGrab(mOrderUuid)
                    .map(OrderVO::createFrom)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(orderVO -> {
                        SpeechUtil.speech(mView.getContext(), R.string.speech_order_grab_success);
                        mView.grabSuccess(mOrderUuid);
                        // Success is announced to other components through EventBus; sub status
                        // 210 also posts a second event with the same uuid.
                        EventBus.getDefault().post(new SocketEvent(108, 2, "DDPD", mOrderUuid));
                        if (orderVO.subStatus == 210) {
                            EventBus.getDefault().post(new SocketEvent(108, 1, "SJCF", mOrderUuid));
                        }
                    }, ex -> {
                        // Clearing the flag lets the driver retry and lets an expired grab window
                        // close the popup again.
                        mIsGrabing = false;
                        if (ex instanceof RequestError) {
                            RequestError requestError = (RequestError) ex;
                            // Codes 1001–1003 and 1100 count as an invalid order and 1004 as a
                            // conflict. Any other code falls back to the network error.
                            switch (requestError.getErrCode()) {
                                case 1001:
                                case 1002:
                                case 1003:
                                case 1100:
                                    grabFail("订单失效", requestError.getMessage());
                                    break;
                                case 1004:
                                    grabFail("订单冲突", requestError.getMessage());
                                    break;
                                default:
                                    showNetworkError(ex, R.string.network_error, mView, mUserRepository);
                                    break;
                            }
                        } else {
                            showNetworkError(ex, R.string.network_error, mView, mUserRepository);
                        }
                    }));
        }
    }

    @Override
    public int driverType() {
        return mUserRepository.getDriverType();
    }

    @Override
    public void ignoringOrder() {
        // The ignore event is posted before the uuid is recorded in the repository's ignore list.
        EventBus.getDefault().post(new OrderEvent(4000, mOrderUuid));
        mOrderRepository.ignoringOrder(mOrderUuid);
    }

    @Override
    public void onDestory() {
        // Without this the runnable keeps reposting itself every second and calling into the view.
        mHandler.removeCallbacks(mTimerRun);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent orderEvent) {
        switch (orderEvent.type) {
            // An assignment replaces the shown order: speech stops, the countdown resets to a
            // fresh 3-second wait, and details reload. The extra post from orderDetail is
            // collapsed by the runnable's own removeCallbacks.
            case SocketPushType.ORDER_DISTRIBUTE://指派订单
                SpeechUtil.stop(mView.getContext());
                if (orderEvent.obj1 != null) {
                    SocketPushContent pushContent = (SocketPushContent) orderEvent.obj1;
                    mOrderUuid = pushContent.orderUuid;
                    mTime = BUFFER_TIME;
                    mBufferStatus = 0;
                    mView.setAssign();
                    orderDetail();
                }
                break;
            case SocketPushType.ORDER_HAS_BEEN_ROBBED:
            case SocketPushType.ORDER_PASSENGER_CANCEL:
            case SocketPushType.ORDER_ADMIN_CLOSE:
            case SocketPushType.ORDER_MATCH_THE_TIMEOVER:
                if (orderEvent.obj1 != null) {
                    SocketPushContent pushContent = (SocketPushContent) orderEvent.obj1;
                    // Only a push about the order on screen invalidates it; the uuid is read from
                    // the nested data object here, not from pushContent.orderUuid as in the
                    // assignment case.
                    if (mOrderUuid.equals(pushContent.data.orderUuid)) {
                        orderInvalid(pushContent.data.content);
                    }
                }
                break;
        }
    }

    /**
     * 抢单失败
     */
    private void grabFail(String title, String failReason) {
        // Restarts the countdown in status 2 with 3 seconds, so the failure stays on screen for
        // three ticks (2, 1, then 0 closes the popup).
        mHandler.removeCallbacks(mTimerRun);
        SpeechUtil.speech(mView.getContext(), failReason);
        mTime = BUFFER_TIME;
        mBufferStatus = 2;
        mView.grabFail(mTime, title, failReason);
        mHandler.postDelayed(mTimerRun, 1000);
    }

    /**
     * 无效单
     */
    private void orderInvalid(String invalid) {
        // Same restart as grabFail but in status 3; any earlier tick is removed first so the new
        // 3-second count is not shortened.
        mHandler.removeCallbacks(mTimerRun);
        SpeechUtil.speech(mView.getContext(), invalid);
        mTime = BUFFER_TIME;
        mBufferStatus = 3;
        mView.orderInvalid(mTime, invalid);
        mHandler.postDelayed(mTimerRun, 1000);
    }

    private void reportNewOrder(String report) {
        // An empty report falls back to the stock new-order phrase, which is the case for an order
        // with no report text.
        if (TextUtils.isEmpty(report)) {
            SpeechUtil.speech(mView.getContext(), R.string.speech_order_new);
        } else {
            SpeechUtil.speech(mView.getContext(), report);
        }
    }
}
