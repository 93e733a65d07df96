package com.qianxx.view.dialog;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Stand-in for the maker's dialog library: a SweetAlertDialog whose listeners receive this dialog.
 * The work is handed on to cn.pedant's SweetAlertDialog.
 */
public class ExSweetAlertDialog {

    public enum AlertDialogType {
        NORMAL_TYPE(SweetAlertDialog.NORMAL_TYPE),
        ERROR_TYPE(SweetAlertDialog.ERROR_TYPE),
        WARNING_TYPE(SweetAlertDialog.WARNING_TYPE);

        final int mValue;

        AlertDialogType(int value) {
            mValue = value;
        }
    }

    public interface OnSweetClickListener {
        void onClick(ExSweetAlertDialog dialog);
    }

    protected final SweetAlertDialog mDialog;

    public ExSweetAlertDialog(Context context, AlertDialogType type) {
        mDialog = new SweetAlertDialog(context, type.mValue);
    }

    public ExSweetAlertDialog setTitleText(String text) {
        mDialog.setTitleText(text);
        return this;
    }

    public ExSweetAlertDialog setContentText(String text) {
        mDialog.setContentText(text);
        return this;
    }

    public ExSweetAlertDialog setConfirmText(String text) {
        mDialog.setConfirmText(text);
        return this;
    }

    public ExSweetAlertDialog setCancelText(String text) {
        mDialog.setCancelText(text);
        return this;
    }

    public ExSweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mDialog.setConfirmClickListener(dialog -> listener.onClick(this));
        return this;
    }

    public ExSweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mDialog.setCancelClickListener(dialog -> listener.onClick(this));
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
