/*
 * Makes the four check boxes of question four in MainFindBuyPro behave as a single choice. When
 * the box that fired becomes checked, the other three are cleared. Unchecking a box changes
 * nothing, so the question can be left with no answer.
 */
package com.example.android_zb;

import android.widget.CompoundButton;

//
//  问卷第四题的单选监听类
//
class BuyQuestionListener implements CompoundButton.OnCheckedChangeListener {

    MainFindBuyPro buyPro;

    BuyQuestionListener(MainFindBuyPro buyPro) {
        this.buyPro = buyPro;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The box id picks which three to clear; if those boxes share this listener, each
        // setChecked(false) re-enters here with isChecked false and does nothing, so the clearing
        // does not loop.
        switch (buttonView.getId()) {
            case R.id.ques_four_rg_one:
                if (isChecked) {
                    buyPro.quesFourTwoCheck.setChecked(false);
                    buyPro.quesFourThreeCheck.setChecked(false);
                    buyPro.quesFourFourCheck.setChecked(false);
                }
                break;
            case R.id.ques_four_rg_two:
                if (isChecked) {
                    buyPro.quesFourOneCheck.setChecked(false);
                    buyPro.quesFourThreeCheck.setChecked(false);
                    buyPro.quesFourFourCheck.setChecked(false);
                }
                break;
            case R.id.ques_four_rg_three:
                if (isChecked) {
                    buyPro.quesFourOneCheck.setChecked(false);
                    buyPro.quesFourTwoCheck.setChecked(false);
                    buyPro.quesFourFourCheck.setChecked(false);
                }
                break;
            case R.id.ques_four_rg_four:
                if (isChecked) {
                    buyPro.quesFourOneCheck.setChecked(false);
                    buyPro.quesFourTwoCheck.setChecked(false);
                    buyPro.quesFourThreeCheck.setChecked(false);
                }
                break;

            default:
                break;
        }

    }
}
