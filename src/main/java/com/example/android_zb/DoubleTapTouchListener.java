/*
 * Treats two touch-down events less than a second apart as a double tap and asks the invite
 * activity to share its invite, printing any exception that sharing throws.
 */
package com.example.android_zb;

import android.view.MotionEvent;
import android.view.View;

class DoubleTapTouchListener implements View.OnTouchListener {
	
	final MainSettingYaoQingActivity activity;
	long lastTapTime;
	long previousTapTime;

	DoubleTapTouchListener(MainSettingYaoQingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			previousTapTime = lastTapTime;
			lastTapTime = System.currentTimeMillis();
			// On the very first tap previousTapTime is still 0, so the delta is the whole epoch
			// time and no share fires.
			long tapTimeDelta = lastTapTime - previousTapTime;
			if(tapTimeDelta < 1000){
			//双击了
				try
				{
					activity.shareInvite();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				// Both paths return false, so the touch is never consumed and the view still gets
				// it.
				return false;
			}
		}
		return false;		

	}

}
