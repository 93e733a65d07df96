/*
 * A normal-type ExSweetAlertDialog with a title, a text and two labelled buttons, set once at
 * construction; it sets no click listeners itself.
 */
package com.syrelio.driver.widget.dialog;

import android.content.Context;

import com.qianxx.view.dialog.ExSweetAlertDialog;

/**
 * A dialog with a title, a text, a cancel and a confirm button.
 */
public class TwoSelectorDialog extends ExSweetAlertDialog {

    public TwoSelectorDialog(Context context, String title, String content) {
        // Uses 取消 and 确定 as the cancel and confirm labels, the same ones DialogCreator shows.
        this(context, title, content, "取消", "确定");
    }

    public TwoSelectorDialog(Context context, String title, String content, String cancelText, String confirmText) {
        super(context, AlertDialogType.NORMAL_TYPE);
        setTitleText(title);
        setContentText(content);
        setCancelText(cancelText);
        setConfirmText(confirmText);
    }
}
