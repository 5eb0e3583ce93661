/*
 * Opens a RongIM customer-service chat with a fixed service id from EntrustManPage's context, then
 * refreshes RongIM's cached profile of the logged-in user, built from the static login data and
 * avatar URL.
 */
package com.example.android_zb.find;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.example.android_zb.bean.StaticURLandName;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class CustomerServiceClickListener implements View.OnClickListener {
    final EntrustManPage fragment;

    CustomerServiceClickListener(EntrustManPage fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            if (RongIM.getInstance() != null) {
                RongIM.getInstance().startCustomerServiceChat(this.fragment.context, "KEFU1436405278311", "hello");
            }

            // The id and name carry the "Android" prefix that UserInfoLoader also uses; any
            // exception, such as missing login data, ends in a long toast.
            RongIM.getInstance().refreshUserInfoCache(new UserInfo("Android" + StaticURLandName.loginsucc.getData().getMobilePhoneNumber(), "Android" + StaticURLandName.loginsucc.getData().getUsername(), Uri.parse(StaticURLandName.mybitmapiconURl)));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.fragment.context, "网络缓慢请稍后再试:" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }
}
