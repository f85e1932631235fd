/*
 * Builds and shows a two-button AlertDialog whose buttons both answer one listener. cancelable
 * governs the back key, and canceledOnTouchOutside governs taps outside the dialog. A dialog
 * closed either of those ways calls no listener, since only the buttons report.
 */
package com.ixbenex.xtimecamera.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class LayoutDialogUtil {

    /**
     * A dialog with a cancel and a sure button; the listener hears true for sure, false for cancel.
     */
    public static void showSureDialog(Context context, String title, String text, boolean cancelable, boolean canceledOnTouchOutside,
                                      String cancelText, String sureText, final OnResultClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        listener.result(false);
                    }
                })
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        listener.result(true);
                    }
                })
                .create();
        // Applied to the built dialog after create, because the builder has no such option.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public interface OnResultClickListener {
        void result(boolean isSure);
    }
}
