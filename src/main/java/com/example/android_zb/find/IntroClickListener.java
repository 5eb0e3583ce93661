/*
 * Closes the find page's intro dialog when its content is tapped, and does nothing if that dialog
 * was never created.
 */
package com.example.android_zb.find;

import android.view.View;

class IntroClickListener
  implements View.OnClickListener
{
  final FindPage owner;

  IntroClickListener(FindPage page)
  {
    this.owner = page;
  }

  @Override
  public void onClick(View view)
  {
    if (this.owner.introDialog != null)
      this.owner.introDialog.dismiss();
  }
}
