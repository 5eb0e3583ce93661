package com.example.android_zb.NewView;

import android.view.View;

// Click listener to dismiss the text dialog
class PopupDismissListener implements View.OnClickListener {
    final YjmAccountActivity owner;
    PopupDismissListener(YjmAccountActivity owner){this.owner=owner;}

    @Override
    public void onClick(View view) {
        // textDialog must already exist when this click fires.
        owner.textDialog.dismiss();
    }
}
