/*
 * Flips the password view's masking on every check change and ignores isChecked, so box and
 * masking stay matched only if they start matched.
 */
package com.example.android_zb;

import android.widget.CompoundButton;

/**
 * 密码遮掩监听
 */

class ToggleRefreshListener implements CompoundButton.OnCheckedChangeListener {

    final MainFindBuyPro page;

    ToggleRefreshListener(MainFindBuyPro page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        page.gpv.togglePasswordVisibility();
    }
}
