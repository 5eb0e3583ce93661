/*
 * Receives the outcome of saving a screenshot; onSuccess gets the saved path.
 */
package com.dramenia.ui;

public interface ResultListener
{
  void onFailure();
  void onSuccess(String screenshotPath);
}
