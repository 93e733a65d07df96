/*
 * A warning-type ExSweetAlertDialog whose title, text and confirm label are set once in the
 * constructor; it sets no click listener itself.
 */
package com.syrelio.driver.widget.dialog;

import android.content.Context;

import com.qianxx.view.dialog.ExSweetAlertDialog;

/**
 * A dialog with a title, a text and one button.
 */
public class ConfirmDialog extends ExSweetAlertDialog {

    public ConfirmDialog(Context context, String title, String content, String confirmText) {
        super(context, AlertDialogType.WARNING_TYPE);
        setTitleText(title);
        setContentText(content);
        setConfirmText(confirmText);
    }
}
