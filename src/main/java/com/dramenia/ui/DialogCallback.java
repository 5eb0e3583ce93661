/*
 * Hooks called when a new feedback dialog starts showing and when it is torn down.
 */
package com.dramenia.ui;

public interface DialogCallback
{
  void onShow();
  void onHide();
}
