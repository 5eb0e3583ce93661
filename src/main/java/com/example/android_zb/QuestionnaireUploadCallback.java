/*
 * Handles the reply to uploading the qualified-investor questionnaire. A true success shows the
 * CheckOk message. A false or missing one sets the cached Userprofile back to unqualified in
 * ConfigStore and shows a toast saying the upload failed. Network failures are only logged, so the
 * cached flag stays as it was.
 */
package com.example.android_zb;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.example.android_zb.bean.StaticToast;
import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class QuestionnaireUploadCallback extends RequestCallBack<String> {
    final MainFindBuyPro page;
    final Context context;

    QuestionnaireUploadCallback(MainFindBuyPro page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.v("CheckUserName", "StaticToast.getUserInfoError");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject jsonObject = new JSONObject(responseInfo.result);
            // "success" is read as a JSON boolean; a missing key counts as false.
            boolean jsonObj = jsonObject.optBoolean("success");
            if (jsonObj) {
                page.showMessage(StaticToast.CheckOk);
            } else {
                // The profile is read through the application and written back through context,
                // both under the same "Userprofile" key in ConfigStore.
                Userprofile userprofile = (Userprofile) ConfigStore.getObject(page.getApplication(), "Userprofile");
                userprofile.getData().setQualified(false);
                ConfigStore.putObject(context, "Userprofile", userprofile);
                Toast.makeText(context, "问卷上传不成功", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed body is only printed, so, like a network failure, it leaves the cached
            // flag unchanged.
            e.printStackTrace();
        }

    }
}
