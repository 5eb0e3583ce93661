/*
 * On any touch, calls showAtLocation on the owner's keyboard, anchored to the account_bt_all view
 * at the bottom centre with no offset. Returning false leaves the touch for the view's own
 * handling.
 */
package com.example.android_zb.NewView;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.example.android_zb.R;

class AccountTouchPopupListener implements View.OnTouchListener {
    final YjmAccountActivityNew owner;
    AccountTouchPopupListener(YjmAccountActivityNew owner){this.owner=owner;}

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        owner.keyboard.showAtLocation((View) owner.findViewById(R.id.account_bt_all), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return false;
    }
}
