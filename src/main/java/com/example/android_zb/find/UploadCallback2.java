/*
 * Handles the reply to the qualification upload. A true success flag shows an upload-success
 * toast, while a false or missing flag sets the stored Userprofile back to not qualified and shows
 * a failure toast. Network failures are only logged, so the local qualified flag stays set in that
 * case.
 */
package com.example.android_zb.find;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback2  extends RequestCallBack<String> {
    final LatestNewsPage page;
    final Context context;

    UploadCallback2(LatestNewsPage page, Context c) {
        this.page = page;
        this.context = c;
    }

    public void onFailure(HttpException httpexception, String s) {
        Log.v("CheckUserName", "StaticToast.getUserInfoError");
    }

    public void onSuccess(ResponseInfo responseinfo) {
        try {
            // optBoolean gives false when the key is absent, so such a reply counts as a failure
            // and clears the flag.
            boolean success = new JSONObject(((String) responseinfo.result)).optBoolean("success");
            if (success) {
                Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
            }else{
                Userprofile profile = (Userprofile) ConfigStore.getObject(context, "Userprofile");
                profile.getData().setQualified(false);
                ConfigStore.putObject(context, "Userprofile", profile);
                Toast.makeText(context, "问卷上传不成功", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // An unparseable body lands here: no toast is shown and the stored profile is left as
            // it was.
            e.printStackTrace();
        }
    }
}
