/*
 * Handles the feedback dialog's cancel button. It closes the dialog at once when contact, content
 * and screenshot are all empty. Otherwise it keeps the dialog open and shows a confirmation whose
 * listener finishes the cancel.
 */
package com.dramenia.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.dramenia.util.DialogHelper;
import com.dramenia.util.ReportManager;
import com.dramenia.util.StringUtils;

class CancelClickListener
  implements DialogInterface.OnClickListener
{
  final FeedbackDialog feedbackDialog;
  final Context context;

  CancelClickListener(FeedbackDialog dialog, Context ctx)
  {
    feedbackDialog = dialog;
    context = ctx;
  }

  public void onClick(DialogInterface dialogInterface, int i) {
    // The screenshot is copied in before the check, so an attached screenshot alone counts as
    // feedback worth confirming.
    feedbackDialog.screenshotFile = feedbackDialog.dialog.imageFile;
    // Only the content is trimmed, so whitespace-only content counts as empty but whitespace-only
    // contact text does not.
    if (StringUtils.isEmpty(feedbackDialog.dialog.getContactEditText().getText().toString())
        && (feedbackDialog.screenshotFile == null)
        && StringUtils.isEmpty(feedbackDialog.dialog.getContentEditText().getText().toString().trim())) {
      // Resets mShowing to true in case an earlier declined confirmation left it false, so the
      // cancel() below really closes the dialog.
      FeedbackDialog.setDialogShowing(dialogInterface, true);
    }
    else {
      // Keep the dialog open and ask before discarding the entered feedback.
      FeedbackDialog.setDialogShowing(dialogInterface, false);
      DialogHelper.showConfirmDialog(feedbackDialog.context, "", "点击取消后反馈内容将丢失，确认取消吗？", null, new ConfirmCancelListener(this, dialogInterface));
      return;
    }
    // Cancelling also fires DialogCancelListener and then the dismiss listener, which resets the
    // singleton.
    dialogInterface.cancel();
    feedbackDialog.dialog.hideKeyboard();
    ReportManager.getInstance().deleteScreenshots(ReportManager.getInstance().getScreenshotDir(context));
  }
}
