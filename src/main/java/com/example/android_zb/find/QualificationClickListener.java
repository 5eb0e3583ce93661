/*
 * Validates the owner's questionnaire when its submit button is clicked and, if it passes, records
 * the user as qualified locally and submits that to the server. Checks run in order, and the first
 * failing one shows a toast and stops: questions one and two must be answered, and questions three
 * and four each need at least one box ticked. A No on question one or two then rejects the user;
 * answers to three and four never change the outcome beyond being required.
 */
package com.example.android_zb.find;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.utils.ConfigStore;

class QualificationClickListener implements View.OnClickListener {
	final FindPage owner;
	final Context context;
	QualificationClickListener(FindPage owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	@Override
	public void onClick(View v) {

		if (!owner.quesOneYes.isChecked() && !owner.quesOneNo.isChecked()) {

			Toast.makeText(context, "您好，您还没有完成相关认证~",
					Toast.LENGTH_SHORT).show();
		} else if (!owner.quesTwoYes.isChecked() && !owner.quesTwoNo.isChecked()) {
			Toast.makeText(context, "您好，您还没有完成相关认证~",
					Toast.LENGTH_SHORT).show();
		} else if (!owner.quesThreeOne.isChecked()
				&& !owner.quesThreeTwo.isChecked() && !owner.quesThreeThree.isChecked()
				&& !owner.quesThreeFour.isChecked() && !owner.quesThreeFive.isChecked()
				&& !owner.quesThreeSix.isChecked() && !owner.quesThreeSeven.isChecked()
				&& !owner.quesThreeEight.isChecked()) {
			Toast.makeText(context, "您好，您还没有完成相关认证~",
					Toast.LENGTH_SHORT).show();
		} else if (!owner.quesFourOne.isChecked() && !owner.quesFourTwo.isChecked()
				&& !owner.quesFourThree.isChecked() && !owner.quesFourFour.isChecked()) {
			Toast.makeText(context, "您好，您还没有完成相关认证~",
					Toast.LENGTH_SHORT).show();
		} 
		else if (owner.quesOneNo.isChecked()) {
			Toast.makeText(
					context,
					"抱歉，您的金融资产或者近三年个人年均收入，不符合合格投资人认证~",
					Toast.LENGTH_SHORT).show();
		} else if (owner.quesTwoNo.isChecked()) {
			Toast.makeText(
					context,
					"抱歉，您的金融资产或者近三年个人年均收入，不符合合格投资人认证~",
					Toast.LENGTH_SHORT).show();
		} else {
			// The local flag is set to true before the request is sent, not after it succeeds.
			Userprofile userprofile = (Userprofile) ConfigStore.getObject(
					context, "Userprofile");
			userprofile.getData().setQualified(true);
			ConfigStore
					.putObject(context, "Userprofile", userprofile);
			owner.submitQualified(context);
			if (owner.questionnaireDialog != null) {
				owner.questionnaireDialog.dismiss();
				if (owner.questionnaireDialog != null) {
					owner.questionnaireDialog = null;
				}
			}

		}
	}
}
