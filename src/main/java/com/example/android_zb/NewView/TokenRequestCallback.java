/*
 * Callback for a token request. A response with code 200 passes its token string to the helper's
 * onTokenReceived. Any other code is ignored, network failures are only logged, and malformed JSON
 * is shown as a short toast.
 */
package com.example.android_zb.NewView;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class TokenRequestCallback extends RequestCallBack<String> {
    final EntrustVHelper helper;

    TokenRequestCallback(EntrustVHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.e("SettingTradeRecord", msg + "");
    }

    @Override
    public void onSuccess(ResponseInfo<String> data) {
        try {
            JSONObject obj = new JSONObject(data.result);
            // The code may arrive as a number or a string, and optInt accepts
            // either one.
            int code = obj.optInt("code", 0);
            // A missing or non-numeric code defaults to 0, so it is dropped like any other non-200
            // value.
            if (code == 200) {
                // The token value is converted to text whatever its JSON type, so a numeric token
                // arrives as its digits.
                String token = obj.opt("token").toString();
                helper.onTokenReceived(token);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(helper, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
