/*
 * Lifecycle pair for presenters: subscribe when the view shows, unsubscribe when it hides.
 */
package com.syrelio.driver.common.i;

public interface IBasePresenter {

    void subscribe();

    void unsubscribe();
}
