/*
 * On any touch, asks the owner to animate its keyboard layout to "visible". Returning false lets
 * the view still handle the touch.
 */
package com.example.android_zb.NewView;

import android.view.MotionEvent;
import android.view.View;

class AccountTouchListener implements View.OnTouchListener {
    final YjmAccountActivity owner;
    AccountTouchListener(YjmAccountActivity owner){this.owner=owner;}
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.animateLayout(owner.keyboardLayout, "visible");
        return false;
    }
}
