/*
 * Contract every view offers its presenter: showing and hiding a loading indicator.
 */
package com.syrelio.driver.common.i;

public interface IBaseView<P> {

    void showLoadingView(boolean cancelable);

    void hideLoadingView();
}
