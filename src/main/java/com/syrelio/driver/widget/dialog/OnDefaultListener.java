/*
 * Callbacks for DialogCreator.defaultDialog: onCancel for its cancel button, onComfig for confirm.
 */
package com.syrelio.driver.widget.dialog;

public interface OnDefaultListener {

    void onCancel();

    void onComfig();
}
