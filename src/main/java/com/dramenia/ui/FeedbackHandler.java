/*
 * Handler for submission results: what 20001 shows a thank-you toast and 20002 a failure toast.
 * Both clear the screenshot directory for the dialog's context, and any other what value is
 * ignored. Created in showFeedbackDialog, so it runs on that thread's looper.
 */
package com.dramenia.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dramenia.util.ReportManager;

class FeedbackHandler extends Handler
{
  final FeedbackDialog feedbackDialog;

  FeedbackHandler(FeedbackDialog dialog)
  {
  feedbackDialog = dialog; 
  }

  public void handleMessage(Message message)
  {
    switch (message.what) {
    case 20001:
      Toast.makeText(feedbackDialog.context, "谢谢你的反馈", Toast.LENGTH_SHORT).show();
      ReportManager.getInstance().deleteScreenshots(ReportManager.getInstance().getScreenshotDir(feedbackDialog.context));
          break;
    case 20002:
	      Toast.makeText(feedbackDialog.context, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
	      ReportManager.getInstance().deleteScreenshots(ReportManager.getInstance().getScreenshotDir(feedbackDialog.context));
          break;
    }
  }
}
