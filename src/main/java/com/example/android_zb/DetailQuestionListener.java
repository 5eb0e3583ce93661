/*
 * Gives the four question-four check boxes of MainFindUserProductDetail single-choice behaviour.
 * Checking one box clears the other three; unchecking a box leaves the rest alone, so no answer
 * may be selected.
 */
package com.example.android_zb;

import android.widget.CompoundButton;

/**
 * MainFindUserProductDetail
 * 合格投资人认证问卷第四题的单选监听类
 */
class DetailQuestionListener implements CompoundButton.OnCheckedChangeListener {

    MainFindUserProductDetail detail;

    DetailQuestionListener(MainFindUserProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ids not among the four ques_four_rg ids fall to default and are ignored; a box fed back
        // through setChecked(false) arrives with isChecked false and changes nothing further.
        switch (buttonView.getId()) {
            case R.id.ques_four_rg_one:
                if (isChecked) {
                    detail.questionFourTwo.setChecked(false);
                    detail.questionFourThree.setChecked(false);
                    detail.questionFourFour.setChecked(false);
                }
                break;
            case R.id.ques_four_rg_two:
                if (isChecked) {
                    detail.questionFourOne.setChecked(false);
                    detail.questionFourThree.setChecked(false);
                    detail.questionFourFour.setChecked(false);
                }
                break;
            case R.id.ques_four_rg_three:
                if (isChecked) {
                    detail.questionFourOne.setChecked(false);
                    detail.questionFourTwo.setChecked(false);
                    detail.questionFourFour.setChecked(false);
                }
                break;
            case R.id.ques_four_rg_four:
                if (isChecked) {
                    detail.questionFourOne.setChecked(false);
                    detail.questionFourTwo.setChecked(false);
                    detail.questionFourThree.setChecked(false);
                }
                break;

            default:
                break;
        }

    }
}
