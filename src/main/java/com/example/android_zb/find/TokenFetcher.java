/*
 * Runs on a worker thread to obtain a chat token and connect. It takes the login data from the
 * static holder, or from ConfigStore if the holder is empty, requests a token for an id built from
 * the phone number and username, and parses the JSON reply. The token is used only when the code
 * is 200 and the token is non-empty, after which RongIM.connect reports through
 * TokenConnectCallback. Any exception is reported on the main thread as a failure toast.
 */
package com.example.android_zb.find;

import com.example.android_zb.bean.LoginSuccess;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.utils.ConfigStore;

import io.rong.ApiHttpClient;
import io.rong.imkit.RongIM;
import io.rong.models.FormatType;
import io.rong.models.SdkHttpResult;

import org.json.JSONObject;

import android.os.Handler;
import android.os.Looper;

/**
 * 获取融云 token 并建立连接
 */
class TokenFetcher  implements Runnable {
    final EntrustManPage page;

    TokenFetcher(EntrustManPage page) {
        this.page = page;
    }

    public void run() {
        try {
            LoginSuccess loginSuccess = (LoginSuccess) ConfigStore.getObject(page.context, "loginsucc");
            // The saved login is copied into the static holder only when the holder is empty, so a
            // login already in memory wins over the saved one.
            if (StaticURLandName.loginsucc == null && loginSuccess != null)
                StaticURLandName.loginsucc = loginSuccess;
            if(StaticURLandName.loginsucc != null ){
                // User id and name are the phone number and username, each prefixed with
                // "Android"; e.g. phone 12345 gives id "Android12345".
                SdkHttpResult result = ApiHttpClient.getToken("YOUR_RONGCLOUD_APP_KEY", "YOUR_RONGCLOUD_APP_SECRET", "Android"+StaticURLandName.loginsucc.getData().getMobilePhoneNumber(), "Android"+StaticURLandName.loginsucc.getData().getUsername(), StaticURLandName.mybitmapiconURl, FormatType.json);
                JSONObject jsonObj = null;
                String token = "";
                if (result != null) {
                    jsonObj = new JSONObject(result.toString());
                    String code = jsonObj.get("code").toString();
                    // A non-200 code leaves the token empty, so no connection is attempted and no
                    // toast appears; a non-numeric code throws and ends in the failure toast.
                    if (200 == Integer.parseInt(code))
                        token = new JSONObject(jsonObj.get("result").toString())
                                .get("token").toString();
                }
                if (token != null && token.length() != 0){
                    RongIM.connect(token, new TokenConnectCallback(this)
                    );
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            // The toast is posted to the main looper because this method runs off the UI thread,
            // where a Toast cannot be shown directly.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    page.showToast2("连接失败");
                }
            });
        }
    }
}
