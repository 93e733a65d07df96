/*
 * Sends one order's fare or its cash receipt through OrderRepository and tells the view of the
 * answer. setOrderUuid must come before either request, since both read mOrderUuid; each request
 * runs on the schedulers RxUtil gives, and any failure shows the network error text on the view.
 */
package com.syrelio.driver.module.order.price;

import com.qianxx.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.order.OrderRepository;

import javax.inject.Inject;

/**
 * Sends the fare of one order, or that its fare was paid in cash.
 */
public class PriceInputPresenter extends BasePresenter implements PriceInputContract.Presenter {

    private final PriceInputContract.View mView;
    private final OrderRepository mOrderRepository;
    /**
     * Null until setOrderUuid is called.
     */
    private String mOrderUuid;

    @Inject
    public PriceInputPresenter(PriceInputContract.View view, OrderRepository orderRepository) {
        mView = view;
        mOrderRepository = orderRepository;
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        mOrderUuid = orderUuid;
    }

    @Override
    public void updateFare(String price) {
        // The view gets the fare the repository emits, not the input string, paired with
        // mOrderUuid as it is when the answer arrives.
        mOrderRepository.updateFare(mOrderUuid, price)
                .compose(RxUtil.applySchedulers())
                .subscribe(fare -> mView.updateFareSuccess(mOrderUuid, fare),
                        ex -> showNetworkError(ex, R.string.network_error, mView));
    }

    @Override
    public void receiveCash() {
        mOrderRepository.receiveCash(mOrderUuid)
                .compose(RxUtil.applySchedulers())
                .subscribe(s -> mView.cashSuccess(),
                        ex -> showNetworkError(ex, R.string.network_error, mView));
    }
}
