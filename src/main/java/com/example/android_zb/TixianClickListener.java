/*
 * Checks the stored Userprofile before adding a bank card. A user whose data is marked as not
 * real-name verified gets a toast and is sent to CheckUsernameActivity with isFromFind set to
 * true; otherwise SettingAddUserCard opens.
 */
package com.example.android_zb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.example.android_zb.NewView.SettingAddUserCard;
import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.utils.ConfigStore;

class TixianClickListener implements View.OnClickListener {
    private final MainAssetRechangeMoneyTiXian activity;

    TixianClickListener(MainAssetRechangeMoneyTiXian activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Userprofile up = (Userprofile) ConfigStore.getObject(
                activity.getApplication(), "Userprofile");
        // A missing profile, or a profile without data, takes the else branch and opens the card
        // screen.
        if (up != null && up.getData() != null && !up.getData().isRealnameVerified()) {
            Toast.makeText(activity.context4, "请进行实名认证", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity.context4, CheckUsernameActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromFind", true);
            intent.putExtras(bundle);
            // REORDER_TO_FRONT reuses an existing CheckUsernameActivity instance in the task if
            // there is one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.context4.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.context4, SettingAddUserCard.class);
            activity.startActivity(intent);
        }
    }
}
