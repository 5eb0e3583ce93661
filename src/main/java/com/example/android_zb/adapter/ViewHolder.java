/*
 * Groups the widgets of one list row so getView can look each one up once and then fill it; the
 * adapter reference is fixed at construction.
 */
package com.example.android_zb.adapter;

import android.widget.TextView;

import com.example.android_zb.myview.RoundProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

class ViewHolder
{
  CircleImageView avatar;
  TextView buyTime;
  TextView buyerCount;
  TextView buyerName;
  TextView humanIcon;
  TextView message;
  TextView name;
  TextView prodName;
  TextView progressNumber;
  TextView progressText;
  RoundProgressBar progressBar;
  final LatestInvestAdapter adapter;

  ViewHolder(LatestInvestAdapter adapter)
  {
    this.adapter = adapter;
  }
}
