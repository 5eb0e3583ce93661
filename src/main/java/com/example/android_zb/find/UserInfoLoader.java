/*
 * RongIM user-info provider that answers only for the logged-in user. It builds that user's id as
 * "Android" plus the stored phone number and, when userId matches, returns a UserInfo with the
 * prefixed username and the static avatar URL. Any other id yields null, and so does any
 * exception, which also shows a long toast.
 */
package com.example.android_zb.find;

import android.net.Uri;
import android.widget.Toast;

import com.example.android_zb.bean.StaticURLandName;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class UserInfoLoader implements RongIM.UserInfoProvider {
    final EntrustManPage fragment;

    UserInfoLoader(EntrustManPage fragment) {
        this.fragment = fragment;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        UserInfo info = null;

        try {
            String myId = "Android" + StaticURLandName.loginsucc.getData().getMobilePhoneNumber();
            if (myId.equals(userId)) {
                info = new UserInfo(myId, "Android" + StaticURLandName.loginsucc.getData().getUsername(), Uri.parse(StaticURLandName.mybitmapiconURl));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.fragment.context, "图片未加载成功:" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return info;
    }
}
