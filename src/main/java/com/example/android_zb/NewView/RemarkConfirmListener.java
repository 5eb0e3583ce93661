/*
 * Copies the edit box text into the owner's remark field, empties the box, then closes the text
 * dialog. The dialog closes even if reading the text throws.
 */
package com.example.android_zb.NewView;

import android.view.View;

class RemarkConfirmListener implements View.OnClickListener {
    final YjmAccountActivity owner;
    RemarkConfirmListener(YjmAccountActivity owner){this.owner=owner;}

    @Override
    public void onClick(View view) {
        try {
            owner.remark = owner.remarkEdit.getText().toString();

            owner.remarkEdit.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.textDialog.dismiss();
    }
}
