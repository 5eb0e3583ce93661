/*
 * Dismisses the owner's popupWindow when it is showing; otherwise shows it as a drop-down under
 * the clicked view, shifted down by 5 pixels.
 */
package com.example.android_zb.NewView;

import android.view.View;

// Click listener to toggle popup window visibility
class PopupToggleListener implements View.OnClickListener {
    final SettingTradeRecord owner;
    PopupToggleListener(SettingTradeRecord owner){this.owner=owner;}

    @Override
    public void onClick(View view) {
        if(owner.popupWindow!=null&&owner.popupWindow.isShowing()){
            owner.popupWindow.dismiss();
        }else{
            owner.popupWindow.showAsDropDown(view,0,5);
        }
    }
}
