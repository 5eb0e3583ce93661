/*
 * Copies the trimmed invite-code text to the system clipboard on a long press and shows a
 * confirmation toast.
 */
package com.example.android_zb;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class InviteCodeLongClickListener implements View.OnLongClickListener {
	
	final MainSettingYaoQingActivity activity;
	
	InviteCodeLongClickListener(MainSettingYaoQingActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	public boolean onLongClick(View arg0) {
		// 得到剪贴板管理器 
		android.content.ClipboardManager cmb = (android.content.ClipboardManager) 
		        activity.getSystemService(Context.CLIPBOARD_SERVICE); 
		// setText is the deprecated plain-text clipboard call, and the suppression above covers
		// it.
		cmb.setText(activity.numberText.getText().toString().trim());
		
		Toast.makeText(activity, "内容已复制", Toast.LENGTH_SHORT).show();
		// Returning false reports the long click as not consumed.
		return false;
	}

}
