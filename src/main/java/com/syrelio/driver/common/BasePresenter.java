/*
 * Base presenter: tracks whether subscribe is running for the first time, collects Rx
 * subscriptions so that unsubscribe can drop them all, and shows network errors as toasts.
 */
package com.syrelio.driver.common;

import android.widget.Toast;

import com.qianxx.network.RequestError;
import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.user.UserRepository;

import org.litepal.LitePalApplication;

import rx.subscriptions.CompositeSubscription;

public class BasePresenter implements IBasePresenter {
    /**
     * True during the first subscribe only.
     */
    protected boolean mFirstSubscribe;
    protected CompositeSubscription mSubscriptions = new CompositeSubscription();
    private boolean mSubscribed;

    @Override
    public void subscribe() {
        // Reads the old flag before setting it: the first call gives true, every later one false.
        mFirstSubscribe = !mSubscribed;
        mSubscribed = true;
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes everything added but leaves the composite usable for the next
        // subscribe.
        mSubscriptions.clear();
    }

    /**
     * Shows the server's message for a RequestError and the string res for any other failure.
     */
    protected void showNetworkError(Throwable ex, int res, IBaseView view) {
        // Uses the application context, so the toast does not depend on the view being alive.
        String message = ex instanceof RequestError ? ex.getMessage()
                : LitePalApplication.getContext().getString(res);
        Toast.makeText(LitePalApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Delegates to the three-argument form.
     */
    protected void showNetworkError(Throwable ex, int res, IBaseView view, UserRepository userRepository) {
        showNetworkError(ex, res, view);
    }
}
