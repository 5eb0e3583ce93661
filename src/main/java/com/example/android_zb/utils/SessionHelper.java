/*
 * Fetches the user profile. When a network is available it sends a GET to the UserProfile URL with
 * the session cookies, and UserProfileCallBack caches the result and broadcasts the change.
 */
package com.example.android_zb.utils;

import android.content.Context;
import android.widget.Toast;

import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class SessionHelper {
    public static void loadUserProfile(Context context) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams requestParams = new RequestParams();
            HttpUtils http = new HttpUtils(10000);
            http.configCurrentHttpCacheExpiry(10L);
            // Uses the in-memory cookie store from login when it is set, and otherwise one rebuilt
            // from the persisted cookies, the same way startOnlinePurchase does.
            if (StaticURLandName.cookieStore != null) {
                http.configCookieStore(StaticURLandName.cookieStore);
            } else {
                http.configCookieStore(new PersistentCookieStore(context));
            }
            http.send(HttpRequest.HttpMethod.GET, StaticAllURL.GetURL(context, "UserProfile"), requestParams, new UserProfileCallBack(context));
        }
    }
}
