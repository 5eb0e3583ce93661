package com.dramenia.ui;

import android.content.DialogInterface;

class ConfirmCancelListener
  implements DialogInterface.OnClickListener
{
  final CancelClickListener parentListener;
  final DialogInterface dialog;

  ConfirmCancelListener(CancelClickListener listener, DialogInterface dialogInterface)
  {
    parentListener = listener;
    dialog = dialogInterface; 
  }

  public void onClick(DialogInterface dialogInterface, int i)
    {
      // Uses the feedback dialog, not the confirm one. Restoring mShowing lets cancel() close it:
      // its cancel listener deletes the screenshots, and the dismiss triggers reset().
      FeedbackDialog.setDialogShowing(dialog, Boolean.valueOf(true));
      parentListener.feedbackDialog.alertDialog.cancel();
    }
}
