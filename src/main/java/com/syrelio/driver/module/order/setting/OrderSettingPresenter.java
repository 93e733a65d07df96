/*
 * Loads the remind type and the start and end addresses from OrderRepository, lets the user change
 * them, and saves all three together. onCreate fills the fields and the view from the server; the
 * select and clear methods change only the local fields and the view, so nothing reaches the
 * server until reqSaveRemindType. Both requests are held in mRequests, which onDestory clears.
 */
package com.syrelio.driver.module.order.setting;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.qianxx.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the remind type and the start and end addresses, read from and saved to the server.
 */
public class OrderSettingPresenter extends BasePresenter implements OrderSettingContract.Presenter {

    private final OrderSettingContract.View mView;
    private final OrderRepository mOrderRepository;
    private final UserRepository mUserRepository;
    /**
     * Starts at 1, which the mapping in onCreate would show as switch position 2, until the load
     * replaces it.
     */
    private int mRemindType = 1;
    /**
     * Null until loaded or entered; a clear sets an empty string, not null.
     */
    private String mStart;
    private String mEnd;
    /** Unlike mSubscriptions, kept over a pause: a setting loaded or saved meanwhile still counts. */
    private final CompositeSubscription mRequests = new CompositeSubscription();

    @Inject
    public OrderSettingPresenter(OrderSettingContract.View view, OrderRepository orderRepository, UserRepository userRepository) {
        mView = view;
        mOrderRepository = orderRepository;
        mUserRepository = userRepository;
    }

    @Override
    public void onCreate() {
        mRequests.add(mOrderRepository.getOrderSetting()
                .compose(RxUtil.applySchedulers())
                .subscribe(setting -> {
                    // The loaded type overwrites any selectRemindType made before the answer came.
                    mRemindType = setting.remindType;
                    // 开关位置：2→0，3→1，其余→2
                    mView.setSsConfigPosition(mRemindType == 2 ? 0 : mRemindType == 3 ? 1 : 2);
                    mView.setAppointTimeDisplay(mRemindType);
                    // Kept as well as shown, so a later save sends the loaded addresses back
                    // unchanged unless edited.
                    mStart = setting.startAddress;
                    mEnd = setting.endAddress;
                    mView.changeStart(mStart);
                    mView.changeEnd(mEnd);
                }, ex -> showNetworkError(ex, R.string.network_error, mView)));
    }

    @Override
    public void selectRemindType(int type) {
        mRemindType = type;
        mView.setAppointTimeDisplay(type);
    }

    @Override
    public void selectStart() {
        inputAddress("起点", start -> {
            mStart = start;
            mView.changeStart(start);
        });
    }

    @Override
    public void selectEnd() {
        inputAddress("终点", end -> {
            mEnd = end;
            mView.changeEnd(end);
        });
    }

    /**
     * Asks for an address in a small dialog; confirm hands on the text entered.
     */
    private void inputAddress(String title, Action1<String> chosen) {
        // The view must be a Fragment, and an attached one, since its context builds the dialog.
        EditText editText = new EditText(((Fragment) mView).getContext());
        new AlertDialog.Builder(editText.getContext())
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> chosen.call(editText.getText().toString().trim()))
                .show();
    }

    @Override
    public void clearStart() {
        mStart = "";
        mView.changeStart(mStart);
    }

    @Override
    public void clearEnd() {
        mEnd = "";
        mView.changeEnd(mEnd);
    }

    @Override
    public void reqSaveRemindType() {
        // Sends the current values of all three fields, so an address still null because the load
        // never finished goes out as null.
        mRequests.add(mOrderRepository.saveOrderSetting(mRemindType, mStart, mEnd)
                .compose(RxUtil.applySchedulers())
                .subscribe(s -> mView.saveRemindTypeSuccess(),
                        ex -> showNetworkError(ex, R.string.network_error, mView)));
    }

    @Override
    public int driverType() {
        // Read from UserRepository on each call; the presenter keeps no copy.
        return mUserRepository.getDriverType();
    }

    @Override
    public void onDestory() {
        // CompositeSubscription.clear unsubscribes the pending requests but leaves the composite
        // usable, so onCreate can add to it again later.
        mRequests.clear();
    }
}
