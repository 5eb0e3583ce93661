/*
 * Confirm listener for SecurityActivity's verify dialog. A password shorter than six characters
 * only shows a long toast, and the dialog stays open. Otherwise the password and the two flags
 * given at construction go to checkPayPassword, and the dialog is dismissed.
 */
package com.example.android_zb;

import android.view.View;
import android.widget.Toast;

class PasswordConfirmListener3 implements View.OnClickListener {
    final SecurityActivity activity;
    final boolean flagFirst;
    final boolean flagSecond;

    PasswordConfirmListener3(final SecurityActivity n, final boolean b,
            final boolean b2) {
        this.activity = n;
        this.flagFirst = b;
        this.flagSecond = b2;
    }
    
    public void onClick(final View v) {
        if (this.activity.verifyPasswordView.getPassWord().toString().length() < 6) {
            Toast.makeText(this.activity, "\u5bc6\u7801\u5fc5\u987b\u4e3a6\u4f4d", Toast.LENGTH_LONG).show();
        }
        else {
            this.activity.checkPayPassword(this.activity.verifyPasswordView.getPassWord().toString(), this.flagFirst, this.flagSecond);
            this.activity.verifyDialog.dismiss();
        }
    }
}
