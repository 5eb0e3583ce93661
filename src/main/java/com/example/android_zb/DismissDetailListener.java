/*
 * Dismisses MainFindUserProductDetail's questionnaire dialog when one exists, drops the reference,
 * then finishes the detail screen whether or not a dialog was present.
 */
package com.example.android_zb;

import android.view.View;

class DismissDetailListener implements View.OnClickListener {

    MainFindUserProductDetail detail;

    DismissDetailListener(MainFindUserProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (detail.questionnaireDialog != null) {
            detail.questionnaireDialog.dismiss();
            if (detail.questionnaireDialog != null) {
                detail.questionnaireDialog = null;
            }
        }
        detail.finish();
    }
}
