/*
 * Keeps at most one app dialog open through a shared instance. Each show method builds a dialog
 * and passes it to show, which first closes the tracked dialog and then tracks the new one. show
 * and dismiss both lock the instance, so a show and a dismiss cannot interleave.
 */
package com.dalvinia.common.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Shows one dialog at a time: a new one replaces the one showing. dismiss() may be called from any
 * thread and when nothing is showing.
 */
public class KKDialog {
    public static final String IS_LOADING = "加载中，请稍候...";

    private static KKDialog instance;
    private Dialog dialog;

    public static synchronized KKDialog getInstance() {
        if (instance == null)
            instance = new KKDialog();
        return instance;
    }

    public void showProgressBar(Context context, String message) {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(message);
        // A tap outside the dialog does not close it.
        progress.setCanceledOnTouchOutside(false);
        show(progress);
    }

    /**
     * A confirm dialog; left and right are the two buttons' listeners, given the button view.
     */
    public void showDialg(Context context, final View.OnClickListener left, final View.OnClickListener right,
                          String message, String leftText, String rightText) {
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // The negative button maps to left and any other button to right.
                View.OnClickListener l = which == DialogInterface.BUTTON_NEGATIVE ? left : right;
                // A null listener does nothing extra; the button still closes the dialog.
                if (l != null)
                    l.onClick(((AlertDialog) d).getButton(which));
            }
        };
        show(new AlertDialog.Builder(context).setMessage(message)
                .setNegativeButton(leftText, onClick).setPositiveButton(rightText, onClick).create());
    }

    public void showNoNetPlayDialog(Context context) {
        // The OK button has no listener and only closes the dialog.
        show(new AlertDialog.Builder(context).setTitle("无法播放")
                .setMessage("当前网络不可用，请检查网络连接后再试").setPositiveButton("确定", null).create());
    }

    private synchronized void show(Dialog d) {
        // This runs while the lock is already held; Java locks are reentrant, so this call does
        // not block.
        dismiss();
        dialog = d;
        d.show();
    }

    public synchronized void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes any later dismiss do nothing.
            dialog = null;
        }
    }
}
