/*
 * Makes the four answer buttons of question four mutually exclusive: when one becomes checked, the
 * other three are unchecked. If this listener is registered on those buttons, the resulting
 * uncheck events arrive with flag false and change nothing, so the updates do not cascade.
 */
package com.example.android_zb.find;

import android.widget.CompoundButton;

import com.example.android_zb.R;

class ChoiceCheckListener implements CompoundButton.OnCheckedChangeListener {
    final  LatestNewsPage page;

    ChoiceCheckListener(LatestNewsPage page) {
        this.page = page;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        switch (compoundbutton.getId()) {
            case R.id.ques_four_rg_one:
                // Only a check clears the others; unchecking a button leaves the rest as they are.
                if(flag) {
                    page.quesFourTwo.setChecked(false);
                    page.quesFourThree.setChecked(false);
                    page.quesFourFour.setChecked(false);
                }
                break;
            case R.id.ques_four_rg_two:
                if(flag) {
                    page.quesFourOne.setChecked(false);
                    page.quesFourThree.setChecked(false);
                    page.quesFourFour.setChecked(false);
                }
                break;
            case R.id.ques_four_rg_three:
                if(flag) {
                    page.quesFourOne.setChecked(false);
                    page.quesFourTwo.setChecked(false);
                    page.quesFourFour.setChecked(false);
                }
                break;
            case R.id.ques_four_rg_four:
                if(flag) {
                    page.quesFourOne.setChecked(false);
                    page.quesFourTwo.setChecked(false);
                    page.quesFourThree.setChecked(false);
                }
                break;
            default:
                break;
        }
    }
}
