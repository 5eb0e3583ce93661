/*
 * Turns a tap on a feed row into a FindPage.openDetail call with the raw list position, which that
 * method adjusts for a header row. Taps are ignored while offline.
 */
package com.example.android_zb.find;

import android.view.View;
import android.widget.AdapterView;

import com.example.android_zb.utils.NetworkUtils;

class ItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FindPage owner;

  ItemClickListener(FindPage page)
  {
    this.owner = page;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    if (NetworkUtils.isNetworkAvailable(this.owner.context))
      this.owner.openDetail(position);
  }
}
