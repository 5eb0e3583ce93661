/*
 * Makes the four question-four checkboxes behave as a single choice: checking one unchecks the
 * other three.
 */
package com.example.android_zb.find;

import android.widget.CompoundButton;

import com.example.android_zb.R;

class QuestionCheckListener implements CompoundButton.OnCheckedChangeListener {
	final FindPage owner;
	QuestionCheckListener(FindPage owner) {
		this.owner = owner;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Ids other than the four question-four boxes are ignored.
		switch (buttonView.getId()) {
		case R.id.ques_four_rg_one:
			// Unchecking the others re-enters this listener with isChecked false, which does
			// nothing, so there is no recursion. Unchecking the current box leaves none checked,
			// which the submit check then rejects.
			if (isChecked) {
				owner.quesFourTwo.setChecked(false);
				owner.quesFourThree.setChecked(false);
				owner.quesFourFour.setChecked(false);

			}

			break;
		case R.id.ques_four_rg_two:

			if (isChecked) {
				owner.quesFourOne.setChecked(false);
				owner.quesFourThree.setChecked(false);
				owner.quesFourFour.setChecked(false);

			}

			break;
		case R.id.ques_four_rg_three:
			if (isChecked) {
				owner.quesFourOne.setChecked(false);
				owner.quesFourTwo.setChecked(false);
				owner.quesFourFour.setChecked(false);
			}

			break;
		case R.id.ques_four_rg_four:
			if (isChecked) {
				owner.quesFourOne.setChecked(false);
				owner.quesFourTwo.setChecked(false);
				owner.quesFourThree.setChecked(false);

			}

			break;

		}
	}
}
