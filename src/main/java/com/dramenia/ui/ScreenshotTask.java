/*
 * Writes the captured bitmap to the given path on a background thread using BitmapSaver. Then, on
 * the UI thread, it reports success with FeedbackDialog's screenshotPath, or failure, to the
 * static result listener if one is set.
 */
package com.dramenia.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dramenia.util.BitmapSaver;

class ScreenshotTask extends AsyncTask<Void, Void, Boolean>
{
  final FeedbackDialog feedbackDialog;
  final Bitmap bitmap;
  final String filePath;

  ScreenshotTask(FeedbackDialog dialog, Bitmap img, String path)
  {
    feedbackDialog = dialog;
    bitmap = img;
    filePath = path; 
  }

  @Override
  protected Boolean doInBackground(Void... params)
    {
      return BitmapSaver.save(bitmap, filePath).booleanValue() ? Boolean.valueOf(true) : Boolean.valueOf(false);
    }

  @Override
  protected void onPostExecute(Boolean success) {
      super.onPostExecute(success);
      if (success.booleanValue()) {
        // The listener is read when the task completes, so one set after the task started still
        // gets the result.
        if (FeedbackDialog.resultListener != null)
          FeedbackDialog.resultListener.onSuccess(feedbackDialog.screenshotPath);
      } else if (FeedbackDialog.resultListener != null)
        FeedbackDialog.resultListener.onFailure();
    }
}
