/*
 * Click listener that opens a RongIM customer service chat and then refreshes RongIM's cached
 * profile for the logged-in user. The profile is built from the login data and the stored avatar
 * URL. Any exception, including missing login data, is caught and shown to the user as a long
 * toast carrying its message.
 */
package com.example.android_zb.NewView;

import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.example.android_zb.bean.StaticURLandName;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class CustomerServiceClickListener implements OnClickListener {
    final MainFindBuyOkNew mainFindBuyOkNew;

    CustomerServiceClickListener(MainFindBuyOkNew mainFindBuyOkNew) {
        this.mainFindBuyOkNew = mainFindBuyOkNew;
    }

    @Override
    public void onClick(View arg0) {
        try {
            if (RongIM.getInstance() != null) {
                RongIM.getInstance().startCustomerServiceChat(this.mainFindBuyOkNew.context,
                        "KEFU_ID_PLACEHOLDER", "hello");
            }
            // The id and display name are the phone number and the user name, each prefixed with
            // "Android"; for example, phone 13800000000 gives the id Android13800000000.
            RongIM.getInstance().refreshUserInfoCache(
                    new UserInfo("Android" + StaticURLandName.loginsucc.getData().getMobilePhoneNumber(),
                            "Android"+ StaticURLandName.loginsucc.getData().getUsername(),
                            Uri.parse(StaticURLandName.mybitmapiconURl)));
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this.mainFindBuyOkNew.context, "网络缓慢请稍后再试:" + ex.getMessage(),
                    Toast.LENGTH_LONG).show();
        }
    }
}
