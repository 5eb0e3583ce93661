/*
 * Holds the row views that FindBlackHeatsAdapter.getView looks up once per inflated row and stores
 * as the view tag, so recycled rows skip findViewById.
 */
package com.example.android_zb.adapter;

import android.widget.TextView;

import com.example.android_zb.myview.RoundProgressBar;

class HeatsViewHolder{
		final FindBlackHeatsAdapter adapter;
		TextView prodName;
		TextView buyPeople;
		TextView proName;
		TextView message;
		TextView progressText;
		TextView progressNumber;//进度
		RoundProgressBar progressBar;
		TextView humanImg;

		HeatsViewHolder(FindBlackHeatsAdapter adapter){
			this.adapter = adapter;
		}
	}
