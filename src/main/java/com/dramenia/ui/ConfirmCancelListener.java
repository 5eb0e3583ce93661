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
      // Uses the feedback dialog, not the confirm one. Restoring mShowing lets dismiss() close it
      // and trigger reset().
      FeedbackDialog.setDialogShowing(dialog, Boolean.valueOf(true));
      parentListener.feedbackDialog.alertDialog.dismiss();
    }
}
