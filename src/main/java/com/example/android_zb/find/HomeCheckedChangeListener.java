/*
 * Reacts to tab selection in HomeFragment's radio group by moving its ViewPager to the matching
 * page without animation. The entrust, asset and settings tabs first call
 * NetworkUtils.goToLoginIfNeeded; when it returns true, every tab button is unchecked and the
 * method returns before the pager or the stored checkedId change. The find tab skips that check
 * and resumes page 0 before showing it.
 */
package com.example.android_zb.find;

import android.widget.RadioGroup;

import com.example.android_zb.R;
import com.example.android_zb.base.BasePage;
import com.example.android_zb.utils.NetworkUtils;
import com.lidroid.xutils.util.LogUtils;

class HomeCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final HomeFragment home;

    HomeCheckedChangeListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        LogUtils.d(checkedId + "");
        switch (checkedId) {
            case R.id.main_radio_main_entrust:
                // On a true result all four buttons are cleared, so no tab appears selected while
                // the pager stays on its current page.
                if (NetworkUtils.goToLoginIfNeeded(this.home.context)) {
                    this.home.findButton.setChecked(false);
                    this.home.entrustButton.setChecked(false);
                    this.home.assetButton.setChecked(false);
                    this.home.settingButton.setChecked(false);
                    return;
                }

                // tabIndex keeps its previous value in this branch; only the pager moves to page
                // 1.
                this.home.viewPager.setCurrentItem(1, false);
                break;
            case R.id.main_radio_main_find:
                try {
                    ((BasePage) this.home.pages.get(0)).onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.home.tabIndex = 0;
                this.home.viewPager.setCurrentItem(0, false);
                break;
            case R.id.main_radio_main_asset:
                if (NetworkUtils.goToLoginIfNeeded(this.home.context)) {
                    this.home.findButton.setChecked(false);
                    this.home.entrustButton.setChecked(false);
                    this.home.assetButton.setChecked(false);
                    this.home.settingButton.setChecked(false);
                    return;
                }

                this.home.tabIndex = 2;
                this.home.viewPager.setCurrentItem(2, false);
                break;
            case R.id.main_radio_main_me_Setting:
                if (NetworkUtils.goToLoginIfNeeded(this.home.context)) {
                    this.home.findButton.setChecked(false);
                    this.home.entrustButton.setChecked(false);
                    this.home.assetButton.setChecked(false);
                    this.home.settingButton.setChecked(false);
                    return;
                }

                this.home.tabIndex = 3;
                this.home.viewPager.setCurrentItem(3, false);
                break;
            default:
                // An unknown id only prints to stdout; checkedId is still recorded below.
                System.out.println(1);
        }

        // Reached only when no branch returned early, so checkedId holds the last tab that was
        // actually shown, or an unknown id.
        this.home.checkedId = checkedId;
    }
}
