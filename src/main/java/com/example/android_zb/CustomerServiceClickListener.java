/*
 * Opens a customer service chat through RongIM and refreshes the cached user info from the
 * logged-in account. Any failure is reported in a toast.
 */
package com.example.android_zb;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.example.android_zb.bean.StaticURLandName;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class CustomerServiceClickListener
    implements android.view.View.OnClickListener
{
    final MainFindBuyOk findBuyOkActivity;

    CustomerServiceClickListener(MainFindBuyOk findBuyOkActivity)
    {
        this.findBuyOkActivity = findBuyOkActivity;
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            // The chat starts only when RongIM has an instance, but the user-info refresh below
            // runs either way.
            if (RongIM.getInstance() != null)
            {
                RongIM.getInstance().startCustomerServiceChat(findBuyOkActivity, "YOUR_CUSTOMER_SERVICE_ID", "hello");
            }
            RongIM rongim = RongIM.getInstance();
            // The user id and name put Android in front of the login's phone number and username,
            // e.g. phone 123 gives id Android123. The avatar URI is parsed from mybitmapiconURl.
            UserInfo userinfo = new UserInfo("Android" + StaticURLandName.loginsucc.getData().getMobilePhoneNumber(), "Android" + StaticURLandName.loginsucc.getData().getUsername(), Uri.parse(StaticURLandName.mybitmapiconURl));
            rongim.refreshUserInfoCache(userinfo);
            return;
        }
        catch (Exception exception)
        {
            // Any exception thrown in this block ends in a long toast that carries the exception
            // message.
            exception.printStackTrace();
            Toast.makeText(findBuyOkActivity, "\u7F51\u7EDC\u7F13\u6162\u8BF7\u7A0D\u540E\u518D\u8BD5:" + exception.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
