/*
 * Starts the download when the update dialog's button is pressed. It parses the update JSON again
 * and uses the Context held by the callback that built the dialog.
 */
package com.example.android_zb.utils;

import android.content.DialogInterface;

import com.download.util.DownloadUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateDialogListener implements DialogInterface.OnClickListener {
    final UpdateCheckCallBack callBack;
    final String json;

    UpdateDialogListener(UpdateCheckCallBack callBack, String json) {
        this.callBack = callBack;
        this.json = json;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            JSONObject jsonObj1 = new JSONObject(json);
            String code = jsonObj1.getString("code");
            // Downloads only when code is "0". A missing code, data or downloadURL throws a
            // JSONException, which is logged, and nothing starts.
            if ("0".equals(code)) {
                JSONObject dataobj = jsonObj1.getJSONObject("data");
                String downloadURL = dataobj.getString("downloadURL");
                DownloadUtils.startDownload(callBack.context, downloadURL);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
