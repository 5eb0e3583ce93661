/*
 * Forwards each click to the stored AccountActivity, which is asked to show its quit dialog for
 * itself.
 */
package com.example.android_zb;

import android.view.View;

class AccountClickListener implements View.OnClickListener {

    AccountActivity activity;

    AccountClickListener(AccountActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity. showQuitDialog(activity);
    }
}
