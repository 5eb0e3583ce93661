/*
 * Runs when the feedback dialog is cancelled: it hides the builder's keyboard and has
 * ReportManager clear the screenshot directory for this context, so an abandoned screenshot is
 * discarded.
 */
package com.dramenia.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.dramenia.util.ReportManager;

class DialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final FeedbackDialog feedbackDialog;
  final Context context;

  DialogCancelListener(FeedbackDialog dialog, Context ctx)
  {
    feedbackDialog = dialog;
    context = ctx;
  }

  public void onCancel(DialogInterface dialogInterface)
    {
      feedbackDialog.dialog.hideKeyboard();
      ReportManager.getInstance().deleteScreenshots(ReportManager.getInstance().getScreenshotDir(context));
    }
}
