/*
 * Validates the qualified-investor questionnaire when its confirm button is pressed. Each question
 * must be answered; the questions are checked in order, and the first gap shows the same prompt.
 * After that, a "no" to either of the first two questions rejects the user. Only when everything
 * passes is the cached Userprofile marked qualified, saved to ConfigStore and sent with
 * page.submitQualified, and the dialog is then closed and cleared.
 */
package com.example.android_zb;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.utils.ConfigStore;

/**
 * 认证点击事件
 */

class CertificationClickListener implements View.OnClickListener // 确定认证完成状态
{
    final MainFindBuyPro page;
    final Context context;

    CertificationClickListener(MainFindBuyPro page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (!page.quesOneYes.isChecked() && !page.quesOneNo.isChecked()) {
            Toast.makeText(context, "您好，您还没有完成相关认证~", Toast.LENGTH_SHORT).show();
        } else if (!page.quesTwoYes.isChecked() && !page.quesTwoNo.isChecked()) {
            Toast.makeText(context, "您好，您还没有完成相关认证~", Toast.LENGTH_SHORT).show();
        } else if (!page.quesThreeOneCheck.isChecked() && !page.quesThreeTwoCheck.isChecked()
                && !page.quesThreeThreeCheck.isChecked() && !page.quesThreeFourCheck.isChecked()
                && !page.quesThreeFiveCheck.isChecked() && !page.quesThreeSixCheck.isChecked()
                && !page.quesThreeSevenCheck.isChecked() && !page.quesThreeEightCheck.isChecked()) {
            Toast.makeText(context, "您好，您还没有完成相关认证~", Toast.LENGTH_SHORT).show();
        } else if (!page.quesFourOneCheck.isChecked() && !page.quesFourTwoCheck.isChecked()
                && !page.quesFourThreeCheck.isChecked() && !page.quesFourFourCheck.isChecked()) {
            Toast.makeText(context, "您好，您还没有完成相关认证~", Toast.LENGTH_SHORT).show();
        } else {
            // Answers are judged only once every question has one; with quesOneNo ticked, the
            // rejection toast appears and the profile and dialog are left untouched.
            if (page.quesOneNo.isChecked()) {
                Toast.makeText(context, "抱歉，您的金融资产或者近三年个人年均收入，不符合合格投资人认证~", Toast.LENGTH_SHORT).show();
                return;
            }
            if (page.quesTwoNo.isChecked()) {
                Toast.makeText(context, "抱歉，您的金融资产或者近三年个人年均收入，不符合合格投资人认证~", Toast.LENGTH_SHORT).show();
                return;
            }
            // The qualified flag is stored locally before submitQualified is called.
            Userprofile userprofile = (Userprofile) ConfigStore.getObject(page.getApplication(), "Userprofile");
            userprofile.getData().setQualified(true);
            ConfigStore.putObject(context, "Userprofile", userprofile);
            page.submitQualified(context);
            // Clearing the field after dismissing means a later null check, like this one, treats
            // the dialog as closed.
            if (page.questionnaire_dialog != null) {
                page.questionnaire_dialog.dismiss();
                if (page.questionnaire_dialog != null)
                    page.questionnaire_dialog = null;
            }
        }
    }


}
