/*
 * Handles the HTTP reply for the user's avatar address by parsing the JSON body, checking its
 * success flag and reading data.url. It then hands that URL to a BitmapLoader whose
 * AvatarBitmapCallback puts the image on the owning SettingsFragment. A network failure, a false
 * flag and a JSON parse error each end in a long toast.
 */
package com.example.android_zb.find;

import android.content.Context;
import android.widget.Toast;

import com.example.android_zb.adapter.BitmapLoader;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarRequestCallback extends RequestCallBack<String> {
    final SettingsFragment settingsFragment;
    final Context context;

    AvatarRequestCallback(SettingsFragment settingsFragment, Context context) {
        this.settingsFragment = settingsFragment;
        this.context = context;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(this.context, "没网", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject result = new JSONObject(responseInfo.result);
            // The cast expects "success" to hold a JSON boolean; a missing key throws
            // JSONException, which the catch below turns into a toast.
            boolean success = (Boolean) result.get("success");
            if (!success) {
                Toast.makeText(this.context, "用户照片不在或 登陆超时", Toast.LENGTH_LONG).show();
                return;
            }
            // The data value is re-parsed from its string form, so it must itself be a JSON object
            // for the url lookup to work.
            JSONObject data = new JSONObject(result.get("data").toString());
            String url = data.get("url").toString();
            if (url != null) {
                BitmapLoader bitmapLoader = new BitmapLoader();
                bitmapLoader.loadBitmap(0, url, new AvatarBitmapCallback(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.context, "json 解析错误", Toast.LENGTH_LONG).show();
        }

    }
}
