/*
 * Validates and submits the qualified-investor questionnaire. Each of the four questions must have
 * an answer; they are checked in order, and the first unanswered one stops with a prompt toast.
 * Answering no to question one or two shows a rejection toast. Otherwise the stored Userprofile is
 * marked qualified and saved before page.uploadQualified runs, and the dialog is dismissed and
 * cleared.
 */
package com.example.android_zb.find;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.utils.ConfigStore;

class QualifyClickListener implements View.OnClickListener {
    final  LatestNewsPage page;
    final Context context;

    QualifyClickListener(LatestNewsPage page, Context context) {
        this.page = page;
        this.context = context;
    }

    public void onClick(View view) {

        if(!page.quesOneYes.isChecked() && !page.quesOneNo.isChecked()){
            Toast.makeText(context, "您好，您还没有完成相关认证~", Toast.LENGTH_SHORT).show();
        }else{
            if(!page.quesTwoYes.isChecked() && !page.quesTwoNo.isChecked()){
                Toast.makeText(context, "您好，您还没有完成相关认证~", Toast.LENGTH_SHORT).show();
            }else{
                // Question three passes if any one of its eight options is checked; which option
                // is chosen does not affect qualification.
                if(!page.quesThreeOne.isChecked() && !page.quesThreeTwo.isChecked() && !page.quesThreeThree.isChecked() && !page.quesThreeFour.isChecked()
                        && !page.quesThreeFive.isChecked() && !page.quesThreeSix.isChecked() && !page.quesThreeSeven.isChecked() && !page.quesThreeEight.isChecked()){
                    Toast.makeText(context, "您好，您还没有完成相关认证~", Toast.LENGTH_SHORT).show();
                }else{
                    // Question four likewise needs any one of its four options and does not affect
                    // the outcome.
                    if(!page.quesFourOne.isChecked() && !page.quesFourTwo.isChecked() && !page.quesFourThree.isChecked() && !page.quesFourFour.isChecked()){
                        Toast.makeText(context, "您好，您还没有完成相关认证~", Toast.LENGTH_SHORT).show();
                    }else{
                        // Only questions one and two decide qualification: both must be answered
                        // yes.
                        if(page.quesOneNo.isChecked()){
                            Toast.makeText(context, "抱歉，您的金融资产或者近三年个人年均收入，不符合合格投资人认证~", Toast.LENGTH_SHORT).show();
                        }else{
                            if(page.quesTwoNo.isChecked()){
                                Toast.makeText(context, "抱歉，您的金融资产或者近三年个人年均收入，不符合合格投资人认证~", Toast.LENGTH_SHORT).show();
                            }else{
                                // The local profile is marked qualified before the upload starts,
                                // so it already says qualified while the request is pending;
                                // UploadCallback2 clears the flag when a response reports no
                                // success. With no stored profile this line throws
                                // NullPointerException.
                                Userprofile profile = (Userprofile) ConfigStore.getObject(context, "Userprofile");
                                profile.getData().setQualified(true);
                                ConfigStore.putObject(context, "Userprofile", profile);
                                page.uploadQualified(context);

                                if(page.questionDialog != null) {
                                    page.questionDialog.dismiss();
                                    if(page.questionDialog != null) {
                                        page.questionDialog = null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
