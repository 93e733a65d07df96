/*
 * Builds plain support-library AlertDialogs with a message and two buttons.
 */
package com.syrelio.driver.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;

public class DialogCreator {

    /**
     * A dialog with the text, a cancel and a confirm button.
     */
    public static Dialog defaultDialog(Context context, String text, boolean cancelable, OnDefaultListener listener) {
        // The dialog is created but not shown; a button click calls the listener and then closes
        // the dialog, so listener must be non-null by then.
        return new AlertDialog.Builder(context)
                .setMessage(text)
                .setCancelable(cancelable)
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .setPositiveButton("确定", (dialog, which) -> listener.onComfig())
                .create();
    }
}
