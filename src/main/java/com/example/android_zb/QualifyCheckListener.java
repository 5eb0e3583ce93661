/*
 * Validates and submits the qualified-investor questionnaire in MainFindUserProductDetail.
 * Questions one to four must each have an answer, and questions one and two must both be answered
 * yes; the first missing or failing check shows a toast and stops. When all pass, the locally
 * stored Userprofile is marked qualified, submitQualified is called and the questionnaire dialog
 * is closed.
 */
package com.example.android_zb;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.utils.ConfigStore;

/**
 * MainFindUserProductDetail
 * 合格投资人认证问卷的提交
 */
class QualifyCheckListener implements View.OnClickListener {

    MainFindUserProductDetail detail;
    Context context;

    QualifyCheckListener(MainFindUserProductDetail detail, Context context) {
        this.detail = detail;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Empty branch means answered; only the else acts. Questions one and two each use a yes/no
        // pair of boxes.
        if (detail.questionOneYes.isChecked() || detail.questionOneNo.isChecked()) {

        } else {
            Toast.makeText(context, "您好，您还没有完成相关认证~", Toast.LENGTH_SHORT).show();
            return;
        }

        if (detail.questionTwoYes.isChecked() || detail.questionTwoNo.isChecked()) {

        } else {
            Toast.makeText(context, "您好，您还没有完成相关认证~", Toast.LENGTH_SHORT).show();
            return;
        }

        // Any one of the eight options counts as answered; the choice made in question three, like
        // that in question four, does not affect the result.
        if (detail.questionThreeOne.isChecked()
                || detail.questionThreeTwo.isChecked()
                || detail.questionThreeThree.isChecked()
                || detail.questionThreeFour.isChecked()
                || detail.questionThreeFive.isChecked()
                || detail.questionThreeSix.isChecked()
                || detail.questionThreeSeven.isChecked()
                || detail.questionThreeEight.isChecked()) {

        } else {
            Toast.makeText(context, "您好，您还没有完成相关认证~", Toast.LENGTH_SHORT).show();
            return;
        }

        if (detail.questionFourOne.isChecked()
                || detail.questionFourTwo.isChecked()
                || detail.questionFourThree.isChecked()
                || detail.questionFourFour.isChecked()) {

        } else {
            Toast.makeText(context, "您好，您还没有完成相关认证~", Toast.LENGTH_SHORT).show();
            return;
        }

        // Answers are judged only after completeness, so an incomplete form gets the "not
        // finished" toast even when a No is already ticked.
        if (detail.questionOneNo.isChecked()) {
            Toast.makeText(context, "抱歉，您的金融资产或者近三年个人年均收入，不符合合格投资人认证~", Toast.LENGTH_SHORT).show();
            return;
        }

        if (detail.questionTwoNo.isChecked()) {
            Toast.makeText(context, "抱歉，您的金融资产或者近三年个人年均收入，不符合合格投资人认证~", Toast.LENGTH_SHORT).show();
            return;
        }

        // 最后都通过认证了
        // 修改配置文件中的内容
        Userprofile model = (Userprofile) ConfigStore.getObject(context,
                "Userprofile");
        // The flag is set locally before the upload; QuestionnaireUploadCallback2 sets it back to
        // false when a server reply reports failure.
        model.getData().setQualified(true);
        ConfigStore.putObject(context, "Userprofile", model);

        // 然后上传
        detail.submitQualified(context);

        // 然后消失问卷
        if (detail.questionnaireDialog != null) {
            detail.questionnaireDialog.dismiss();
            if (detail.questionnaireDialog != null) {
                detail.questionnaireDialog = null;
            }
        }
    }
}
