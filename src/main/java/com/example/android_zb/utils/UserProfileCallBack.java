/*
 * Handles the profile reply requested by SessionHelper.loadUserProfile. Gson maps the JSON body to
 * Userprofile, and a successful profile is cached in ConfigStore and announced by a broadcast.
 */
package com.example.android_zb.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.example.android_zb.bean.StaticToast;
import com.example.android_zb.bean.Userprofile;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class UserProfileCallBack extends RequestCallBack<String> {
    final Context context;
    UserProfileCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        Userprofile userprofile;
        try {
            userprofile = new Gson().fromJson(result, Userprofile.class);
        } catch (com.google.gson.JsonParseException e) {
            // Malformed JSON becomes null here instead of throwing, so it falls into the toast
            // branch.
            userprofile = null;
        }
        if (userprofile != null && userprofile.isSuccess()) {
            // The profile is stored under the Userprofile key that ActivityUtils.clearSession
            // nulls on logout. The broadcast lets screens reload it.
            ConfigStore.putObject(context, "Userprofile", userprofile);
            Intent intent1 = new Intent("com.yjm.data.userprofileischange");
            context.sendBroadcast(intent1);
            Log.e("GetDateUtil", "com.yjm.data.userprofileischange");
        } else {
            Toast.makeText(context, StaticToast.getJsonError, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
