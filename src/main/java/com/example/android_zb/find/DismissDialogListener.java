/*
 * Click handler that dismisses the owner's questionnaire dialog, if one exists, and clears the
 * owner's reference to it.
 */
package com.example.android_zb.find;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final FindPage owner;
	DismissDialogListener(FindPage owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {

		if (owner.questionnaireDialog != null) {
			owner.questionnaireDialog.dismiss();
			if (owner.questionnaireDialog != null) {
				owner.questionnaireDialog = null;
			}

		}
	}
}
