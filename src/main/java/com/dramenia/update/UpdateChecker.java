/*
 * Asks the backend whether a newer build exists and tells the callback which case holds. It reads
 * the running versionCode and versionName first; if the package lookup throws, nothing is sent.
 * The key and both versions travel in the query string of a GET, and the parsed answer chooses
 * between onNewVersion and onLatestVersion.
 */
package com.dramenia.update;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.example.android_zb.bean.StaticAllURL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.update.check.UpdateCheckCallback;

import org.json.JSONObject;

/**
 * Asks the app's backend for its latest release and compares that release's versionCode with the
 * running app's. A failed request or answer is only logged.
 */
public class UpdateChecker {

    public static void checkUpdate(final Activity activity, String key, final UpdateCheckCallback callback) {
        // Declared final so the response callback can compare the server's number against it.
        final int versionCode;
        String versionName;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e("UpdateChecker", String.valueOf(e));
            return;
        }
        // The key and the name are URI-encoded so that characters such as & or spaces cannot split
        // the query; the int needs no encoding.
        String url = StaticAllURL.GetURL(activity, "CheckUpdate") + "?key=" + Uri.encode(key)
                + "&versionCode=" + versionCode + "&versionName=" + Uri.encode(versionName);
        HttpUtils http = new HttpUtils(10 * 1000);
        http.configCurrentHttpCacheExpiry(10);
        http.send(HttpRequest.HttpMethod.GET, url, null, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject answer = new JSONObject(responseInfo.result);
                    // A new version needs both code "0" and a data.versionCode above the running
                    // one. For example, server 12 against running 11 gives onNewVersion, while 11
                    // against 11 gives onLatestVersion. Any code other than "0" skips the data
                    // lookup and gives onLatestVersion. Code "0" with no data object throws, which
                    // is only logged, so no callback runs.
                    if ("0".equals(answer.optString("code"))
                            && answer.getJSONObject("data").getInt("versionCode") > versionCode) {
                        // The callback receives the whole raw response text, not just the data
                        // object.
                        callback.onNewVersion(responseInfo.result);
                    } else {
                        callback.onLatestVersion();
                    }
                } catch (Exception e) {
                    Log.e("UpdateChecker", String.valueOf(e));
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.e("UpdateChecker", String.valueOf(msg));
            }
        });
    }
}
