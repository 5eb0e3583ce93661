/*
 * Handles the server reply after the questionnaire upload. A reply with "success" true shows a
 * confirmation toast; "success" false resets the locally stored Userprofile's qualified flag to
 * false and tells the user the upload failed. A network failure only writes a log line and leaves
 * the local flag as it is.
 */
package com.example.android_zb;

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

/**
 * MainFindUserProductDetail
 *  问卷上传之后的操作
 */
class QuestionnaireUploadCallback2 extends RequestCallBack<String> {

    MainFindUserProductDetail detail;
    Context context;

    QuestionnaireUploadCallback2(MainFindUserProductDetail detail, Context context) {
        this.detail = detail;
        this.context = context;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.v("CheckUserName", "StaticToast.getUserInfoError");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            // Malformed JSON or a missing "success" key throws JSONException, which is only
            // printed; the local flag then stays as it was.
            JSONObject datapaser = new JSONObject(responseInfo.result);
            boolean success = datapaser.getBoolean("success");
            if (success) {
                Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
            } else {
                // 上传失败，取消本地的认证状态
                Userprofile model = (Userprofile) ConfigStore.getObject(context,
                        "Userprofile");
                model.getData().setQualified(false);
                ConfigStore.putObject(context, "Userprofile", model);
                Toast.makeText(context, "问卷上传不成功", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
