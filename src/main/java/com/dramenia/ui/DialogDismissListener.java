/*
 * Resets the FeedbackDialog singleton whenever its dialog is dismissed, so the next show builds a
 * fresh dialog.
 */
package com.dramenia.ui;

import android.content.DialogInterface;

class DialogDismissListener
  implements DialogInterface.OnDismissListener
  {
    final FeedbackDialog feedbackDialog;

    DialogDismissListener(FeedbackDialog dialog)
    {
      feedbackDialog = dialog;
    }

    public void onDismiss(DialogInterface dialogInterface)
    {
      feedbackDialog.reset();
    }
  }
