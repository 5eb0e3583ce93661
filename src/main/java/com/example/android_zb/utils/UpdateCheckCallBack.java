/*
 * Reacts to the update check started by NetworkUtils.checkAppUpdate. When a newer version exists,
 * it reads data.releaseNote from the JSON reply and shows it in a dialog. The dialog's button
 * passes the raw JSON on to UpdateDialogListener.
 */
package com.example.android_zb.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.update.check.UpdateCheckCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateCheckCallBack extends UpdateCheckCallback {
    final Context context;

    UpdateCheckCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onLatestVersion() {

    }

    @Override
    public void onNewVersion(final String json) {
        String json2 = null;
        JSONObject jsonObj1 = null;
        try {
            jsonObj1 = new JSONObject(json);
            // data is parsed again from its string form before releaseNote is read. A
            // JSONException is only logged, and no dialog appears.
            JSONObject data = new JSONObject(jsonObj1.opt("data").toString());
            json2 = data.opt("releaseNote").toString();
            new AlertDialog.Builder(context)
                    .setTitle("")
                    .setMessage(json2 + ",请在wifi状态下下载")
                    .setNegativeButton("", new UpdateDialogListener(this, json)).show();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }
}
