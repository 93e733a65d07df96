/*
 * Base for fragments: gives them the app component and forwards loading-dialog calls to the host
 * activity, which must be a BaseActivity.
 */
package com.syrelio.driver.common;

import android.support.v4.app.Fragment;
import android.view.View;

import com.syrelio.driver.common.dagger.AppComponent;

public class BaseFragment extends Fragment {
    /**
     * Root view, set by subclasses in onCreateView.
     */
    protected View mView;

    protected AppComponent getAppComponent() {
        return Application.getAppComponent();
    }

    public void showLoadingView(boolean cancelable) {
        ((BaseActivity) getActivity()).showLoadingView(cancelable);
    }

    public void hideLoadingView() {
        ((BaseActivity) getActivity()).hideLoadingView();
    }
}
