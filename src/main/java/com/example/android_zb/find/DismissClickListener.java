/*
 * Closes the page's question dialog on click and clears the page's reference to it; nothing
 * happens when no dialog is held.
 */
package com.example.android_zb.find;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final  LatestNewsPage page;

    DismissClickListener( LatestNewsPage page) {
        this.page = page;
    }

    public void onClick(View view) {
        if(page.questionDialog != null) {
            page.questionDialog.dismiss();
            if(page.questionDialog != null) {
                page.questionDialog = null;
                return;
            }
        }
    }
}
