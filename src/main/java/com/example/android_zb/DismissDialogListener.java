/*
 * Click handler that closes the questionnaire dialog without checking or saving any answers and
 * then clears the page's questionnaire_dialog field; when the field is already null it does
 * nothing.
 */
package com.example.android_zb;

import android.view.View;

/**
 * 关闭问卷弹框按钮点击事件
 */

class DismissDialogListener implements View.OnClickListener
{

    final MainFindBuyPro page;

    DismissDialogListener(MainFindBuyPro page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.questionnaire_dialog != null) {
            page.questionnaire_dialog.dismiss();
            if (page.questionnaire_dialog != null)
                page.questionnaire_dialog = null;
        }
    }
}
