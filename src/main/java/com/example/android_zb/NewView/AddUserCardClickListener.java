/*
 * Gates adding a bank card on real-name verification, using the "Userprofile" object cached in
 * ConfigStore. A missing profile, missing data or unverified user is toasted and sent to
 * CheckUsernameActivity with "isFromFind" set to true. Only a verified user reaches
 * SettingAddUserCard.
 */
package com.example.android_zb.NewView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.example.android_zb.CheckUsernameActivity;
import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.utils.ConfigStore;

/**
 * 添加银行卡
 */
class AddUserCardClickListener implements View.OnClickListener {
    final SettingUserCard owner;
    AddUserCardClickListener(SettingUserCard owner){this.owner=owner;}
    @Override
    public void onClick(View view) {
        Userprofile user = (Userprofile) ConfigStore.getObject(owner.getApplication(), "Userprofile");
        if (user == null || user.getData() == null || !user.getData().isRealnameVerified()) {
            Toast.makeText(owner.context6, "请进行实名认证", Toast.LENGTH_SHORT).show();
            Intent i = new Intent(owner.context6, CheckUsernameActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromFind", true);
            i.putExtras(bundle);
            // REORDER_TO_FRONT brings an existing CheckUsernameActivity forward instead of
            // stacking another copy.
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            owner.context6.startActivity(i);
        } else {
            Intent intent = new Intent(owner, SettingAddUserCard.class);
            owner.startActivity(intent);
        }
    }
}
