/*
 * Shows a two-button confirmation alert at once; the caller keeps no reference to the dialog.
 */
package com.dramenia.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {

    /** A yes/no question; each listener may be null. */
    public static void showConfirmDialog(Context context, String title, String message,
                                         DialogInterface.OnClickListener cancelListener,
                                         DialogInterface.OnClickListener confirmListener) {
        // The negative button is added first, then the positive one. A null listener still closes
        // the dialog when its button is tapped.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton("取消", cancelListener)
                .setPositiveButton("确定", confirmListener).show();
    }
}
