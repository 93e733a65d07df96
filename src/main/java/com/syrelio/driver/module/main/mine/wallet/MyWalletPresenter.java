/*
 * Runs two repository requests through RxUtil.applySchedulers and reports to the view. Successes
 * go to showDriverInfo or updateSuccess; failures go to showNetworkError with
 * R.string.network_error.
 */
package com.syrelio.driver.module.main.mine.wallet;

import com.qianxx.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

public class MyWalletPresenter extends BasePresenter implements MyWalletContract.Presenter {
    private final MyWalletContract.View mView;
    private final UserRepository mUserRepository;

    @Inject
    public MyWalletPresenter(MyWalletContract.View view, UserRepository userRepository) {
        mView = view;
        mUserRepository = userRepository;
    }

    @Override
    public void reqDriverInfo() {
        mUserRepository.reqDriverInfo()
                .compose(RxUtil.applySchedulers())
                .subscribe(mView::showDriverInfo,
                        ex -> showNetworkError(ex, R.string.network_error, mView, mUserRepository));
    }

    @Override
    public void updateMsg(String uuid, int status) {
        mUserRepository.updateMsg(uuid, status)
                .compose(RxUtil.applySchedulers())
                .subscribe(result -> mView.updateSuccess(uuid),
                        ex -> showNetworkError(ex, R.string.network_error, mView, mUserRepository));
    }
}
